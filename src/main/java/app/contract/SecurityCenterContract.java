/*
 * Joins the safety screen and its presenter. requestServicePhone hands a number to callPhone, and
 * requestEmergencyContacts(page) answers through onEmergencyContactsLoaded.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.EmergencyContactBean;

import java.util.List;

import app.base.BaseView;

/**
 * 安全中心
 */
public class SecurityCenterContract {

    public interface SecurityCenterView extends BaseView {
        void callPhone(String phone);
        void onEmergencyContactsLoaded(List<EmergencyContactBean> contacts);
    }

    public interface SecurityCenterPresenterBase extends IBasePresenter<SecurityCenterView> {
        void requestServicePhone();
        void requestEmergencyContacts(int page);
    }
}
