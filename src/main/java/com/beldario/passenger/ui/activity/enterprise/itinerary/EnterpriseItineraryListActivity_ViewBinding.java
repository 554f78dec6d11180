/*
 * Butter Knife view binding for the itinerary list. It fills the activity's recyclerView from the
 * shared list layout after the base-class binding has run, and unbind clears the field before
 * passing control to the base unbind. It can be unbound only once.
 */
package com.beldario.passenger.ui.activity.enterprise.itinerary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateActivity_ViewBinding;

public class EnterpriseItineraryListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
    private EnterpriseItineraryListActivity activity;

    @UiThread
    public EnterpriseItineraryListActivity_ViewBinding(EnterpriseItineraryListActivity activity) {
        // Binds against the window's decor view, so the RecyclerView is looked up across the whole
        // content hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseItineraryListActivity_ViewBinding(EnterpriseItineraryListActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        // Butter Knife throws if the view is missing or is not a RecyclerView, so the layout must
        // contain base_state_list_rv.
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_state_list_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterpriseItineraryListActivity activity = this.activity;
        // A second unbind throws rather than clearing fields twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.recyclerView = null;

        super.unbind();
    }
}
