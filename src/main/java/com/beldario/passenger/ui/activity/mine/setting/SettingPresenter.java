/*
 * Does the settings screen's background work: clearing the cache, fetching an agreement link and
 * checking for a newer app version. Each call builds an Observable, passes it through the shared
 * IO-to-main transformer and binds it to the presenter's lifecycle before subscribing, then
 * reports to the view. The network calls use BaseObserver with the view. clearCache uses plain
 * consumers so that both success and failure end in onCacheCleared.
 */
package com.beldario.passenger.ui.activity.mine.setting;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.VersionBean;

import android.content.Context;

import app.util.ApkInstaller;
import app.util.CacheUtils;
import app.util.StringUtils;

import app.contract.SettingContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 设置Presenter
 */

public class SettingPresenter extends BaseRxPresenter<SettingContract.SettingView>
        implements SettingContract.SettingPresenterBase {
    public SettingPresenter(SettingContract.SettingView view) {
        super(view);
    }

    @Override
    public void clearCache() {
        // The emitted 1 only signals completion. The view reads the new cache size itself. The
        // context is taken here, while the view is attached, not on the clearing thread.
        final Context context = getView().getContext();
        // The clearing runs inside the subscription, so it happens on whichever scheduler the
        // transformer subscribes on, not on the caller's thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            CacheUtils.clearCache(context);
            emitter.onNext(1);
            emitter.onComplete();
        })
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        getView().onCacheCleared();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed clear shows the size that is left.
                        getView().onCacheCleared();
                    }
                });
    }

    @Override
    public void requestAgreement(int type) {
        ApiClient.getInstance().getApi().getAgreement(type)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean bean) {
                        // A missing body or a blank link ends the call silently, and the view
                        // opens nothing.
                        if (bean == null) return;
                        String url = bean.getUrl();
                        if (StringUtils.isBlank(url)) return;
                        // The link is passed through StringUtils.toFullUrl before opening. type is
                        // passed back so the view can choose the page title.
                        url = StringUtils.toFullUrl(url);
                        getView().openAgreement(type, url);
                    }
                });
    }

    @Override
    public void getVersion() {
        ApiClient.getInstance().getApi().getVersion()
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView()) {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        if (bean == null) return;
                        // The installed version name is read through the view's context when the
                        // response arrives.
                        String currentVersion = ApkInstaller.getVersionName(getView().getContext());
                        String newVersion = bean.getVersion_number();

                        // If either version string is blank, the check ends with neither a dialog
                        // nor a toast.
                        if (StringUtils.isBlank(currentVersion) || StringUtils.isBlank(newVersion))
                            return;

                        // Versions are compared part by part, so "1.10.0" is older than "2.0.0".
                        // An equal or lower version shows the up-to-date toast instead of the
                        // dialog.
                        if (ApkInstaller.isNewerVersion(newVersion, currentVersion)) {
                            // bean.getUrl() is the address that VersionDialog receives.
                            getView().showVersionDialog(bean.getUrl());
                        } else {
                            getView().showToast("当前版本已是最新版本");
                        }
                    }
                });
    }
}
