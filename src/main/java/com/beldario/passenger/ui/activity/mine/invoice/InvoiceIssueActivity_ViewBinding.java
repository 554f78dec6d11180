/*
 * Wires InvoiceIssueActivity to its layout with ButterKnife. The constructor looks up four
 * required views, attaches a debounced listener that forwards submit-button clicks to onClick, and
 * loads six string arrays from resources. unbind reverses the view part by clearing the view
 * fields and the button listener. A second call to unbind throws.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class InvoiceIssueActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private InvoiceIssueActivity target;

    private View clickView;

    @UiThread
    public InvoiceIssueActivity_ViewBinding(InvoiceIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        InvoiceIssueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvDetail = null;
        target.rvAddressee = null;
        target.tvType = null;
        target.rgHeader = null;

        // clickView is kept as a field so that its listener can be removed here.
        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }

    @UiThread
    public InvoiceIssueActivity_ViewBinding(final InvoiceIssueActivity target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredViewAsType throws if a view is absent or of another type; the quoted text
        // names the field in that error.
        target.rvDetail = Utils.findRequiredViewAsType(view, R.id.invoice_issue_rv_detail, "field 'rvDetail'", RecyclerView.class);
        target.rvAddressee = Utils.findRequiredViewAsType(view, R.id.invoice_issue_rv_addressee, "field 'rvAddressee'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(view, R.id.invoice_issue_tv_type, "field 'tvType'", TextView.class);
        target.rgHeader = Utils.findRequiredViewAsType(view, R.id.invoice_issue_rg_header, "field 'rgHeader'", RadioGroup.class);

        clickView = Utils.findRequiredView(view, R.id.invoice_issue_btn, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The arrays come from the view's context resources and are left in place by unbind.
        Resources res = view.getContext().getResources();
        target.detailTitles = res.getStringArray(R.array.invoice_issue_detail_titles);
        target.detailSubtitles = res.getStringArray(R.array.invoice_issue_detail_subtitles);
        target.detailMoreTitles = res.getStringArray(R.array.invoice_issue_detail_more_titles);
        target.detailMoreSubtitles = res.getStringArray(R.array.invoice_issue_detail_more_subtitles);
        target.addresseeTitles = res.getStringArray(R.array.invoice_issue_addressee_titles);
        target.addresseeSubtitles = res.getStringArray(R.array.invoice_issue_addressee_subtitles);
    }
}
