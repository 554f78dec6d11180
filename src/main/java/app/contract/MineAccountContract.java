/*
 * loadBalance answers through showWalletBalance. observeBillType has no matching view callback in
 * this contract.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.WalletBalanceBean;

import app.base.BaseView;

/**
 * 我的钱包
 */
public class MineAccountContract {

    public interface View extends BaseView {
        void showWalletBalance(WalletBalanceBean balance);
    }

    public interface Presenter extends IBasePresenter<View> {
        void loadBalance();
        void observeBillType();
    }
}
