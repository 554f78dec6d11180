/*
 * Fetches the address of the fee rule page for FeeDetailActivity. queryFee sends the caller's
 * parameter map to getFeeRule, applies the app's IO-to-main transformer and ties the subscription
 * to the presenter's lifecycle. When a bean with a non-blank URL arrives, the URL is made full and
 * passed to the view's showFeeRule.
 */
package com.beldario.passenger.ui.activity.select.fee;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;
import app.util.StringUtils;

import app.api.ApiService;

import app.contract.FeeDetailContract;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;

import java.util.Map;

public class FeeDetailPresenter extends BaseRxPresenter<FeeDetailContract.View> implements FeeDetailContract.Presenter {

    public FeeDetailPresenter(FeeDetailContract.View view) {
        super(view);
    }

    @Override
    public void queryFee(Map<String, String> parameters) {
        // A new service instance is requested on every call rather than kept in a field.
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        apiService.getFeeRule(parameters)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean bean) {
                        // A null bean or a blank URL ends the call quietly: no page opens and
                        // nothing else is shown from here.
                        if (bean != null && !StringUtils.isBlank(bean.getUrl())) {
                            getView().showFeeRule(StringUtils.toFullUrl(bean.getUrl()));
                        }
                    }
                });
    }
}
