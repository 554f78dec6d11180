/*
 * Loads enterprise information for the current user and corporate id and shows it on the view. It
 * also listens on the RxBus "billType" channel, and a value of 3 triggers a reload. registerEvent
 * and unregisterEvent must be paired. The bus subscription is held in billTypeDisposable rather
 * than bound to the presenter lifecycle, so it lives until unregisterEvent disposes it.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.LogUtils;
import app.util.RxBus;
import app.util.UserPreferences;

import app.api.EnterpriseApi;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.EnterpriseInfoBean;

import app.contract.EnterpriseContract;

import io.reactivex.rxjava3.disposables.Disposable;

public class EnterprisePresenter extends BaseRxPresenter<EnterpriseContract.EnterpriseView> implements EnterpriseContract.Presenter {
    /**
     * The only handle to the bus subscription; registerEvent overwrites it, so call registerEvent
     * once for each unregisterEvent.
     */
    private Disposable billTypeDisposable;

    public EnterprisePresenter(EnterpriseContract.EnterpriseView view) {
        super(view);
    }

    @Override
    public void loadEnterpriseInfo() {

        ApiClient.getInstance().createService(EnterpriseApi.class)
                .getEnterpriseInfo(UserPreferences.getUid(), UserPreferences.getCorpId())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<EnterpriseInfoBean>(getView()) {
                    @Override
                    public void onSuccess(EnterpriseInfoBean message) {
                        getView().showEnterpriseInfo(message);
                    }
                });

    }

    @Override
    public void registerEvent() {
        LogUtils.info("----registerEvent----");
        // Only Integer events posted under the "billType" key reach this consumer.
        billTypeDisposable = RxBus.getInstance().observe("billType", Integer.class)
                .compose(RxTransformers.getIoToMainTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer type) throws Throwable {
                        // Any other value is ignored; on 3 the same request as the initial load is
                        // issued again, and its result replaces what the view shows.
                        if (type == 3) {
                            loadEnterpriseInfo();
                        }
                    }
                });
    }

    @Override
    public void unregisterEvent() {
        LogUtils.info("----unRegisterEvent----");
        // The null check makes unregisterEvent harmless when registerEvent never ran or was
        // already undone; after disposing, the field is cleared so a later register starts fresh.
        if (billTypeDisposable != null && !billTypeDisposable.isDisposed()) {
            billTypeDisposable.dispose();
            billTypeDisposable = null;
        }
    }
}
