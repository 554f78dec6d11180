/*
 * Binds EnterprisePersonalCenterActivity's ButterKnife fields. The constructor finds the avatar,
 * name, phone and list views under a root view and reads the title array from resources. unbind()
 * drops those four view references and can be called only once.
 */
package com.beldario.passenger.ui.activity.enterprise.center;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EnterprisePersonalCenterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private EnterprisePersonalCenterActivity target;

    @UiThread
    public EnterprisePersonalCenterActivity_ViewBinding(EnterprisePersonalCenterActivity target) {
        // Starts the lookup from the window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterprisePersonalCenterActivity_ViewBinding(EnterprisePersonalCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is absent or the view has another class, and names the
        // field in the error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_center_iv_head, "field 'ivHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_center_tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_center_tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_personal_center_rv, "field 'recyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The titles array is read at bind time, so it is set before initData builds the rows from
        // it.
        target.titles = res.getStringArray(R.array.enterprise_personal_titles);
    }

    @Override
    public void unbind() {
        EnterprisePersonalCenterActivity t = target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        t.ivHead = null;
        t.tvUserName = null;
        t.tvUserPhone = null;
        t.recyclerView = null;

        // The parent binding is released after this class's own four fields are cleared.
        super.unbind();
    }
}
