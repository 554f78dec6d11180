/*
 * fetchPayStr and fetchCorpPayStr both take a caller-built map and answer through onPayStrLoaded.
 * onPayResult reports the outcome as a boolean.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.PayStrBean;

import java.util.Map;

import app.base.BaseView;

/**
 * 订单支付
 */
public class PaymentContract {

    public interface PaymentView extends BaseView {
        void onPayStrLoaded(PayStrBean payStr);
        void onPayResult(boolean success);
    }

    public interface PaymentPresenter extends IBasePresenter<PaymentView> {
        void fetchPayStr(Map<String, String> params);
        void fetchCorpPayStr(Map<String, String> params);
    }
}
