/*
 * Fills EnterpriseRegisterActivity's annotated fields from a root view: the nine views, the size
 * string array and the agreement tip string. It also attaches debounced click listeners to the
 * city field, the size field and the register button, and each listener forwards the clicked view
 * to the activity's single onClick. unbind reverses this by nulling every view field and detaching
 * the three listeners, and it can run only once per binding.
 */
package com.beldario.passenger.ui.activity.enterprise.register.two;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;
import com.beldario.passenger.widget.view.NoTouchLinearLayout;

public class EnterpriseRegisterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private EnterpriseRegisterActivity target;

    /**
     * The three clickable views are held here so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View view2131296530;
    private View view2131296533;
    private View view2131296538;

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(EnterpriseRegisterActivity target) {
        // Uses the window's decor view as the root, so every id must be found somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(final EnterpriseRegisterActivity target, View source) {
        super(target, source);

        this.target=target;

        View view;
        // findRequiredViewAsType throws with the given field description if the id is missing or
        // the view has the wrong type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.enterprise_register_root, "field 'rootView'", NoTouchLinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.enterprise_register_et_name, "field 'etName'", EditText.class);
        // One lookup serves both the etCity field and its click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.enterprise_register_et_city, "field 'etCity' and method 'onClick'");
        target.etCity = Utils.castView(view, R.id.enterprise_register_et_city, "field 'etCity'", EditText.class);
        view2131296533 = view;
        // The debouncing listener drops repeated taps that arrive before the previous one is
        // handled, which keeps duplicate city screens from opening.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_register_et_size, "field 'etSize' and method 'onClick'");
        target.etSize = Utils.castView(view, R.id.enterprise_register_et_size, "field 'etSize'", EditText.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etContectName = Utils.findRequiredViewAsType(source, R.id.enterprise_register_et_contect_name, "field 'etContectName'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.enterprise_register_checkbox, "field 'checkBox'", CheckBox.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.enterprise_register_tv_agree, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.enterprise_register_btn, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.enterprise_register_btn, "field 'btnRegister'", Button.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.enterprise_register_tv_reason, "field 'tvReason'", TextView.class);

        // Resources come from the root view's context, so the array and string follow that
        // context's configuration.
        Resources res = source.getContext().getResources();
        target.sizeStrs = res.getStringArray(R.array.enterprise_register_sizes);
        target.agreementTip = res.getString(R.string.enterprise_register_tip);


    }

    @Override
    public void unbind() {
        EnterpriseRegisterActivity target = this.target;
        // A second unbind fails fast instead of dereferencing cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before any field is released.
        this.target = null;

        target.rootView = null;
        target.etName = null;
        target.etCity = null;
        target.etSize = null;
        target.etContectName = null;
        target.checkBox = null;
        target.tvTip = null;
        target.btnRegister = null;
         target.tvReason=null;

        // Detaching listeners drops the anonymous classes' references to the activity.
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;

        // The superclass is unbound last, after this class's own bindings are released.
        super.unbind();
    }
}
