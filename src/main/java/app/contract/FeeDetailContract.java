/*
 * queryFee takes raw parameters as a map, and the answer reaches the view only as a URL, through
 * showFeeRule.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import java.util.Map;

import app.base.BaseView;

/**
 * 费用明细
 */
public class FeeDetailContract {

    public interface View extends BaseView {
        void showFeeRule(String url);
    }

    public interface Presenter extends IBasePresenter<View> {
        void queryFee(Map<String, String> parameters);
    }
}
