/*
 * Fetches one page of the current user's saved addresses from the network API and passes each
 * successful result to the view's showAddressPage.
 */
package com.beldario.passenger.ui.activity.select.address;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.SearchAddressListBean;

import app.util.UserPreferences;

import app.contract.SelectAddressContract;

/**
 * Requests the user's address list one page at a time for its view.
 */
public class SelectAddressListPresenter extends BaseRxPresenter<SelectAddressContract.View> implements SelectAddressContract.Presenter {

    public SelectAddressListPresenter(SelectAddressContract.View view) {
        super(view);
    }

    @Override
    public void loadAddressPage(int pageIndex) {
        // The user id is read from UserPreferences on every call, and the page size is fixed at
        // ten.
        ApiClient.getInstance().getApi()
                .getSearchAddressList(UserPreferences.getUid(), pageIndex, 10)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<SearchAddressListBean>(getView()) {
                    @Override
                    public void onSuccess(SearchAddressListBean bean) {
                        // getView() is read when the result arrives, not captured when the request
                        // starts.
                        getView().showAddressPage(bean);
                    }
                });

    }

}
