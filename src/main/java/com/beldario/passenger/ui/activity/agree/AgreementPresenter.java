/*
 * Loads an agreement's URL for the agreement screen. loadAgreement requests it on an IO thread and
 * delivers the result on the main thread, tied to the view's lifecycle. It hands a full URL back
 * through openWebPage.
 */
package com.beldario.passenger.ui.activity.agree;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.StringUtils;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;

import app.contract.AgreementContract;

public class AgreementPresenter extends BaseRxPresenter<AgreementContract.View> implements AgreementContract.Presenter {

    public AgreementPresenter(AgreementContract.View view) {
        super(view);
    }

    /**
     * type is final so the observer can pass it back with the URL, letting the view title the page
     * to match the request.
     */
    @Override
    public void loadAgreement(final int type) {
        ApiClient.getInstance().getApi()
                .getAgreement(type)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean bean) {
                        // A null bean or a blank URL opens nothing. Otherwise a relative URL is
                        // made absolute by StringUtils.toFullUrl before it reaches the view.
                        if (bean != null && !StringUtils.isBlank(bean.getUrl())) {
                            getView().openWebPage(type, StringUtils.toFullUrl(bean.getUrl()));
                        }
                    }
                });
    }
}
