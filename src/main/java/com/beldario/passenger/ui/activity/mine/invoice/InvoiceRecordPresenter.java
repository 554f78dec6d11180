/*
 * Presenter for the invoice record screen; it fetches the stored user's invoice list and the
 * detail of a single invoice. Each request runs through the IO-to-main transformer and is bound to
 * the presenter's lifecycle. A successful result goes straight to the matching view method.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.UserPreferences;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.InvoiceBean;
import com.beldario.passenger.bean.InvoiceDetailBean;

import java.util.List;

import app.contract.InvoiceRecordContract;

public class InvoiceRecordPresenter extends BaseRxPresenter<InvoiceRecordContract.InvoiceRecordView> implements InvoiceRecordContract.InvoiceRecordPresenterContract {

    public InvoiceRecordPresenter(InvoiceRecordContract.InvoiceRecordView view) {
        super(view);
    }

    @Override
    public void loadInvoiceDetail(String invoiceId) {
        // The detail request sends both the stored uid and the invoice id; whether a screen opens
        // is decided by showInvoiceDetail, which ignores null.
        ApiClient.getInstance().createService(ApiService.class).getInvoiceDetail(UserPreferences.getUid(), invoiceId).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<InvoiceDetailBean>(getView()) {
            @Override
            public void onSuccess(InvoiceDetailBean invoiceBean) {
                getView().showInvoiceDetail(invoiceBean);
            }
        });
    }

    @Override
    public void loadInvoices() {
        // There is no paging here: the whole list for the uid comes back in one request.
        ApiClient.getInstance().createService(ApiService.class).getInvoiceList(UserPreferences.getUid()).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<List<InvoiceBean>>(getView()) {
            @Override
            public void onSuccess(List<InvoiceBean> invoiceBeans) {
                getView().showInvoices(invoiceBeans);
            }
        });
    }
}
