/*
 * Runs the wait screen's countdown as a lifecycle-bound interval that reports each tick to the
 * view.
 */
package com.beldario.passenger.ui.activity.order.wait;

import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import app.contract.OrderWaitContract;

public class OrderWaitPresenter extends BaseRxPresenter<OrderWaitContract.OrderWaitView>
        implements OrderWaitContract.Presenter {

    public OrderWaitPresenter(OrderWaitContract.OrderWaitView view) {
        super(view);
    }

    @Override
    public void startCountdown(int secondMax) {
        // intervalRange(0, secondMax, 0, 1 s) emits 0 to secondMax - 1, starting immediately. For
        // example, 10 gives ticks 0 to 9 over nine seconds, and 0 emits nothing. No handle is
        // kept, so only the bound lifecycle ends it early.
        Observable.intervalRange(0, secondMax, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long second) throws Throwable {
                getView().onCountdownTick(second);
            }
        });
    }

}
