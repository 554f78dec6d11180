/*
 * Binds the registration form's views, click listeners and resource values into an
 * EnterpriseRegisterActivity and undoes that on unbind. The constructor finds each view by id
 * under the given root and assigns it to the activity's fields. The city field, size field, time
 * label and submit button each get a debouncing listener that passes the clicked view to the
 * activity's single onClick, which branches on its id. It then loads the size array and three
 * strings, and unbind nulls the fields, detaches the four listeners and throws
 * IllegalStateException if called again.
 */
package com.beldario.passenger.ui.activity.enterprise.register;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class EnterpriseRegisterActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private EnterpriseRegisterActivity target;
    /**
     * The four clickable views are kept so unbind can detach their listeners; the button has no
     * activity field of its own.
     */
    private View viewBtn;
    private View viewTvTime;
    private View viewEtCity;
    private View viewEtSize;

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(EnterpriseRegisterActivity enterpriseRegisterActivity) {
        // Uses the window's decor view, so ids are looked up across the whole activity layout.
        this(enterpriseRegisterActivity, enterpriseRegisterActivity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseRegisterActivity_ViewBinding(final EnterpriseRegisterActivity enterpriseRegisterActivity, View view) {
        super(enterpriseRegisterActivity, view);
        this.target = enterpriseRegisterActivity;
        enterpriseRegisterActivity.etName = Utils.findRequiredViewAsType(view, R.id.enterprise_register_et_name, "field 'etName'", EditText.class);
        // The city field is both a stored field and a click target, so one lookup feeds both;
        // ButterKnife reports a missing id using this description.
        View findRequiredView = Utils.findRequiredView(view, R.id.enterprise_register_et_city, "field 'etCity' and method 'onClick'");
        enterpriseRegisterActivity.etCity = Utils.castView(findRequiredView, R.id.enterprise_register_et_city, "field 'etCity'", EditText.class);
        this.viewEtCity = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onClick can tell which of the four was
                // tapped.
                enterpriseRegisterActivity.onClick(clickedView);
            }
        });
        // Same pattern as the city field: the size field is stored and also clickable, and a tap
        // opens the picker in the activity.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.enterprise_register_et_size, "field 'etSize' and method 'onClick'");
        enterpriseRegisterActivity.etSize = Utils.castView(findRequiredView2, R.id.enterprise_register_et_size, "field 'etSize'", EditText.class);
        this.viewEtSize = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                enterpriseRegisterActivity.onClick(clickedView);
            }
        });
        enterpriseRegisterActivity.etContectName = Utils.findRequiredViewAsType(view, R.id.enterprise_register_et_contect_name, "field 'etContectName'", EditText.class);
        enterpriseRegisterActivity.etContectPhone = Utils.findRequiredViewAsType(view, R.id.enterprise_register_et_contect_phone, "field 'etContectPhone'", EditText.class);
        enterpriseRegisterActivity.etCode = Utils.findRequiredViewAsType(view, R.id.enterprise_register_et_code, "field 'etCode'", EditText.class);
        // The countdown label doubles as the get-code button, so it needs both the field and the
        // listener.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.enterprise_register_tv_time, "field 'tvTime' and method 'onClick'");
        enterpriseRegisterActivity.tvTime = Utils.castView(findRequiredView3, R.id.enterprise_register_tv_time, "field 'tvTime'", TextView.class);
        this.viewTvTime = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                enterpriseRegisterActivity.onClick(clickedView);
            }
        });
        enterpriseRegisterActivity.checkBoxFollow = Utils.findRequiredViewAsType(view, R.id.enterprise_register_checkbox_follow, "field 'checkBoxFollow'", CheckBox.class);
        enterpriseRegisterActivity.checkBox = Utils.findRequiredViewAsType(view, R.id.enterprise_register_checkbox, "field 'checkBox'", CheckBox.class);
        enterpriseRegisterActivity.tvTip = Utils.findRequiredViewAsType(view, R.id.enterprise_register_tv_agree, "field 'tvTip'", TextView.class);
        // The submit button is only a click target; the activity holds no field for it.
        this.viewBtn = Utils.findRequiredView(view, R.id.enterprise_register_btn, "method 'onClick'");
        this.viewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                enterpriseRegisterActivity.onClick(clickedView);
            }
        });
        // initData turns sizeStrs into the picker list and updateCountdown formats strTime, so
        // these values must be set before either runs.
        Resources resources = view.getContext().getResources();
        enterpriseRegisterActivity.sizeStrs = resources.getStringArray(R.array.enterprise_register_sizes);
        enterpriseRegisterActivity.agreementTip = resources.getString(R.string.enterprise_register_tip);
        enterpriseRegisterActivity.strGet = resources.getString(R.string.enter_code_get);
        enterpriseRegisterActivity.strTime = resources.getString(R.string.enter_code_time);
    }

    @Override
    public void unbind() {
        EnterpriseRegisterActivity enterpriseRegisterActivity = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (enterpriseRegisterActivity != null) {
            this.target = null;
            enterpriseRegisterActivity.etName = null;
            enterpriseRegisterActivity.etCity = null;
            enterpriseRegisterActivity.etSize = null;
            enterpriseRegisterActivity.etContectName = null;
            enterpriseRegisterActivity.etContectPhone = null;
            enterpriseRegisterActivity.etCode = null;
            enterpriseRegisterActivity.tvTime = null;
            enterpriseRegisterActivity.checkBoxFollow = null;
            enterpriseRegisterActivity.checkBox = null;
            enterpriseRegisterActivity.tvTip = null;
            // Listeners are removed through the views kept here, because the matching activity
            // fields were nulled just above.
            this.viewEtCity.setOnClickListener(null);
            this.viewEtCity = null;
            this.viewEtSize.setOnClickListener(null);
            this.viewEtSize = null;
            this.viewTvTime.setOnClickListener(null);
            this.viewTvTime = null;
            this.viewBtn.setOnClickListener(null);
            this.viewBtn = null;
            // The base binding is released last, after this class's own fields and listeners.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
