/*
 * Drives the order-serve screen's data: it fetches the order detail and the driver's position for
 * the current user id, and runs one repeating timer whose ticks go to the view. Network calls are
 * tied to the view lifecycle through bindLifecycle. The timer is not tied to it and lives until
 * stopTimer disposes it. Driver position has two paths: a quiet polling one and a one-shot one
 * that reports errors through the view. driverPositionTimer is the only mutable state.
 */
package com.beldario.passenger.ui.activity.order.serve;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.ApiService;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.DrivePositionBean;
import com.beldario.passenger.bean.OrderDetailBean;
import com.beldario.passenger.bean.base.BaseResponse;

import app.util.UserPreferences;
import app.util.LogUtils;

import java.util.concurrent.TimeUnit;

import app.contract.OrderServeContract;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class OrderServePresenter extends BaseRxPresenter<OrderServeContract.OrderServeView>
        implements OrderServeContract.Presenter {

    /**
     * Handle on the running timer; null whenever no timer is active, which is how stopTimer knows
     * there is nothing to dispose.
     */
    private Disposable driverPositionTimer;

    public OrderServePresenter(OrderServeContract.OrderServeView view) {
        super(view);
    }

    @Override
    public void startTimer(long period) {
        // Stopping first means a second startTimer replaces the running timer instead of stacking
        // another one. The interval fires its first tick immediately and then every period
        // milliseconds. For example, period 5000 ticks with 0, 1, 2 at 0 s, 5 s and 10 s.
        stopTimer();
        LogUtils.info("////startTimer////period=" + period);
        // 轮询代码
        driverPositionTimer = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.getIoToMainTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Throwable {
                        // The tick count is passed through unchanged. The view decides what each
                        // tick triggers.
                        getView().onTimerTick(l);
                    }
                });
    }

    @Override
    public void stopTimer() {
        LogUtils.info("////stopTimer////");
        // The null check lets stopTimer run before any startTimer or twice in a row without error.
        if (null != driverPositionTimer) {
            this.driverPositionTimer.dispose();
            this.driverPositionTimer = null;
        }
    }

    @Override
    public void loadOrderDetail(String orderId) {
        // A failed request is tried up to three more times before the error reaches the
        // observer.
        ApiClient.getInstance().createService(ApiService.class)
                .getOrderDetail(UserPreferences.getUid(), orderId)
                .retry(3)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        // Only reached after a successful response. Errors after the retries go to
                        // BaseObserver's own handling.
                        getView().showOrderDetail(orderDetailBean);
                    }
                });
    }

    @Override
    public void loadDriverPosition(String orderId, boolean isRepeatable) {
        // Polling path: failures and responses whose code is not 200 are dropped without telling
        // the view. The one-shot path goes through a BaseObserver built with the view.
        if (isRepeatable) {
            // A fresh service proxy is created on every call, so each poll issues its own request.
            ApiClient.getInstance().createService(ApiService.class)
                    .getDrivePosition(UserPreferences.getUid(), orderId)
                    .compose(RxTransformers.getIoToMainTransformer())
                    .to(bindLifecycle())
                    .subscribe(new Consumer<BaseResponse<DrivePositionBean>>() {
                        @Override
                        public void accept(BaseResponse<DrivePositionBean> response) throws Throwable {
                            if (response.getCode() == 200) {
                                // isRepeatable is handed on so showDrivePosition can tell a polled
                                // position from a one-shot one.
                                getView().showDrivePosition(response.getData(), isRepeatable);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // A failed poll is dropped like a non-200 one; the next tick asks again.
                        }
                    });
        } else {
            ApiClient.getInstance().createService(ApiService.class)
                    .getDrivePosition(UserPreferences.getUid(), orderId)
                    .compose(RxTransformers.getIoToMainTransformer())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<DrivePositionBean>(getView()) {
                        @Override
                        public void onSuccess(DrivePositionBean drivePositionBean) {
                            // Same view callback as the polling path, but reached only through
                            // BaseObserver's success handling.
                            getView().showDrivePosition(drivePositionBean, isRepeatable);
                        }
                    });
        }
    }

}
