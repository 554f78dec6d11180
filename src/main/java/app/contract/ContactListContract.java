/*
 * requestContacts takes no arguments and hands the whole list back through onContactsLoaded.
 * ContactListPresenterApi is the presenter type that screens hold.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.ContactBean;

import java.util.List;

import app.base.BaseView;

/**
 * 手机通讯录
 */
public class ContactListContract {

    public interface ContactListView extends BaseView {
        void onContactsLoaded(List<ContactBean> contacts);
    }

    public interface ContactListPresenterApi extends IBasePresenter<ContactListView> {
        void requestContacts();
    }
}
