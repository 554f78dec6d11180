/*
 * Ties the saved-address screen to its presenter. loadAddresses answers through
 * onAddressListLoaded, and deleteAddress answers through onDeleteResult.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;

import app.base.BaseView;

/**
 * 常用地址
 */
public class AddressContract {

    public interface AddressView extends BaseView {
        void onSelectAddress(SearchAddressBean address);
        void onAddressListLoaded(SearchAddressListBean addresses);
        void onDeleteResult(boolean success);
    }

    public interface AddressPresenter extends IBasePresenter<AddressView> {
        void saveAddress(String city, String type, SearchAddressBean address);
        void deleteAddress(String id);
        /**
         * page selects one page of addresses. The whole page arrives as a SearchAddressListBean,
         * not as a bare list.
         */
        void loadAddresses(int page);
    }
}
