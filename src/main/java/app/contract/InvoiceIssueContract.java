/*
 * loadHeaders answers with a list of headers through onHeadersLoaded. submitInvoice takes a
 * caller-built map of fields and answers with a boolean through onSubmitResult.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.InvoiceHeaderBean;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

/**
 * 开具发票
 */
public class InvoiceIssueContract {

    public interface InvoiceIssueView extends BaseView {
        void onHeadersLoaded(List<InvoiceHeaderBean> headers);
        void onSubmitResult(boolean success);
    }

    public interface InvoiceIssuePresenterContract extends IBasePresenter<InvoiceIssueView> {
        void loadHeaders();
        void submitInvoice(Map<String, String> params);
    }
}
