/*
 * Fetches the data behind the menu screen and hands each result to the view: the profile, the
 * enterprise application state and the customer service number. Network calls run off the main
 * thread, deliver their results on it, and are tied to the view's lifecycle. Separately, a
 * subscription on the RxBus channel "mainMenu" reloads the profile whenever true is posted. That
 * subscription is kept in eventSubscription and lives until unregisterEvent disposes it, so
 * registerEvent and unregisterEvent must be called as a pair.
 */
package com.beldario.passenger.ui.fragment.main;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.EnterpriseApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.bean.PersonalInfoBean;
import com.beldario.passenger.bean.ServicePhoneBean;

import app.contract.MainMenuContract;

import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.UserPreferences;


public class MainMenuPresenter extends BaseRxPresenter<MainMenuContract.View> implements MainMenuContract.Presenter {

    /**
     * Held so unregisterEvent can dispose the bus subscription, which, unlike the requests, is not
     * bound to the view's lifecycle.
     */
    private Disposable eventSubscription;

    public MainMenuPresenter(MainMenuContract.View view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo() {
        String uid = UserPreferences.getUid();
        // Without a saved uid no request is made, and the view keeps its current header.
        if (!StringUtils.isBlank(uid)) {
            // A failed request is tried up to three more times before the error reaches the
            // observer. bindLifecycle ends the request together with the view.
            ApiClient.getInstance().getApi()
                    .getPersonalInfo(uid)
                    .retry(3) // 出错时重新请求接口
                    .compose(RxTransformers.getIoToMainTransformer())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<PersonalInfoBean>(getView()) {
                        @Override
                        public void onSuccess(PersonalInfoBean personalInfoBean) {
                            getView().showPersonalInfo(personalInfoBean);
                        }
                    });
        }
    }

    @Override
    public void loadEnterpriseInfo() {
        // Unlike loadPersonalInfo, this sends whatever uid is saved without checking for a blank
        // one.
        ApiClient.getInstance().createService(EnterpriseApi.class)
                .getEnterpriseApplyInfo(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<EnterpriseApplyInfoBean>(getView()) {
                    @Override
                    public void onSuccess(EnterpriseApplyInfoBean enterpriseApplyInfoBean) {
                        getView().showEnterpriseInfo(enterpriseApplyInfoBean);
                    }
                });

    }

    @Override
    public void registerEvent() {
        LogUtils.info("----registerEvent----");
        // Each call replaces the stored reference, so unregisterEvent disposes only the latest
        // subscription.
        eventSubscription = RxBus.getInstance().observe(
                "mainMenu",
                Boolean.class)
                .compose(RxTransformers.getIoToMainTransformer())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // A false value is ignored; only true triggers a reload, which goes
                        // through the same uid check and view update as the first load.
                        if (aBoolean) {
                            loadPersonalInfo();
                        }
                    }
                });
    }

    @Override
    public void loadServicePhone() {
        ApiClient.getInstance().getApi().getServicePhone(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ServicePhoneBean>(getView()) {
                    @Override
                    public void onSuccess(ServicePhoneBean servicePhoneBean) {
                        // A null body is passed on as a null number, so the view shows its error
                        // toast instead of silently doing nothing.
                        if (servicePhoneBean != null) {
                            getView().callServicePhone(servicePhoneBean.getPhone());
                        } else {
                            getView().callServicePhone(null);
                        }
                    }
                });
    }

    @Override
    public void unregisterEvent() {
        LogUtils.info("----unRegisterEvent----");
        // The guard makes a repeat call, or a call before registerEvent, do nothing.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
    }
}
