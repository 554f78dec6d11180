/*
 * loadAgreement(type) answers through openAgreement with a type and a URL. register takes a
 * caller-built map of fields and answers through onRegisterResult.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import java.util.Map;

import app.base.BaseView;

/**
 * 企业用车申请
 */
public class RegisterContract {

    public interface RegisterView extends BaseView {
        void openAgreement(int type, String url);
        void onRegisterResult(boolean success);
    }

    public interface RegisterPresenter extends IBasePresenter<RegisterView> {
        void loadAgreement(int type);
        void register(Map<String, String> params);
    }
}
