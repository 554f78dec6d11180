/*
 * Serves the registration screen through RegisterContract by running two server calls off the main
 * thread, delivering their results on the main thread and binding each to the view's lifecycle.
 * loadAgreement fetches an agreement URL and hands it back with its type for opening. register
 * posts the form map and reports true or false through onRegisterResult.
 */
package com.beldario.passenger.ui.activity.enterprise.register.two;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.EnterpriseApi;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.StringBean;

import app.contract.RegisterContract;

import app.util.StringUtils;

import java.util.Map;

public class EnterpriseRegisterPresenter extends BaseRxPresenter<RegisterContract.RegisterView> implements
        RegisterContract.RegisterPresenter {

    public EnterpriseRegisterPresenter(RegisterContract.RegisterView view) {
        super(view);
    }

    @Override
    public void loadAgreement(final int type) {
        ApiClient.getInstance().getApi().getAgreement(type)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean result) {
                        if (result != null && !StringUtils.isBlank(result.getUrl())) {
                            getView().openAgreement(type, StringUtils.toFullUrl(result.getUrl()));
                        }
                    }

                });
    }

    @Override
    public void register(Map<String, String> params) {
        ApiClient.getInstance().createService(EnterpriseApi.class).registerEnterprise(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void showError(String msg) {
                        // The base handling runs first, then the view is told the registration
                        // failed.
                        super.showError(msg);
                        getView().onRegisterResult(false);
                    }

                    @Override
                    public void onSuccess(StringBean result) {
                        // Any successful response counts as success; the StringBean content is not
                        // inspected.
                        getView().onRegisterResult(true);
                    }
                });
    }
}
