/*
 * Loads the list of car types and submits new orders for the view behind OrderContract, each as a
 * single network request. Both methods build an Rx chain that applies the shared IO-to-main
 * transformer and ties the subscription to the presenter's lifecycle through bindLifecycle. On
 * success, each passes the payload straight to one view method. Errors are left to BaseObserver,
 * which is given the view.
 */
package com.beldario.passenger.ui.activity.select.cartype;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.contract.cartype.OrderContract;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SelectCartypeBean;

import java.util.List;
import java.util.Map;

public class SelectCarTypePresenter extends BaseRxPresenter<OrderContract.View> implements OrderContract.Presenter {
    public SelectCarTypePresenter(OrderContract.View view) {
        super(view);
    }

    @Override
    public void fetchCarTypes(Map<String, String> options) {
        // The option map is forwarded unchanged to getCarTypeList; which keys it must hold is
        // decided by the API, not here.
        ApiClient.getInstance().getApi().getCarTypeList(options)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<SelectCartypeBean>>(getView()) {
                    @Override
                    public void onSuccess(List<SelectCartypeBean> data) {
                        // Only successful replies reach this point, and the list is handed over
                        // unfiltered.
                        getView().showCarTypes(data);
                    }
                });
    }

    @Override
    public void createOrder(Map<String, String> orderInfo) {
        // Unlike fetchCarTypes, the order call goes through a service built with
        // createService(ApiService.class) rather than getApi().
        ApiClient.getInstance().createService(ApiService.class).createOrder(orderInfo)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderCreateBean>(getView()) {
                    @Override
                    public void onSuccess(OrderCreateBean data) {
                        // The created order is passed to the view as returned, with no checks made
                        // here.
                        getView().showOrderCreated(data);
                    }
                });
    }

}
