/*
 * Requests one page of itineraries for the current user and a given order type. The list reaches
 * the view's showItineraries on the main thread, with the subscription bound to the presenter
 * lifecycle and errors handled by BaseObserver.
 */
package com.beldario.passenger.ui.fragment.itinerary;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.UserPreferences;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.ItineraryBean;

import app.contract.ItineraryContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItineraryListPresenter extends BaseRxPresenter<ItineraryContract.ItineraryView> implements ItineraryContract.Presenter {

    public ItineraryListPresenter(ItineraryContract.ItineraryView view) {
        super(view);
    }

    @Override
    public void loadItineraries(int orderType, int page) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserPreferences.getUid());
        // Page and order type go out as decimal strings, for example page 3 as "3"; the page size
        // is fixed at ten, so each load-more step asks for the next ten.
        param.put("page", page + "");
        param.put("limit", "10");
        param.put("orderType", orderType + "");

        ApiClient.getInstance().createService(ApiService.class)
                .getItineraryList(param)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {

                    @Override
                    public void onSuccess(List<ItineraryBean> itineraries) {
                        // The list is passed as received; the fragment decides whether to append
                        // it or replace its rows.
                        getView().showItineraries(itineraries);
                    }

                });
    }

}
