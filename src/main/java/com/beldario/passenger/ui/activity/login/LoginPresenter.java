/*
 * Runs the login requests for a LoginContract.LoginView through the shared API client. Each
 * request is composed with RxTransformers' IO-to-main transformer and bound to the presenter's
 * lifecycle. login stores the phone and token on success and reports the uid. getAgreement looks
 * up an agreement's URL and asks the view to open it as a full URL.
 */
package com.beldario.passenger.ui.activity.login;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.LoginBean;

import app.util.StringUtils;
import app.util.UserPreferences;

import app.contract.LoginContract;

/**
 * 登录
 */
public class LoginPresenter extends BaseRxPresenter<LoginContract.LoginView> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.LoginView loginView) {
        super(loginView);
    }

    @Override
    public void login(final String tel) {
        ApiClient.getInstance().getApi()
                .login(tel)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // An empty response reports a null uid, which the view shows as an error.
                        // Phone and token are saved only when a response body arrives.
                        if (bean == null) {
                            getView().onLoginResult(null);
                        } else {
                            UserPreferences.setPhone(tel);
                            UserPreferences.setToken(bean.getToken());
                            getView().onLoginResult(bean.getUid());
                        }
                    }
                });
    }

    @Override
    public void getAgreement(final int agreement) {
        ApiClient.getInstance().getApi()
                .getAgreement(agreement)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean s) {
                        // A missing or blank URL ends quietly without opening anything. The
                        // agreement number is passed back unchanged so the view can choose the
                        // page title.
                        if (s != null && !StringUtils.isBlank(s.getUrl())) {
                            getView().openAgreement(agreement, StringUtils.toFullUrl(s.getUrl()));
                        }
                    }
                });
    }
}
