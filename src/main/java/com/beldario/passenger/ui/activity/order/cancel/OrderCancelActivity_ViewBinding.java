/*
 * Connects OrderCancelActivity to its layout and resources: it assigns the list view, routes
 * cancel-button taps to onClick and loads the four string arrays into the activity's fields.
 * unbind undoes the view parts and may run only once.
 */
package com.beldario.passenger.ui.activity.order.cancel;

import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class OrderCancelActivity_ViewBinding extends SimpleActivity_ViewBinding
{
    private OrderCancelActivity target;

    private View cancelButton;

    @UiThread
    public OrderCancelActivity_ViewBinding(OrderCancelActivity target)
    {
        // Binds against the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.elv = Utils.findRequiredViewAsType(source, R.id.order_cancel_elv, "field 'elv'", ExpandableListView.class);
        View view;
        // Butter Knife's required lookups throw when the id is missing, so a layout without the
        // list or the button fails at bind time.
        view = Utils.findRequiredView(source, R.id.order_cancel_btn, "method 'onClick'");
        cancelButton = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick, so a burst of
        // taps asks for the fee once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });

        Resources res = source.getContext().getResources();
        target.groupStrs = res.getStringArray(R.array.cancel_group);
        target.childStrs1 = res.getStringArray(R.array.cancel_child1);
        target.childStrs2 = res.getStringArray(R.array.cancel_child2);
        target.childStrs3 = res.getStringArray(R.array.cancel_child3);
    }

    @Override
    public void unbind()
    {
        OrderCancelActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (null == target)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.elv = null;

        // Removing the listener stops taps after unbind from calling into the released activity.
        cancelButton.setOnClickListener(null);
        cancelButton = null;

        super.unbind();
    }
}
