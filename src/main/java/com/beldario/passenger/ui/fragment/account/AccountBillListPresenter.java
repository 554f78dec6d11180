/*
 * Requests one page of wallet statements for the logged-in user and hands the list to the view.
 * The parameters are gathered as strings in a map, the call is switched to run on an IO thread and
 * deliver on the main thread, and it is bound to the view's lifecycle. Only the success path is
 * handled here; everything else is left to BaseObserver, which is given the view.
 */
package com.beldario.passenger.ui.fragment.account;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.WalletStatementBean;

import app.contract.AccountBillContract;

import app.util.UserPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户明细 - 记录
 */

public class AccountBillListPresenter extends BaseRxPresenter<AccountBillContract.AccountBillView> implements AccountBillContract.AccountBillPresenter {

    public AccountBillListPresenter(AccountBillContract.AccountBillView view) {
        super(view);
    }

    @Override
    public void loadStatements(String from, String type, String month, int page) {
        Map<String, String> params = new HashMap<>();
        // The same user id is sent under both keys.
        params.put("uid", UserPreferences.getUid());
        params.put("user_id", UserPreferences.getUid());
        params.put("from", from);
        params.put("type", type);
        params.put("month", month);
        params.put("page", page + "");
        // The page size is fixed at 10 rows, and the page number comes one-based from the
        // fragment.
        params.put("limit", 10 + "");

        ApiClient.getInstance().getApi().getWalletStatements(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<WalletStatementBean>>(this.getView()) {
                    @Override
                    public void onSuccess(List<WalletStatementBean> statements) {
                        // The list goes to the view unchanged, including when it is null or empty;
                        // the fragment decides between empty state, replace and append.
                        getView().showStatements(statements);
                    }
                });

    }

}
