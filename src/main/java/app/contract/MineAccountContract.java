package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.WalletBalanceBean;

import app.base.BaseView;

/**
 * 我的钱包
 */
public class MineAccountContract {

    public interface View2 extends BaseView {
        void showWalletBalance(WalletBalanceBean balance);
    }

    public interface Presenter extends IBasePresenter<View2> {
        void loadBalance();
        void observeBillType();
    }
}
