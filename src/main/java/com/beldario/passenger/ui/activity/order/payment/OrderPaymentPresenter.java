/*
 * Sends the two payment requests for a PaymentContract.PaymentView and routes the answers back to
 * it. Both requests pass through the io-to-main transformer and are tied to the view's lifecycle
 * by bindLifecycle. The WeChat/Alipay request returns a pay string to onPayStrLoaded, while the
 * wallet/enterprise request reports only success or failure through onPayResult.
 */
package com.beldario.passenger.ui.activity.order.payment;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.PayStrBean;

import java.util.Map;

import app.contract.PaymentContract;

public class OrderPaymentPresenter extends BaseRxPresenter<PaymentContract.PaymentView> implements PaymentContract.PaymentPresenter {

    public OrderPaymentPresenter(PaymentContract.PaymentView view) {
        super(view);
    }

    @Override
    public void fetchPayStr(Map<String, String> map) {
        ApiClient.getInstance().getApi()
                .fetchPayStr(map)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<PayStrBean>(getView()) {
                    @Override
                    public void onSuccess(PayStrBean payStrBean) {
                        // Errors fall to BaseObserver's own handling; the view gets no onPayResult
                        // call for this request.
                        getView().onPayStrLoaded(payStrBean);
                    }
                });
    }

    @Override
    public void fetchCorpPayStr(Map<String, String> map) {
        ApiClient.getInstance().getApi()
                .fetchCorpPayStr(map)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<PayStrBean>(getView()) {
                    @Override
                    public void showError(String s) {
                        // Base error handling runs first, then the view receives a failed result.
                        super.showError(s);
                        getView().onPayResult(false);
                    }

                    @Override
                    public void onSuccess(PayStrBean payStrBean) {
                        // The returned bean is ignored; a successful response counts as a
                        // completed payment.
                        getView().onPayResult(true);
                    }
                });
    }

}
