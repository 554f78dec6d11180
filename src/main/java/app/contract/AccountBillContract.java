/*
 * Pairs the bill-statement screen with its presenter. loadStatements asks for one filtered page,
 * and the view gets the resulting list through showStatements.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.WalletStatementBean;

import java.util.List;

import app.base.BaseView;

/**
 * 账单明细
 */
public class AccountBillContract {

    public interface AccountBillView extends BaseView {
        void showStatements(List<WalletStatementBean> statements);
    }

    public interface AccountBillPresenter extends IBasePresenter<AccountBillView> {
        void loadStatements(String from, String type, String month, int page);
    }
}
