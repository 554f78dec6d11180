/*
 * Splits a verification-code flow across view and presenter. sendCode answers through onCodeSent,
 * verifyCode through onVerifyResult, and startCountdown's count drives onCountdownTick with a
 * seconds value.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 短信验证码
 */
public class CodeContract {

    public interface CodeView extends BaseView {
        void onCountdownTick(long second);
        void onCodeSent(String code);
        void onVerifyResult(boolean success);
    }

    public interface Presenter extends IBasePresenter<CodeView> {
        void verifyCode(String tel, String uid, String code);
        void sendCode(String tel, String uid);
        void startCountdown(int count);
    }
}
