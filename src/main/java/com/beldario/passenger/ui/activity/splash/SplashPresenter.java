/*
 * Emits a countdown of one value per second to the splash view. The values are delivered on the
 * main thread and the subscription is tied to the presenter's lifecycle.
 */
package com.beldario.passenger.ui.activity.splash;

import app.network.RxTransformers;

import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;

import app.contract.SplashContract;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

public class SplashPresenter extends BaseRxPresenter<SplashContract.SplashView> implements SplashContract.Presenter
{
    public SplashPresenter(SplashContract.SplashView view)
    {
        super(view);
    }

    @Override
    public void startCountdown(final int count)
    {
        // intervalRange(0, count, 0, 1s) emits 0 up to count - 1 with no initial delay. For
        // example, a count of 3 emits 0 at 0 s, 1 at 1 s and 2 at 2 s, and then completes. A count
        // of 0 emits nothing.
        Observable.intervalRange(0L, count, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(Long aLong) throws Throwable
                    {
                        getView().onCountdownTick(aLong);
                    }
                });
    }
}
