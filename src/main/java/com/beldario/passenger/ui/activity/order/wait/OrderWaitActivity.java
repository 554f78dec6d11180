/*
 * Shows the waiting screen after an order is placed: a spinning ring and a counter of elapsed
 * seconds driven by the presenter's countdown. When the last tick arrives, it opens
 * OrderServeActivity with the same "orderId" intent extra and finishes itself. The close icon just
 * finishes the screen. The cancel button opens OrderCancelActivity for the order and finishes.
 * Changing MAX_COUNTDOWN_SECONDS changes the countdown length, the expected-time text and the
 * final-tick check together.
 */
package com.beldario.passenger.ui.activity.order.wait;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.ui.activity.order.cancel.OrderCancelActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.widget.view.chartview.ProgressRingChartView;

import app.contract.OrderWaitContract;

public class OrderWaitActivity extends BaseActivity<OrderWaitPresenter>
        implements OrderWaitContract.OrderWaitView {

    /**
     * One value serves as the countdown length given to the presenter, the expected wait in the
     * text, and the final-tick test.
     */
    private static final int MAX_COUNTDOWN_SECONDS = 10;

    @BindView(R.id.order_wait_tv_number)
    public TextView tvNumber;
    @BindView(R.id.order_wait_tv_time_expect)
    public TextView tvTimeExpect;
    @BindView(R.id.order_wait_tv_time)
    public TextView tvTime;
    @BindView(R.id.order_wait_ring)
    public ProgressRingChartView ringChartView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_wait;
    }

    @Override
    public OrderWaitPresenter createPresenter() {
        return new OrderWaitPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue_slate_middle)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        ringChartView.start();
        // The ring starts before the countdown, so it is already running when the first tick
        // arrives at zero delay.
        getPresenter().startCountdown(MAX_COUNTDOWN_SECONDS);
    }

    @Override
    public void initViews() {
        tvNumber.setText(String.format(getResources().getString(R.string.order_wait_number), 20));
        tvTimeExpect.setText(String.format(getResources().getString(R.string.order_wait_time_expect), MAX_COUNTDOWN_SECONDS));
        // Shows zero until the first tick replaces it.
        tvTime.setText(String.format(getResources().getString(R.string.order_wait_time), 0));
    }

    @Override
    public void onCountdownTick(long second) {
        // Ticks count from 0, so the display adds one to show elapsed seconds: tick 0 shows 1 and
        // tick 9 shows 10.
        tvTime.setText(String.format(getResources().getString(R.string.order_wait_time), second + 1));
        // The countdown emits 0 through MAX_COUNTDOWN_SECONDS - 1, so with 10 the last tick is 9.
        // Testing against MAX_COUNTDOWN_SECONDS itself would never match, and the screen would
        // never move on.
        if (second == MAX_COUNTDOWN_SECONDS - 1) {
            ringChartView.stop();
            // The order id is forwarded exactly as received in the intent, including null if the
            // extra is missing.
            OrderServeActivity.start(this, getIntent().getStringExtra("orderId"));
            finish();
        }
    }

    @OnClick({R.id.order_wait_iv_close, R.id.order_wait_btn_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.order_wait_iv_close:
                finish();
                break;
            case R.id.order_wait_btn_cancel:
                OrderCancelActivity.start(this, getIntent().getStringExtra("orderId"));
                finish();
                break;
            default:
                break;
        }
    }

}
