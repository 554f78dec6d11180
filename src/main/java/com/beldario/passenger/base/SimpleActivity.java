/*
 * Gives activities a shared setup order and a title bar with optional left and right icons, texts
 * and a button. onCreate sets the layout, binds the views, stores the context, then runs initPage,
 * which styles the status bar and calls the subclass's initViews and then initData. Title-bar
 * setters touch only views the layout actually has, so every bound field may be null. Showing a
 * text or the button on a side hides the icon on that side. Windows are cleared in onPause when
 * finishing, and bindings are released in onDestroy.
 */
package com.beldario.passenger.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;

import app.util.LogUtils;

/**
 * 基于SimplePermissionActivity实现
 * title处理
 * clearWindow
 * initImmersionBar
 * initPage
 * setTitle
 */
public abstract class SimpleActivity extends SimplePermissionActivity {

    /**
     * Every title-bar field is optional: a layout without that id leaves the field null, and the
     * setters below skip it.
     */
    @BindView(R.id.tv_title)
    @Nullable
    public TextView tvTitles;
    @BindView(R.id.iv_left)
    @Nullable
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    @Nullable
    public ImageView ivRight;
    @BindView(R.id.tv_left)
    @Nullable
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    @Nullable
    public TextView tvRight;
    @BindView(R.id.btn_right)
    @Nullable
    public Button btnRight;

    /**
     * Set in onCreate after binding; until then getContext returns null and the navigation helpers
     * do nothing.
     */
    private Context context;

    public Unbinder unbinder;

    @Override
    public String getTag() {
        return SimpleActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error(getTag(), "====onCreate====");
        // A layout id of 0 skips setContentView, and binding then finds only views already present
        // in the window.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView because it searches the window's views. initPage
        // follows, so initViews can use the bound fields and navigate with the stored context.
        unbinder = ButterKnife.bind(this);
        context = this;
        initPage();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 初始化页面
     */
    public void initPage() {
        if (isTitleBarEnabled()) {
            // The white status bar with dark icons, fitted to system windows, is applied only to
            // pages that keep the title bar.
            initImmersionBar();
        }
        initViews();
        initData();
    }

    /**
     * 自定义右侧按钮名称
     */
    public void setRightButtonText(CharSequence textRight) {
        if (btnRight != null) {
            // The button takes the right icon's place, so the icon is hidden before the button is
            // shown.
            setRightIconVisible(false);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(textRight);
        }
    }

    public void setRightButtonEnabled(boolean enable) {
        if (btnRight != null) {
            btnRight.setEnabled(enable);
        }
    }

    /**
     * 自定义左侧Icon
     */
    public void setLeftIcon(@DrawableRes int icon) {
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(icon);
        }
    }

    public void setLeftIconVisible(boolean visible) {
        if (ivLeft != null) {
            ivLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 自定义右侧Icon
     */
    public void setRightIcon(@DrawableRes int icon) {
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(icon);
        }
    }

    public void setRightIconVisible(boolean visible) {
        if (ivRight != null) {
            ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 自定义左侧标题
     */
    public void setLeftTextRes(@StringRes int resid) {
        if (tvLeft != null) {
            // The left text and left icon share a slot, so showing text hides the icon; the
            // right-side setters below do the same.
            setLeftIconVisible(false);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(resid);
        }
    }

    public void setLeftText(CharSequence text) {
        if (tvLeft != null) {
            setLeftIconVisible(false);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(text);
        }
    }

    /**
     * 自定义右侧标题
     */
    public void setRightTextRes(@StringRes int resid) {
        if (tvRight != null) {
            setRightIconVisible(false);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(resid);
        }
    }

    public void setRightText(CharSequence text) {
        if (tvRight != null) {
            setRightIconVisible(false);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * 设置页面title
     */
    @Override
    public void setTitle(@StringRes int resid) {
        if (tvTitles != null) {
            tvTitles.setText(resid);
        }
    }

    /**
     * 设置页面title
     */
    @Override
    public void setTitle(CharSequence text) {
        if (tvTitles != null) {
            tvTitles.setText(text);
        }
    }

    public abstract void initViews();

    public abstract void initData();

    public void navigateTo(Class<?> clz) {
        // Skipped before onCreate has stored the context, and once the activity is finishing or
        // destroyed, so a late callback cannot start a screen from a closing page.
        if (context != null && !isFinishing() && !isDestroyed()) {
            startActivity(new Intent(context, clz));
        }
    }

    public void navigateWithBundle(String name, Bundle bundle, Class<?> clz) {
        if (context != null && !isFinishing() && !isDestroyed()) {
            Intent intent = new Intent(context, clz);
            // The bundle travels as a single extra under name, so the receiver reads it with
            // getBundleExtra(name), not from the intent's top-level extras.
            intent.putExtra(name, bundle);
            startActivity(intent);
        }
    }

    public void navigateWithExtra(String name, String extra, Class<?> clz) {
        if (context != null && !isFinishing() && !isDestroyed()) {
            Intent intent = new Intent(context, clz);
            intent.putExtra(name, extra);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_left)
    @Optional
    public void onClickTextLeft() {

    }

    @OnClick(R.id.tv_right)
    @Optional
    public void onClickTextRight() {

    }

    @OnClick(R.id.btn_right)
    @Optional
    public void onClickBtnRight() {

    }

    @OnClick(R.id.iv_left)
    @Optional
    public void onClickIvLeft() {
        // By default the left icon acts as a back button.
        this.finish();
    }

    @OnClick(R.id.iv_right)
    @Optional
    public void onClickIvRight() {

    }

    @LayoutRes
    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    /**
     * 返回键直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the page and is consumed here, so the superclass never
        // receives it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * activity的onPause是
     * 退出当前activity(finish)、启动新的activity的时候调用
     */
    @Override
    public void onPause() {
        LogUtils.error(getTag(), "====onPause====isFinishing="+isFinishing());
        // Windows are cleared only when the pause comes from finishing, not when another activity
        // covers this one.
        if (isFinishing()) {
            this.clearWindow();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtils.error(getTag(), "====onDestroy====");
        // An EMPTY unbinder means there was nothing to bind, so unbind runs only on a real
        // binding.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
