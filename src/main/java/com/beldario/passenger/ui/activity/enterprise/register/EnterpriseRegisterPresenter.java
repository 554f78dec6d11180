/*
 * Presenter behind enterprise registration: every method starts an Rx chain composed with the
 * IO-to-main transformer and tied to the view's lifecycle, then reports results back to the view.
 * The activity drives the order: requestCode leads to onCodeReceived and startCountdown, then
 * verifyCode leads to onVerifyResult and submitRegister, which ends in onRegisterResult.
 */
package com.beldario.passenger.ui.activity.enterprise.register;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.CodeBean;
import com.beldario.passenger.bean.LoginBean;
import com.beldario.passenger.bean.StringBean;

import app.contract.EnterpriseRegisterContract;

import app.util.StringUtils;

import app.api.EnterpriseApi;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

public class EnterpriseRegisterPresenter extends BaseRxPresenter<EnterpriseRegisterContract.RegisterView> implements EnterpriseRegisterContract.RegisterPresenter {
    public EnterpriseRegisterPresenter(EnterpriseRegisterContract.RegisterView registerView) {
        super(registerView);
    }

    @Override
    public void requestAgreement(final int type) {
        ApiClient.getInstance().getApi().getAgreement(type).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<AgreementBean>(getView()) {
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                // Without a response, or with a blank URL, nothing opens.
                if (agreementBean == null || StringUtils.isBlank(agreementBean.getUrl())) {
                    return;
                }
                getView().openAgreement(type, StringUtils.toFullUrl(agreementBean.getUrl()));
            }
        });
    }

    /**
     * The first tick is emitted at once and one more each second, so a count of 60 gives ticks 0
     * to 59 over about 59 seconds; a count of 0 emits nothing.
     */
    @Override
    public void startCountdown(int count) {
        // emits 0..count-1, one value per second
        Observable.intervalRange(0L, count, 0L, 1L, TimeUnit.SECONDS).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Throwable {
                // The raw tick goes to the view, which turns it into seconds left.
                getView().updateCountdown(tick);
            }
        });
    }

    @Override
    public void requestCode(String phone, String uid) {
        ApiClient.getInstance().getApi().sendCode(phone, uid).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<CodeBean>(getView()) {
            @Override
            public void onSuccess(CodeBean codeBean) {
                // A null response is passed on as a null code, which the activity ignores like a
                // blank one.
                if (codeBean == null) {
                    getView().onCodeReceived(null);
                } else {
                    getView().onCodeReceived(codeBean.getCode());
                }
            }
        });
    }

    @Override
    public void submitRegister(Map<String, String> map) {
        // Registration goes through the EnterpriseApi service instead of the shared api; the
        // returned StringBean is not read, and only success reports, always as true.
        ApiClient.getInstance().createService(EnterpriseApi.class).register(map).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<StringBean>(getView()) {
            @Override
            public void onSuccess(StringBean stringBean) {
                getView().onRegisterResult(true);
            }
        });
    }

    @Override
    public void verifyCode(String phone, String uid, String code) {
        // The code is checked with the login call using phone, user id and code; the LoginBean is
        // not read and success reports true.
        ApiClient.getInstance().getApi().login(phone, uid, code).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<LoginBean>(getView()) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                getView().onVerifyResult(true);
            }
        });
    }
}
