/*
 * Drives the enterprise application flow in steps. requestCode answers through onCodeReceived,
 * verifyCode through onVerifyResult, submitRegister through onRegisterResult, and requestAgreement
 * through openAgreement.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import java.util.Map;

import app.base.BaseView;

/**
 * 企业用车申请（短信验证）
 */
public class EnterpriseRegisterContract {

    public interface RegisterView extends BaseView {
        void onCodeReceived(String code);
        void onVerifyResult(boolean success);
        void onRegisterResult(boolean success);
        void openAgreement(int type, String url);
        void updateCountdown(long second);
    }

    public interface RegisterPresenter extends IBasePresenter<RegisterView> {
        void requestAgreement(int type);
        /**
         * The count given here feeds updateCountdown with a seconds value on each tick.
         */
        void startCountdown(int count);
        void requestCode(String phone, String uid);
        void verifyCode(String phone, String uid, String code);
        void submitRegister(Map<String, String> params);
    }
}
