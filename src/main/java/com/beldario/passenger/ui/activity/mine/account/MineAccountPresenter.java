/*
 * Loads the wallet balance for the stored user id and hands it to the view. It also reloads the
 * balance when a billType event with value 1 arrives on RxBus. Both streams deliver on the main
 * thread and are bound to the presenter lifecycle.
 */
package com.beldario.passenger.ui.activity.mine.account;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.WalletBalanceBean;

import app.util.RxBus;
import app.util.UserPreferences;

import app.contract.MineAccountContract;

/**
 * 账户中心MVP类
 */
public class MineAccountPresenter extends BaseRxPresenter<MineAccountContract.View> implements MineAccountContract.Presenter {
    public MineAccountPresenter(MineAccountContract.View view) {
        super(view);
    }

    @Override
    public void loadBalance() {
        // The request runs through the io-to-main transformer, and bindLifecycle ties the
        // subscription to the presenter.
        ApiClient.getInstance().getApi().getWalletBalance(UserPreferences.getUid()).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle())
                .subscribe(new BaseObserver<WalletBalanceBean>(getView()) {
                    @Override
                    public void onSuccess(WalletBalanceBean data) {
                        getView().showWalletBalance(data);
                    }
                });
    }

    @Override
    public void observeBillType() {
        RxBus.getInstance().observe("billType", Integer.class).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(integer -> {
            // Any other billType value is ignored.
            if (integer == 1) {
                loadBalance();
            }
        });
    }
}
