/*
 * Base presenter holding its view and a lifecycle owner for AutoDispose. The view is given at
 * construction and cleared in onDestroy, after which getView throws. The owner is set through
 * observeLifecycle, which must run before bindLifecycle; onCreate and onLifecycleChanged are empty
 * hooks for subclasses.
 */
package com.beldario.passenger.base;

import app.network.RxLifecycleUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import autodispose2.AutoDisposeConverter;

import org.jetbrains.annotations.NotNull;

import app.base.BaseView;

public class BaseRxPresenter<V extends BaseView> implements IBasePresenter<V> {
    private V view;
    private LifecycleOwner lifecycleOwner;

    public BaseRxPresenter(V view) {
        this.view = view;
    }

    @Override
    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Throws NullPointerException with this message if observeLifecycle was never called.
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner == null");
        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

    public V getView() {
        // Null after onDestroy or when constructed with null; throwing here stops work from
        // reaching a destroyed page.
        if (view == null) {
            throw new IllegalStateException("view not attached");
        }
        return view;
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner lifecycleOwner) {
        view = null;
    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner lifecycleOwner, @NotNull Lifecycle.Event event) {

    }
}
