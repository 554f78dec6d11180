/*
 * Fills MineAccountRechargeActivity's five view fields, its method-title array and its tip string
 * from a view tree. It sends taps on the recharge button to the activity's onClick through a
 * debouncing listener. unbind nulls the view fields and removes the button listener.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class MineAccountRechargeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private MineAccountRechargeActivity target;

    /**
     * The button has no field in the activity, so this reference is the only way for unbind to
     * remove its listener.
     */
    private View rechargeButtonView;

    @UiThread
    public MineAccountRechargeActivity_ViewBinding(MineAccountRechargeActivity target) {
        // Searches the window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MineAccountRechargeActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBalance = null;
        target.tvTip = null;
        target.tvPrice = null;
        target.rvRecharge = null;
        target.rvType = null;
        rechargeButtonView.setOnClickListener(null);
        rechargeButtonView = null;
        super.unbind();
    }

    @UiThread
    public MineAccountRechargeActivity_ViewBinding(final MineAccountRechargeActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing or the view has a different
        // type.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.mine_account_recharge_tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.mine_account_recharge_tv_tip, "field 'tvTip'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.mine_account_recharge_tv_price, "field 'tvPrice'", TextView.class);
        target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.mine_account_recharge_rv_price, "field 'rvRecharge'", RecyclerView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.mine_account_recharge_rv_type, "field 'rvType'", RecyclerView.class);
        // Throws if the layout has no view with the button id.
        rechargeButtonView = Utils.findRequiredView(source, R.id.mine_account_recharge_btn, "method 'onClick'");
        rechargeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        // The array and string are read once here from the source view's context, not from the
        // activity's own resources.
        Resources resources = source.getContext().getResources();
        target.typeTitles = resources.getStringArray(R.array.recharge_type_titles);
        target.rechargeTip = resources.getString(R.string.account_recharge_tip);
    }
}
