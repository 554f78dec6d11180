/*
 * Runs the two network calls behind the confirm screen: queryCarTypes fetches car types for a trip
 * and createOrder submits the order, each using the parameter map the activity built. Both chains
 * apply the IO-to-main transformer and bindLifecycle, and subscribe with a BaseObserver that is
 * given the view. Each success result is passed straight to the matching view callback.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SelectCartypeBean;

import app.contract.CreateOrderContract;

import java.util.List;
import java.util.Map;

public class ElderlyConfirmPresenter extends BaseRxPresenter<CreateOrderContract.ConfirmView>
        implements CreateOrderContract.CreateOrderPresenter {

    public ElderlyConfirmPresenter(CreateOrderContract.ConfirmView confirmView) {
        super(confirmView);
    }

    @Override
    public void queryCarTypes(Map<String, String> params) {
        // Uses ApiClient's ready API object, whereas createOrder obtains an ApiService through
        // createService.
        ApiClient.getInstance().getApi().getCarTypes(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(
                        new BaseObserver<List<SelectCartypeBean>>(getView()) {
                            @Override
                            public void onSuccess(List<SelectCartypeBean> bean) {
                                // The list is forwarded unchecked; showCarTypes deals with null
                                // and empty replies.
                                getView().showCarTypes(bean);
                            }
                        }
                );
    }

    @Override
    public void createOrder(Map<String, String> params) {
        ApiClient.getInstance().createService(ApiService.class)
                .createOrder(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderCreateBean>(getView()) {
                    @Override
                    public void onSuccess(OrderCreateBean s) {
                        // A null or id-less result still reaches the view, which decides whether
                        // to move on.
                        getView().onOrderCreated(s);
                    }
                });
    }
}
