/*
 * Fetches agreement URLs and submits recharge orders for the recharge view. Both requests deliver
 * on the main thread and are bound to the presenter lifecycle. Results reach the view only through
 * BaseObserver's onSuccess.
 */
package com.beldario.passenger.ui.activity.mine.account;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.PayStrBean;

import app.util.StringUtils;

import java.util.Map;

import app.contract.MineAccountRechargeContract;

/**
 * 充值页
 */
public class MineAccountRechargePresenter extends BaseRxPresenter<MineAccountRechargeContract.RechargeView> implements MineAccountRechargeContract.Presenter {
    public MineAccountRechargePresenter(MineAccountRechargeContract.RechargeView view) {
        super(view);
    }

    @Override
    public void loadAgreement(int type) {
        // The agreement page opens only when both the response and its url are present; a blank
        // url does nothing, and the url goes through toFullUrl before openWeb.
        ApiClient.getInstance().getApi().getAgreement(type).compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle()).subscribe(new BaseObserver<AgreementBean>(getView()) {
            @Override
            public void onSuccess(AgreementBean data) {
                if (data != null) {
                    String url = data.getUrl();
                    if (!StringUtils.isBlank(url)) {
                        getView().openWeb(type, StringUtils.toFullUrl(url));
                    }
                }
            }
        });
    }

    @Override
    public void submitOrder(Map<String, String> map) {
        // The map is sent exactly as the activity built it; onSuccess passes its data on
        // unchanged, and onPayStrReceived ignores null.
        ApiClient.getInstance().getApi().recharge(map).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle())
                .subscribe(new BaseObserver<PayStrBean>(getView()) {
                    @Override
                    public void onSuccess(PayStrBean data) {
                        getView().onPayStrReceived(data);
                    }
                });
    }

}
