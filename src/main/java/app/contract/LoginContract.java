/*
 * login takes only the phone number and reports the resulting uid through onLoginResult.
 * getAgreement(type) answers through openAgreement.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 手机号登录
 */
public class LoginContract {

    public interface LoginView extends BaseView {
        void onLoginResult(String uid);
        void openAgreement(int type, String url);
    }

    public interface Presenter extends IBasePresenter<LoginView> {
        void login(String tel);
        void getAgreement(int type);
    }
}
