/*
 * startCountdown takes an int count, and the view gets each tick's seconds value through
 * onCountdownTick.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 等待应答
 */
public class OrderWaitContract {

    public interface OrderWaitView extends BaseView {
        void onCountdownTick(long second);
    }

    public interface Presenter extends IBasePresenter<OrderWaitView> {
        void startCountdown(int count);
    }
}
