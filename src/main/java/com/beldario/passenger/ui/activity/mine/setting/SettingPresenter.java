package com.beldario.passenger.ui.activity.mine.setting;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.VersionBean;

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
        // The emitted 1 only signals completion. The view reads the new cache size itself.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // This runs on the subscription thread given by the transformer, and it needs the view
            // to still be attached.
            CacheUtils.clearCache(getView().getContext());
            emitter.onNext(1);
            emitter.onComplete();
        })
                .compose(RxTransformers.getIoToMainTransformer())
                .to(SettingPresenter.this.bindLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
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
                        // A missing bean or blank url ends the call silently, and no page opens.
                        if (bean == null) return;
                        String url = bean.getUrl();
                        if (StringUtils.isBlank(url)) return;
                        url = StringUtils.toFullUrl(url);
                        // type is passed back so the view can choose the page title for that
                        // agreement.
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
                        // The dialog appears only when both version strings are present. Otherwise
                        // nothing is shown.
                        if (bean == null) return;
                        String currentVersion = ApkInstaller.getVersionName(getView().getContext());
                        String newVersion = bean.getVersion_number();

                        if (StringUtils.isBlank(currentVersion) || StringUtils.isBlank(newVersion))
                            return;

                        // Dots are removed and the remaining digits are read as one integer. For
                        // example, "1.2.3" becomes 123 and "1.3.0" becomes 130, so 130 > 123
                        // counts as newer.
                        int cur = Integer.parseInt(currentVersion.replace(".", ""));
                        int newV = Integer.parseInt(newVersion.replace(".", ""));

                        // An equal or lower number shows the up-to-date toast instead of the
                        // dialog.
                        if (newV > cur) {
                            getView().showVersionDialog(bean.getUrl());
                        } else {
                            getView().showToast("当前版本已是最新版本");
                        }
                    }
                });
    }
}
