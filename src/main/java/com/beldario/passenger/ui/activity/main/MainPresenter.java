/*
 * Presenter for the main screen: it loads the user's itineraries, checks for a newer app version
 * and polls for nearby cars on a timer, handing each result to the view. The itinerary and version
 * requests, and an event-bus subscription that triggers an itinerary reload, pass through
 * bindLifecycle(). The nearby-car poll instead lives in the disposable field, which getNearbyCars
 * replaces and stopGetNearbyCars ends. Each chain applies the IO-to-main transformer from
 * RxTransformers before reaching the view.
 */
package com.beldario.passenger.ui.activity.main;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.CarBean;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.bean.VersionBean;
import com.beldario.passenger.bean.base.BaseResponse;

import app.util.ApkInstaller;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.api.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.contract.MainContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;

public class MainPresenter
    extends BaseRxPresenter<MainContract.View>
    implements MainContract.Presenter {

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public void subscribeEvents() {
        // A true value posted under the key mainActivity reloads the itinerary list; false is
        // ignored.
        RxBus.getInstance().observe("mainActivity", Boolean.class)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        if (aBoolean) {
                            loadItineraries();
                        }
                    }
                });
    }

    @Override
    public void getVersion() {
        ApiClient.getInstance().getApi()
                .getVersion()
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView()) {
                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // A null body, or a blank version on either side, skips the check and no
                        // dialog is shown.
                        if (versionBean == null) {
                            return;
                        }
                        String nowVersionName = ApkInstaller.getVersionName(getView().getContext());
                        String latestVersionName = versionBean.getVersion_number();
                        if (StringUtils.isBlank(nowVersionName) || StringUtils.isBlank(latestVersionName)) {
                            return;
                        }
                        // Versions are compared part by part, so "1.10.0" is older than "2.0.0".
                        if (ApkInstaller.isNewerVersion(latestVersionName, nowVersionName)) {
                            // The dialog receives only the url from the response.
                            getView().showVersionDialog(versionBean.getUrl());
                        }
                    }
                });
    }

    @Override
    public void loadItineraries() {
        // Always asks for the first page of at most ten itineraries for the stored uid, filtered
        // by a fixed status value, so only that page reaches onItineraryLoaded.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("page", "1");
        params.put("limit", "10");
        params.put("status", "未完成");
        // A failed request is tried up to three more times before the error reaches the
        // BaseObserver error path.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getItineraries(params)
                .retry(3)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ItineraryBean> itineraryBeans) {
                        getView().onItineraryLoaded(itineraryBeans);
                    }
                });
    }

    /**
     * Handle of the running nearby-car poll; null means none. It is not bound to a lifecycle, so
     * the poll keeps going until stopGetNearbyCars disposes it.
     */
    private Disposable disposable;

    @Override
    public void stopGetNearbyCars() {
        LogUtils.info("////stopGetNearbyCars////" + (disposable == null));
        // Disposes an active poll. Clearing the field lets getNearbyCars start a fresh poll.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Also cleared when the poll has ended on its own.
        disposable = null;
    }

    @Override
    public void getNearbyCars(final Map<String, String> params, long seconds) {
        LogUtils.info("////getNearbyCars////stop前" + (disposable == null));
        stopGetNearbyCars();
        LogUtils.info("////getNearbyCars////stop后" + (disposable == null));
        // After the stop call above this holds, so each call replaces any earlier poll with one
        // using the new params and period.
        if (disposable == null) {
            // interval waits the given period before the first tick too: with seconds = 5 the
            // requests go out at 5 s, 10 s and 15 s, with aLong counting 0, 1, 2. The same params
            // map is sent on every tick.
            disposable = Observable.interval(seconds, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<BaseResponse<List<CarBean>>>>() {
                        @Override
                        public ObservableSource<BaseResponse<List<CarBean>>> apply(Long aLong) throws Throwable {
                            LogUtils.info("////getNearbyCars////aLong=" + aLong);
                            return ApiClient.getInstance().getApi().getNearbyCars(params);
                        }
                    })
                    .retry()
                    .compose(RxTransformers.getIoToMainTransformer())
                    .subscribe(new Consumer<BaseResponse<List<CarBean>>>() {
                        @Override
                        public void accept(BaseResponse<List<CarBean>> listBaseResponse) throws Throwable {
                            // A null response or any code other than 200 is skipped without
                            // telling the view.
                            if (listBaseResponse == null || listBaseResponse.getCode() != 200) {
                                return;
                            }
                            getView().onCarsLoaded(listBaseResponse.getData());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // Errors from upstream are absorbed by retry(), so this handler only
                            // sees failures thrown after it, such as by the success consumer;
                            // RxJava then ends the subscription.
                            LogUtils.info("////getNearbyCars////eror=" + throwable.toString());
                        }
                    });
        }
    }

}
