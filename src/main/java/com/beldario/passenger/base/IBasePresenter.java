/*
 * Declares presenter callbacks driven by an Android lifecycle: the annotations map ON_CREATE and
 * ON_DESTROY to their methods, and onLifecycleChanged receives every event, those two included,
 * together with its type.
 */
package com.beldario.passenger.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * 一些生命周期方法
 */
public interface IBasePresenter<V extends BaseView> extends LifecycleObserver {

    void observeLifecycle(LifecycleOwner lifecycleOwner);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NotNull LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NotNull LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event);

}
