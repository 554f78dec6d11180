/*
 * Carries out the verification-code steps for a CodeContract.CodeView using the shared API client
 * and RxJava. Each request is composed with RxTransformers' IO-to-main transformer and tied to the
 * presenter's lifecycle through bindLifecycle. sendCode reports the returned code, or null,
 * through onCodeSent. verifyCode saves the uid and reports success or failure through
 * onVerifyResult. startCountdown emits one tick per second to onCountdownTick.
 */
package com.beldario.passenger.ui.activity.login;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.CodeBean;
import com.beldario.passenger.bean.LoginBean;

import app.util.UserPreferences;

import java.util.concurrent.TimeUnit;

import app.contract.CodeContract;

import io.reactivex.rxjava3.core.Observable;

/**
 * 验证码Presenter
 */
public class CodePresenter extends BaseRxPresenter<CodeContract.CodeView> implements CodeContract.Presenter {
    public CodePresenter(CodeContract.CodeView codeView) {
        super(codeView);
    }

    @Override
    public void verifyCode(String tel, String uid, String code) {
        ApiClient.getInstance().getApi()
                .loginByCode(tel, uid, code)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The uid is stored only after the server accepts the code, so a failed
                        // verification leaves the stored uid unchanged.
                        UserPreferences.setUid(uid);
                        getView().onVerifyResult(true);
                    }

                    @Override
                    public void showError(String message) {
                        // The base observer's error handling runs first; the extra call then lets
                        // the activity clear the code input.
                        super.showError(message);
                        getView().onVerifyResult(false);
                    }
                });
    }

    @Override
    public void sendCode(String tel, String uid) {
        ApiClient.getInstance().getApi()
                .sendCode(tel, uid)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<CodeBean>(getView()) {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        // An empty response is passed on as null, so the view can decide not to
                        // start the countdown.
                        if (bean == null) {
                            getView().onCodeSent(null);
                        } else {
                            getView().onCodeSent(bean.getCode());
                        }
                    }
                });
    }

    @Override
    public void startCountdown(int second) {
        // intervalRange(0, second, 0, 1, SECONDS) emits 0, 1, …, second-1, the first at once and
        // then one per second. With 60, that is 0 through 59 over about 59 seconds, after which it
        // completes.
        Observable.intervalRange(0, second, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>getIoToMainTransformer())
                .to(this.<Long>bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Throwable {
                        getView().onCountdownTick(time);
                    }
                });
    }
}
