package com.beldario.passenger.base;

import app.network.RxLifecycleUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import t.j_2;

import view.BaseView;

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

    public <T> j_2<T> bindLifecycle() {
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner == null");
        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

    public V getView() {
        if (view == null) {
            throw new IllegalStateException("view not attached");
        }
        return view;
    }

    @Override
    public void onCreate(@z9.d_2 LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onDestroy(@z9.d_2 LifecycleOwner lifecycleOwner) {
        view = null;
    }

    @Override
    public void onLifecycleChanged(@z9.d_2 LifecycleOwner lifecycleOwner, @z9.d_2 Lifecycle.Event event) {

    }
}
