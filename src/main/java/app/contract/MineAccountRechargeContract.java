/*
 * loadAgreement answers through openWeb with a type and a URL. submitOrder sends a caller-built
 * map and hands the payment string back through onPayStrReceived.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.PayStrBean;

import java.util.Map;

import app.base.BaseView;

/**
 * 钱包充值
 */
public class MineAccountRechargeContract {

    public interface RechargeView extends BaseView {
        void openWeb(int type, String url);
        void onPayStrReceived(PayStrBean payStr);
    }

    public interface Presenter extends IBasePresenter<RechargeView> {
        void loadAgreement(int type);
        void submitOrder(Map<String, String> params);
    }
}
