/*
 * Binds the recharge screen's views, listeners and resource values into an
 * EnterpriseRechargeActivity and undoes that on unbind. The constructor finds each view by id
 * under the given root and stores it in the activity's fields. It routes focus, text and click
 * events on the hand-entry field and the button back to activity methods, then loads a string
 * array and a tip string. unbind nulls those fields and removes the listeners it added, and a
 * second call throws IllegalStateException.
 */
package com.beldario.passenger.ui.activity.enterprise.recharge;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EnterpriseRechargeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * The bound activity; unbind sets it to null and uses that null to detect a repeated call.
     */
    private EnterpriseRechargeActivity target;
    /**
     * The hand-entry view and its watcher are kept because removeTextChangedListener needs the
     * same watcher instance that was added.
     */
    private View viewEtHand;
    private TextWatcher viewEtHandTextWatcher;
    private View viewBtn;

    @UiThread
    public EnterpriseRechargeActivity_ViewBinding(EnterpriseRechargeActivity enterpriseRechargeActivity) {
        // Uses the window's decor view as root, so every id is searched in the whole activity
        // layout.
        this(enterpriseRechargeActivity, enterpriseRechargeActivity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRechargeActivity_ViewBinding(final EnterpriseRechargeActivity enterpriseRechargeActivity, View view) {
        super(enterpriseRechargeActivity, view);
        this.target = enterpriseRechargeActivity;
        enterpriseRechargeActivity.tvName = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_tv_name, "field 'tvName'", TextView.class);
        enterpriseRechargeActivity.tvBalance = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_tv_balance, "field 'tvBalance'", TextView.class);
        enterpriseRechargeActivity.tvTip = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_tv_tip, "field 'tvTip'", TextView.class);
        // One lookup serves the field and both listeners; the description text only appears in the
        // error ButterKnife raises when the id is missing.
        View findRequiredView = Utils.findRequiredView(view, R.id.enterprise_recharge_et_hand, "field 'etHand', method 'OnFocusChanged', and method 'afterTextChanged'");
        enterpriseRechargeActivity.etHand = Utils.castView(findRequiredView, R.id.enterprise_recharge_et_hand, "field 'etHand'", EditText.class);
        this.viewEtHand = findRequiredView;
        findRequiredView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                // Only the focus flag is passed on; the view argument is dropped.
                enterpriseRechargeActivity.OnFocusChanged(hasFocus);
            }
        });
        // Of the three TextWatcher callbacks only afterTextChanged forwards to the activity; the
        // other two are left empty.
        this.viewEtHandTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                enterpriseRechargeActivity.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) findRequiredView).addTextChangedListener(this.viewEtHandTextWatcher);
        enterpriseRechargeActivity.tvPrice = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_tv_price, "field 'tvPrice'", TextView.class);
        enterpriseRechargeActivity.rvRecharge = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_rv_price, "field 'rvRecharge'", RecyclerView.class);
        enterpriseRechargeActivity.rvType = Utils.findRequiredViewAsType(view, R.id.enterprise_recharge_rv_type, "field 'rvType'", RecyclerView.class);
        // The button gets no activity field; it is kept here only so unbind can detach its
        // listener.
        this.viewBtn = Utils.findRequiredView(view, R.id.enterprise_recharge_btn, "method 'onClick'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, and the activity's onClick
        // receives no view argument.
        this.viewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                enterpriseRechargeActivity.onClick();
            }
        });
        // Resource values are read once at bind time from the view's context.
        Resources resources = view.getContext().getResources();
        enterpriseRechargeActivity.typeTitles = resources.getStringArray(R.array.recharge_type_titles);
        enterpriseRechargeActivity.rechargeTip = resources.getString(R.string.account_recharge_tip);
    }

    @Override
    public void unbind() {
        EnterpriseRechargeActivity enterpriseRechargeActivity = this.target;
        if (enterpriseRechargeActivity != null) {
            this.target = null;
            enterpriseRechargeActivity.tvName = null;
            enterpriseRechargeActivity.tvBalance = null;
            enterpriseRechargeActivity.tvTip = null;
            enterpriseRechargeActivity.etHand = null;
            enterpriseRechargeActivity.tvPrice = null;
            enterpriseRechargeActivity.rvRecharge = null;
            enterpriseRechargeActivity.rvType = null;
            // Listeners are removed through the views kept in this binding, since the activity
            // fields pointing at them were just nulled.
            this.viewEtHand.setOnFocusChangeListener(null);
            ((TextView) this.viewEtHand).removeTextChangedListener(this.viewEtHandTextWatcher);
            this.viewEtHandTextWatcher = null;
            this.viewEtHand = null;
            this.viewBtn.setOnClickListener(null);
            this.viewBtn = null;
            // The base binding is released only after this class's own cleanup.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
