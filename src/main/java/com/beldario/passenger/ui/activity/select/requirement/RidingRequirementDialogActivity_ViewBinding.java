/*
 * Wires the dialog activity's close icon to its onClick and detaches it on unbind, on top of the
 * base SimpleActivity bindings. The two-argument constructor looks up the view under the given
 * source. The one-argument form uses the window's decor view as that source. Unbind may run only
 * once; a second call throws.
 */
package com.beldario.passenger.ui.activity.select.requirement;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class RidingRequirementDialogActivity_ViewBinding extends SimpleActivity_ViewBinding
{
    /**
     * Non-null until unbind; null means the bindings were already cleared.
     */
    private RidingRequirementDialogActivity target52;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View closeButtonView;

    @UiThread
    public RidingRequirementDialogActivity_ViewBinding(RidingRequirementDialogActivity target)
    {
        // Delegates to the two-argument constructor with the decor view as the root for the
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind()
    {
        RidingRequirementDialogActivity target = target52;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind stops at the check above.
        target52 = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        // The base bindings are released last, after this class's listener is gone.
        super.unbind();
    }

    @UiThread
    public RidingRequirementDialogActivity_ViewBinding(final RidingRequirementDialogActivity target, View source)
    {
        super(target, source);
        this.target52 = target;

        // The icon is not stored in a field of the activity; it is looked up only to receive
        // clicks.
        View view = Utils.findRequiredView(source, R.id.ridling_requirement_iv_close, "method 'onClick'");
        closeButtonView = view;
        // Debounced, so rapid repeated taps do not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }
}
