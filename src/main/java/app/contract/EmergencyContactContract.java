/*
 * Pairs the emergency-contact screen with its presenter. Each presenter call has its own view
 * callback: loadContacts answers through onContactsLoaded, deleteContact through onDeleteResult,
 * and saveContact through onSaveResult.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.EmergencyContactBean;

import java.util.List;

import app.base.BaseView;

/**
 * 紧急联系人
 */
public class EmergencyContactContract {

    public interface EmergencyContactView extends BaseView {
        void onContactsLoaded(List<EmergencyContactBean> contacts);
        void onDeleteResult(boolean success);
        void onSaveResult(boolean success);
    }

    public interface Presenter extends IBasePresenter<EmergencyContactView> {
        /**
         * All four values are Strings, isAutoShare included.
         */
        void saveContact(String phone, String name, String isAutoShare, String id);
        void deleteContact(String id);
        void loadContacts(int page);
    }
}
