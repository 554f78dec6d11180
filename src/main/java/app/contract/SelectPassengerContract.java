/*
 * Declares the passenger-selection screen's two sides. The presenter, bound to this view through
 * IBasePresenter, loads, deletes and saves ContactBean records. The view receives the list, an
 * added contact and whether a delete succeeded.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.ContactBean;

import java.util.List;

import app.base.BaseView;

/**
 * 选择乘车人
 */
public class SelectPassengerContract {

    public interface SelectPassengerView extends BaseView {
        void showPassengers(List<ContactBean> passengers);
        void onAddResult(ContactBean contact);
        void onDeleteResult(boolean success);
    }

    public interface Presenter extends IBasePresenter<SelectPassengerView> {
        void loadContacts();
        void deleteContact(String id);
        void saveContact(ContactBean contact);
    }
}
