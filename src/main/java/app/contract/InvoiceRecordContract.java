/*
 * loadInvoices takes no page and returns the full list through showInvoices. loadInvoiceDetail
 * looks up one invoice by id and answers through showInvoiceDetail.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.InvoiceBean;
import com.beldario.passenger.bean.InvoiceDetailBean;

import java.util.List;

import app.base.BaseView;

/**
 * 开票历史
 */
public class InvoiceRecordContract {

    public interface InvoiceRecordView extends BaseView {
        void showInvoices(List<InvoiceBean> invoices);
        void showInvoiceDetail(InvoiceDetailBean detail);
    }

    public interface InvoiceRecordPresenterContract extends IBasePresenter<InvoiceRecordView> {
        void loadInvoices();
        void loadInvoiceDetail(String id);
    }
}
