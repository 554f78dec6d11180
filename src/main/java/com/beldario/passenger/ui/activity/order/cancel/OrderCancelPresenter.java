/*
 * Carries out the cancel screen's network and bus work for OrderCancelContract.View. getCancelFee
 * looks up the fee and hands it to onCancelFeeLoaded, cancelOrder posts the cancel and reports the
 * outcome through onCancelResult, and subscribeBillType waits for a billType event of 4 on RxBus
 * to call confirmCancel. Each stream passes through the same transformer and bindLifecycle before
 * its observer sees a result.
 */
package com.beldario.passenger.ui.activity.order.cancel;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.ApiService;
import io.reactivex.rxjava3.functions.Consumer;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.OrderCancelBean;

import app.util.RxBus;
import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import app.contract.OrderCancelContract;

public class OrderCancelPresenter extends BaseRxPresenter<OrderCancelContract.View> implements OrderCancelContract.Presenter
{
    public OrderCancelPresenter(OrderCancelContract.View view)
    {
        super(view);
    }

    @Override
    public void cancelOrder(String order_id, String cancel_fee, String cancel_reason)
    {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from stored preferences, not from the caller.
        params.put("uid", UserPreferences.getUid());
        params.put("order_id", order_id);
        params.put("cancel_fee", cancel_fee);
        // A null or blank reason, as the activity sends when nothing was ticked, is left out of
        // the map rather than sent empty.
        if (!StringUtils.isBlank(cancel_reason))
        {
            params.put("cancel_reason", cancel_reason);
        }

        ApiClient.getInstance().createService(ApiService.class)
                .cancelOrder(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderCancelBean>(getView())
                {
                    @Override
                    public void showError(String errorMsg)
                    {
                        // The base handling runs first, then the view hears of the failure and
                        // stays open.
                        super.showError(errorMsg);
                        getView().onCancelResult(false);
                    }
                    @Override
                    public void onSuccess(OrderCancelBean orderCancelBean)
                    {
                        getView().onCancelResult(true);
                    }
                });
    }

    @Override
    public void getCancelFee(String order_id)
    {
        ApiClient.getInstance().createService(ApiService.class)
                .getCancelFee(UserPreferences.getUid(), order_id)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderCancelBean>(getView())
                {
                    // Only success is forwarded, so onCancelFeeLoaded never runs for a failed
                    // lookup and no dialog appears.
                    @Override
                    public void onSuccess(OrderCancelBean orderCancelBean)
                    {
                        getView().onCancelFeeLoaded(orderCancelBean);
                    }
                });
    }

    @Override
    public void subscribeBillType()
    {
        RxBus.getInstance().observe("billType", Integer.class)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Consumer<Integer>()
                {
                    @Override
                    public void accept(Integer integer) throws Throwable
                    {
                        // 4 is the type the activity passes to the payment screen for a cancel
                        // fee; any other value is ignored.
                        if (integer == 4)
                        {
                            getView().confirmCancel(true);
                        }
                    }
                });
    }
}
