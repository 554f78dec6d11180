/*
 * Joins the side menu and its presenter. loadPersonalInfo feeds showPersonalInfo,
 * loadEnterpriseInfo feeds showEnterpriseInfo, and loadServicePhone hands a number to
 * callServicePhone.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.bean.PersonalInfoBean;

import app.base.BaseView;

/**
 * 侧边菜单
 */
public class MainMenuContract {

    public interface View extends BaseView {
        void showPersonalInfo(PersonalInfoBean info);
        void showEnterpriseInfo(EnterpriseApplyInfoBean info);
        void callServicePhone(String phone);
    }

    public interface Presenter extends IBasePresenter<View> {
        void loadPersonalInfo();
        void loadEnterpriseInfo();
        void loadServicePhone();
        /**
         * registerEvent and unregisterEvent come as a pair, so a caller that registers must also
         * unregister.
         */
        void registerEvent();
        void unregisterEvent();
    }
}
