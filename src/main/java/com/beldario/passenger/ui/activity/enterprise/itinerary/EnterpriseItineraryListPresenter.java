/*
 * Fetches one page of itineraries for the signed-in user's company and hands the list to the view.
 * The activity calls loadItineraries with the current page number and the personal flag. The
 * request is sent through the app's API service and switched to the main thread. A successful
 * reply goes to showItineraries, while other outcomes are left to BaseObserver, which receives the
 * view.
 */
package com.beldario.passenger.ui.activity.enterprise.itinerary;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.ItineraryBean;

import app.contract.EnterpriseItineraryContract;

import app.util.UserPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseItineraryListPresenter extends BaseRxPresenter<EnterpriseItineraryContract.View> implements EnterpriseItineraryContract.Presenter {

    public EnterpriseItineraryListPresenter(EnterpriseItineraryContract.View view) {
        super(view);
    }

    @Override
    public void loadItineraries(boolean isPersonal, int page) {
        // Every value is sent as a string, and the page size is fixed at 10 rows per request.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("corp_id", UserPreferences.getCorpId());
        // The personal view adds user_id equal to the caller's own uid; without it, only corp_id
        // narrows the result.
        if (isPersonal) {
            params.put("user_id", UserPreferences.getUid());
        }

        // The IO-to-main transformer brings the reply back to the UI thread before onSuccess
        // touches the view.
        ApiClient.getInstance().createService(ApiService.class)
                .getItineraryList(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ItineraryBean> itineraryBeans) {
                        getView().showItineraries(itineraryBeans);
                    }
                });
    }
}
