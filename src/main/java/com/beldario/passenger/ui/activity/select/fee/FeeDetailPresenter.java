package com.beldario.passenger.ui.activity.select.fee;

import app.network.ApiClient;
import app.network.RxTransformers;

import api.ApiService;

import contract.FeeDetailContract;

import com.beldario.passenger.base.BaseRxPresenter;

import java.util.Map;

public class FeeDetailPresenter extends BaseRxPresenter<FeeDetailContract.View> implements FeeDetailContract.Presenter {

    public FeeDetailPresenter(FeeDetailContract.View view) {
        super(view);
    }

    @Override
    public void queryFee(Map<String, String> parameters) {
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.getFeeRule(parameters)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe();
    }
}
