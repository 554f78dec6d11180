/*
 * Runs the two server calls of the invoice issue screen. Each builds ApiService from the ApiClient
 * instance and applies the io-to-main transformer. It then ties the subscription to bindLifecycle
 * from BaseRxPresenter. Only success is handled here; other outcomes go to BaseObserver, which is
 * given the view.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import app.api.ApiService;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.InvoiceHeaderBean;

import app.util.UserPreferences;

import java.util.List;
import java.util.Map;

import app.contract.InvoiceIssueContract;

public class InvoiceIssuePresenter extends BaseRxPresenter<InvoiceIssueContract.InvoiceIssueView> implements InvoiceIssueContract.InvoiceIssuePresenterContract {

    public InvoiceIssuePresenter(InvoiceIssueContract.InvoiceIssueView view) {
        super(view);
    }

    @Override
    public void loadHeaders() {
        // Headers are fetched for the current user id.
        ApiClient.getInstance().createService(ApiService.class).getInvoiceHeaders(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<InvoiceHeaderBean>>(getView()) {
                    @Override
                    public void onSuccess(List<InvoiceHeaderBean> headers) {
                        getView().onHeadersLoaded(headers);
                    }
                });
    }

    @Override
    public void submitInvoice(Map<String, String> params) {
        ApiClient.getInstance().createService(ApiService.class).submitInvoice(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<InvoiceHeaderBean>(getView()) {
                    // The response body is not read; any success reports true.
                    @Override
                    public void onSuccess(InvoiceHeaderBean headers) {
                        getView().onSubmitResult(true);
                    }
                });
    }
}
