/*
 * Sends the address screen's requests to the server and routes each result back to the view. Every
 * request carries the stored user id and goes through the io-to-main transformer, so the callbacks
 * run on the main thread. Each request is bound to the view's lifecycle through bindLifecycle and
 * handled by a BaseObserver. saveAddress reports through onSelectAddress, deleteAddress through
 * onDeleteResult and loadAddresses through onAddressListLoaded. loadAddresses has no error
 * override, so a failed load sends no callback from here.
 */
package com.beldario.passenger.ui.activity.mine.address;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;

import app.util.UserPreferences;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import app.contract.AddressContract;

public class AddressCommonPresenter extends BaseRxPresenter<AddressContract.AddressView>
        implements AddressContract.AddressPresenter {

    public AddressCommonPresenter(AddressContract.AddressView view) {
        super(view);
    }

    @Override
    public void saveAddress(String city, String serviceType, final SearchAddressBean address) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("city", city);
        params.put("type", serviceType);
        String id = address.getId();
        if (!StringUtils.isBlank(id)) {
            params.put("id", id);
        }
        params.put("name", address.getName());
        params.put("address", address.getAddress());
        params.put("lon", address.getLongitude() + "");
        params.put("lat", address.getLatitude() + "");
        params.put("poi_id", address.getPoiId());
        ApiClient.getInstance().getApi()
                .saveAddress(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<SearchAddressBean>(getView()) {
                    @Override
                    public void onSuccess(SearchAddressBean data) {
                        // Hands back the address the caller passed in, not the server's returned
                        // data.
                        getView().onSelectAddress(address);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        // After the base error handling, null tells the view the save failed.
                        getView().onSelectAddress(null);
                    }
                });
    }

    @Override
    public void deleteAddress(String addressId) {
        // Success reports true; an error runs the base handling and then reports false.
        ApiClient.getInstance().getApi()
                .deleteAddress(UserPreferences.getUid(), addressId)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<SearchAddressBean>(getView()) {
                    @Override
                    public void onSuccess(SearchAddressBean data) {
                        getView().onDeleteResult(true);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        getView().onDeleteResult(false);
                    }
                });
    }

    @Override
    public void loadAddresses(int page) {
        ApiClient.getInstance().getApi()
                .getAddressList(UserPreferences.getUid(), page, 10)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<SearchAddressListBean>(getView()) {
                    @Override
                    public void onSuccess(SearchAddressListBean data) {
                        // The data is passed on unchanged; the view ignores a null result.
                        getView().onAddressListLoaded(data);
                    }
                });
    }
}
