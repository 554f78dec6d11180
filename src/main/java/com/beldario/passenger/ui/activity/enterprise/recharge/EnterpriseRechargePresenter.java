/*
 * Presenter for the recharge screen: each request is sent through ApiClient, composed with the
 * IO-to-main transformer, tied to the view's lifecycle through bindLifecycle, and its result
 * handed to the view.
 */
package com.beldario.passenger.ui.activity.enterprise.recharge;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.PayStrBean;

import app.contract.RechargeContract;

import app.util.StringUtils;

import java.util.Map;

public class EnterpriseRechargePresenter extends BaseRxPresenter<RechargeContract.View> implements RechargeContract.RechargePresenter {
    public EnterpriseRechargePresenter(RechargeContract.View rechargeView) {
        super(rechargeView);
    }

    @Override
    public void requestAgreement(final int type) {
        ApiClient.getInstance().getApi().getAgreement(type).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<AgreementBean>(getView()) {
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                // A null response or a blank URL ends silently, so no page opens.
                if (agreementBean == null || StringUtils.isBlank(agreementBean.getUrl())) {
                    return;
                }
                // The requested type is passed back with the URL after toFullUrl, so the view
                // knows which agreement it shows.
                getView().openWebPage(type, StringUtils.toFullUrl(agreementBean.getUrl()));
            }
        });
    }

    @Override
    public void submitPay(Map<String, String> map) {
        // The order parameters are sent as given; nothing here checks them, and the result goes
        // straight to showPayStr.
        ApiClient.getInstance().getApi().createPayOrder(map).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<PayStrBean>(getView()) {
            @Override
            public void onSuccess(PayStrBean payStrBean) {
                getView().showPayStr(payStrBean);
            }
        });
    }
}
