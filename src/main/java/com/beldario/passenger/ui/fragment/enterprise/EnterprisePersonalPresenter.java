/*
 * Fetches the data for the enterprise personal screen and hands it to the view. Each load method
 * builds a request through ApiClient and runs the work on a background thread. Results come back
 * on the main thread, and the subscription is tied to the presenter's lifecycle. On success the
 * response goes straight to the matching show method on the view, and failures are left to
 * BaseObserver, which is given the view.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.UserPreferences;

import app.api.ApiService;
import app.api.EnterpriseApi;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.EnterprisePersonalInfoBean;
import com.beldario.passenger.bean.ItineraryBean;

import app.contract.PersonalContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterprisePersonalPresenter extends BaseRxPresenter<PersonalContract.PersonalView> implements PersonalContract.Presenter {

    public EnterprisePersonalPresenter(PersonalContract.PersonalView view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo() {

        // The personal info request is keyed only by the stored user id.
        ApiClient.getInstance().createService(EnterpriseApi.class)
                .getPersonalInfo(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<EnterprisePersonalInfoBean>(getView()) {
                    @Override
                    public void onSuccess(EnterprisePersonalInfoBean message) {
                        getView().showPersonalInfo(message);
                    }
                });
    }

    @Override
    public void loadItineraries() {
        // Always asks for the first page of ten, with no paging here. Both uid and user_id carry
        // the same stored id, and corp_id adds the stored corporate id.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserPreferences.getUid());
        param.put("page", "1");
        param.put("limit", "10");
        param.put("corp_id", UserPreferences.getCorpId());
        param.put("user_id", UserPreferences.getUid());

        ApiClient.getInstance().createService(ApiService.class)
                .getItineraryList(param)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {

                    @Override
                    public void onSuccess(List<ItineraryBean> itineraries) {
                        // The list is passed as received, including when it is empty.
                        getView().showItineraries(itineraries);
                    }
                });
    }

}
