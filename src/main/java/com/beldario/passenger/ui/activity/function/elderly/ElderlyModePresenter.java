/*
 * Presenter that fetches data for the elderly-mode screen for the current user, identified by
 * UserPreferences.getUid(). Each load method builds a request from the shared ApiClient, applies
 * the RxTransformers thread transformer, binds the subscription with bindLifecycle(), and passes
 * the decoded result to the view through a BaseObserver built with that view.
 */
package com.beldario.passenger.ui.activity.function.elderly;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.bean.ServicePhoneBean;

import app.contract.SearchAddressContract;

import app.util.UserPreferences;

public class ElderlyModePresenter extends BaseRxPresenter<SearchAddressContract.ElderlyModeView> implements SearchAddressContract.SearchAddressPresenter {

    public ElderlyModePresenter(SearchAddressContract.ElderlyModeView view) {
        super(view);
    }

    @Override
    public void loadServicePhone() {
        // The view receives only the phone string, not the whole ServicePhoneBean.
        ApiClient.getInstance().getApi().getServicePhone(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ServicePhoneBean>(getView()) {
                    @Override
                    public void onSuccess(ServicePhoneBean result) {
                        // A null result still reaches the view as callPhone(null), so the view
                        // must accept null.
                        if (result != null) {
                            getView().callPhone(result.getPhone());
                        } else {
                            getView().callPhone(null);
                        }
                    }
                });
    }

    @Override
    public void loadAddressPage(int page) {
        // Page size is fixed at 10. The page number is passed through unchanged, so callers decide
        // whether counting starts at 0 or 1.
        ApiClient.getInstance().getApi().getSearchAddressList(UserPreferences.getUid(), page, 10)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<SearchAddressListBean>(getView()) {
                    @Override
                    public void onSuccess(SearchAddressListBean result) {
                        // The bean goes to the view as received, with no null check, unlike
                        // loadServicePhone.
                        getView().showAddresses(result);
                    }
                });
    }
}
