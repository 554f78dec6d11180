/*
 * loadEnterpriseInfo feeds showEnterpriseInfo. registerEvent and unregisterEvent come as a pair,
 * so a caller that registers must also unregister.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.EnterpriseInfoBean;

import app.base.BaseView;

/**
 * 企业管理
 */
public class EnterpriseContract {

    public interface EnterpriseView extends BaseView {
        void showEnterpriseInfo(EnterpriseInfoBean info);
    }

    public interface Presenter extends IBasePresenter<EnterpriseView> {
        void loadEnterpriseInfo();
        void registerEvent();
        void unregisterEvent();
    }
}
