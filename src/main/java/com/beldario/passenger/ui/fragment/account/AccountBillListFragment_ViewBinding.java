/*
 * Binds the fragment's RecyclerView from the inflated layout on top of the base-class bindings,
 * and clears it again on unbind.
 */
package com.beldario.passenger.ui.fragment.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment_ViewBinding;

public class AccountBillListFragment_ViewBinding extends BaseStateFragment_ViewBinding {

    private AccountBillListFragment target;

    @UiThread
    public AccountBillListFragment_ViewBinding(AccountBillListFragment target, View source) {
        super(target, source);
        this.target = target;
        // Fails with a message naming the field if the layout has no view with this id or it is
        // not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_state_list_rv, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountBillListFragment target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of clearing
        // anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        super.unbind();
    }
}
