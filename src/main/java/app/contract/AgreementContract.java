/*
 * loadAgreement asks for one agreement by type. The view is handed a type and a page address
 * through openWebPage.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 用户协议
 */
public class AgreementContract {

    public interface View extends BaseView {
        void openWebPage(int type, String url);
    }

    public interface Presenter extends IBasePresenter<View> {
        void loadAgreement(int type);
    }
}
