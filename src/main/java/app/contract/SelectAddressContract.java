/*
 * loadAddressPage asks for one page by number. The whole page arrives as a SearchAddressListBean
 * through showAddressPage.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.SearchAddressListBean;

import app.base.BaseView;

/**
 * 选择地址
 */
public class SelectAddressContract {

    public interface View extends BaseView {
        void showAddressPage(SearchAddressListBean page);
    }

    public interface Presenter extends IBasePresenter<View> {
        void loadAddressPage(int page);
    }
}
