/*
 * Joins the cancel-order screen and its presenter. getCancelFee answers through onCancelFeeLoaded,
 * cancelOrder answers through onCancelResult, and confirmCancel takes a paid flag.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.OrderCancelBean;

import app.base.BaseView;

/**
 * 取消订单
 */
public class OrderCancelContract {

    public interface View extends BaseView {
        void onCancelResult(boolean success);
        void onCancelFeeLoaded(OrderCancelBean bean);
        void confirmCancel(boolean paid);
    }

    public interface Presenter extends IBasePresenter<View> {
        /**
         * The fee and the reason are passed as Strings, together with the order id.
         */
        void cancelOrder(String orderId, String cancelFee, String reason);
        void getCancelFee(String orderId);
        void subscribeBillType();
    }
}
