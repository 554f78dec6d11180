/*
 * Binds EnterpriseCenterActivity's ButterKnife fields. The constructor looks up the two views
 * under a root view and loads the four string arrays from resources, and unbind() clears the view
 * references exactly once.
 */
package com.beldario.passenger.ui.activity.enterprise.center;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EnterpriseCenterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private EnterpriseCenterActivity target;

    @UiThread
    public EnterpriseCenterActivity_ViewBinding(EnterpriseCenterActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseCenterActivity_ViewBinding(EnterpriseCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view has another type, and the quoted field name
        // appears in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.enterprise_center_name, "field 'tvName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_center_rv, "field 'recyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.titles = res.getStringArray(R.array.enterprise_center_titles);
        target.subTitles1 = res.getStringArray(R.array.enterprise_center_subtitles1);
        target.subTitles2 = res.getStringArray(R.array.enterprise_center_subtitles2);
        target.subTitles3 = res.getStringArray(R.array.enterprise_center_subtitles3);
    }

    @Override
    public void unbind() {
        EnterpriseCenterActivity t = target;
        // A second unbind throws rather than being ignored. The string arrays are left in place
        // because they are not views.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        t.tvName = null;
        t.recyclerView = null;

        // The base class clears its own bindings after this class has cleared its fields.
        super.unbind();
    }
}
