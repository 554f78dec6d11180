/*
 * Joins the in-trip screen and its presenter. loadOrderDetail feeds showOrderDetail, and
 * startTimer's period drives onTimerTick until stopTimer is called.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.DrivePositionBean;
import com.beldario.passenger.bean.OrderDetailBean;

import app.base.BaseView;

/**
 * 行程中
 */
public class OrderServeContract {

    public interface OrderServeView extends BaseView {
        void showOrderDetail(OrderDetailBean orderDetail);
        void showDrivePosition(DrivePositionBean position, boolean repeat);
        void onTimerTick(long tick);
    }

    public interface Presenter extends IBasePresenter<OrderServeView> {
        void loadOrderDetail(String orderId);
        /**
         * The repeat flag passed in here is handed back unchanged to showDrivePosition together
         * with the position, so the view knows how the load was requested.
         */
        void loadDriverPosition(String orderId, boolean repeat);
        void startTimer(long period);
        void stopTimer();
    }
}
