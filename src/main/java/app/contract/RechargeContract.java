/*
 * requestAgreement(type) answers through openWebPage. submitPay takes a caller-built map and hands
 * the payment string back through showPayStr.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.PayStrBean;

import java.util.Map;

import app.base.BaseView;

/**
 * 企业充值
 */
public class RechargeContract {

    public interface View extends BaseView {
        void openWebPage(int type, String url);
        void showPayStr(PayStrBean payStr);
    }

    public interface RechargePresenter extends IBasePresenter<View> {
        void requestAgreement(int type);
        void submitPay(Map<String, String> params);
    }
}
