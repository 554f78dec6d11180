/*
 * Fetches data for the security center and hands it to the view. Each request reads the current
 * user id, runs through the shared IO-to-main transformer and is bound to the presenter's
 * lifecycle before subscribing. BaseObserver receives the view, and only onSuccess is written
 * here.
 */
package com.beldario.passenger.ui.activity.mine.security;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.EmergencyContactBean;
import com.beldario.passenger.bean.ServicePhoneBean;

import app.util.UserPreferences;

import java.util.List;

import app.contract.SecurityCenterContract;

/**
 * 安全中心Presenter
 */

public class SecurityCenterPresenter extends BaseRxPresenter<SecurityCenterContract.SecurityCenterView>
        implements SecurityCenterContract.SecurityCenterPresenterBase {
    public SecurityCenterPresenter(SecurityCenterContract.SecurityCenterView view) {
        super(view);
    }

    @Override
    public void requestServicePhone() {
        ApiClient.getInstance().getApi().getServicePhone(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ServicePhoneBean>(getView()) {
                    @Override
                    public void onSuccess(ServicePhoneBean bean) {
                        // A null response still calls callPhone, passing null instead of a number.
                        if (bean != null) getView().callPhone(bean.getPhone());
                        else getView().callPhone(null);
                    }
                });
    }

    @Override
    public void requestEmergencyContacts(int pageIndex) {
        // Asks for page pageIndex with a page size of 10; the view only checks whether the result
        // is empty.
        ApiClient.getInstance().getApi().getEmergencyContacts(UserPreferences.getUid(), pageIndex, 10)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<EmergencyContactBean>>(getView()) {
                    @Override
                    public void onSuccess(List<EmergencyContactBean> list) {
                        getView().onEmergencyContactsLoaded(list);
                    }
                });
    }
}
