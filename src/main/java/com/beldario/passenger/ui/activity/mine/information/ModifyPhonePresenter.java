/*
 * Drives the code-verification flow for changing the phone: it requests a code, runs a one-second
 * countdown, and submits the code to the modify-phone API. Every stream goes through the
 * io-to-main transformer and is bound to the presenter's lifecycle, and results go back to the
 * view as countdown ticks, the received code or a verify result. A successful verification stores
 * the new phone in UserPreferences before the view is notified.
 */
package com.beldario.passenger.ui.activity.mine.information;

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

public class ModifyPhonePresenter extends BaseRxPresenter<CodeContract.CodeView>
        implements CodeContract.Presenter {

    public ModifyPhonePresenter(CodeContract.CodeView view) {
        super(view);
    }

    @Override
    public void startCountdown(int seconds) {
        // intervalRange(0, seconds, 0, 1, SECONDS) emits seconds values, 0 to seconds - 1, the
        // first immediately and then one per second; with 60, the last value, 59, arrives after 59
        // seconds.
        Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        getView().onCountdownTick(aLong);
                    }
                });
    }

    @Override
    public void sendCode(String phone, String uid) {
        ApiClient.getInstance().getApi()
                .sendCode(phone, uid)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<CodeBean>(getView()) {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        // A null body is passed on as a null code rather than dereferenced, which
                        // the view treats as no code sent.
                        if (bean == null) {
                            getView().onCodeSent(null);
                        } else {
                            getView().onCodeSent(bean.getCode());
                        }
                    }
                });
    }

    @Override
    public void verifyCode(String phone, String uid, String code) {
        ApiClient.getInstance().getApi()
                .modifyPhone(phone, uid, code)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    // Any error, not only a wrong code, ends in onVerifyResult(false), which clears the
                    // code field.
                    @Override
                    public void showError(String message) {
                        super.showError(message);
                        // 校验码验证不成功
                        getView().onVerifyResult(false);
                    }

                    @Override
                    public void onSuccess(LoginBean bean) {
                        // Saved before the view call, so the stored phone is already updated when
                        // the view finishes and returns the number.
                        UserPreferences.setPhone(phone);
                        getView().onVerifyResult(true);
                    }
                });
    }
}
