/*
 * Collects an enterprise registration form and sends it through EnterpriseRegisterPresenter, which
 * calls back into onRegisterResult and openAgreement. start passes an EnterpriseApplyInfoBean
 * under the key "enterpriseApplyInfoBean", and initData reads that key back to prefill the fields.
 * When the bean has is_verify equal to 0, the form is locked and the button is disabled. The city
 * comes back from CityListActivity through onActivityResult, and the size comes from a lazily
 * built options picker. On submit, the fields are checked in order before a parameter map is
 * built. The city name and city_id in that map are taken from selectedCity, not from the text
 * field.
 */
package com.beldario.passenger.ui.activity.enterprise.register.two;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.span.NoUnderlineSpan;
import com.beldario.passenger.widget.view.NoTouchLinearLayout;

import app.util.StringUtils;
import app.util.UserPreferences;
import app.constants.AppConstants;
import app.contract.RegisterContract;
import com.beldario.passenger.widget.span.LinkClickSpan;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseRegisterActivity extends BaseActivity<EnterpriseRegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.enterprise_register_root)
    public NoTouchLinearLayout rootView;
    @BindView(R.id.enterprise_register_et_name)
    public EditText etName;
    @BindView(R.id.enterprise_register_et_city)
    public EditText etCity;
    @BindView(R.id.enterprise_register_et_size)
    public EditText etSize;
    @BindView(R.id.enterprise_register_et_contect_name)
    public EditText etContectName;
    @BindView(R.id.enterprise_register_checkbox)
    public CheckBox checkBox;
    @BindView(R.id.enterprise_register_tv_agree)
    public TextView tvTip;
    @BindView(R.id.enterprise_register_btn)
    public Button btnRegister;
    @BindView(R.id.enterprise_register_tv_reason)
    public TextView tvReason;

    @BindArray(R.array.enterprise_register_sizes)
    public String[] sizeStrs;
    @BindString(R.string.enterprise_register_tip)
    public String agreementTip;

    /**
     * City sent on submit, set either from the prefill bean or from the city list result; the
     * visible etCity text is only its display.
     */
    private CityBean selectedCity;
    /**
     * Fixed-size list view over sizeStrs, so picker index options1 maps straight to the same array
     * entry.
     */
    private List<String> sizeOptions;
    /**
     * Created on first use by showSizePicker, then reused until dismissPicker clears it.
     */
    private OptionsPickerView<String> picker;

    /**
     * The extra key must match the one initData reads, or the form opens empty and editable.
     */
    public static void start(Fragment fragment, EnterpriseApplyInfoBean infoBean) {// 至指定页面
        Intent oneIntent = new Intent(fragment.getActivity(), EnterpriseRegisterActivity.class);
        oneIntent.putExtra("enterpriseApplyInfoBean", infoBean);
        fragment.startActivity(oneIntent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_register;
    }

    @Override
    public void initData() {
        sizeOptions = Arrays.asList(sizeStrs);
        // Default button label, kept only when the form stays editable.
        String txt = getResources().getString(R.string.register_free);
        boolean canEdit = true;
        EnterpriseApplyInfoBean bean = (EnterpriseApplyInfoBean) getIntent().getSerializableExtra("enterpriseApplyInfoBean");
        if (bean != null) {
            //企业名称
            String entName = bean.getName();
            if (!StringUtils.isBlank(entName)) {
                etName.setText(entName);
                // Places the cursor after the prefilled name rather than at its start.
                etName.setSelection(entName.length());
            }

            etCity.setText(bean.getCity());
            etSize.setText(bean.getScale());
            etContectName.setText(bean.getContacts_name());
            tvReason.setText(bean.getReason());

            // Rebuilds the city from the bean so a resubmit without reopening the city list still
            // sends the stored city_id.
            selectedCity = new CityBean();
            selectedCity.setId(bean.getCity_id());
            selectedCity.setName(bean.getCity());

            // A bean with is_verify 0 locks the form and relabels the button with register_verify;
            // any other value, or no bean at all, leaves it editable with register_free.
            if (bean.getIs_verify() == 0) {
                canEdit = false;
                txt = getResources().getString(R.string.register_verify);
            }
        }

        if (canEdit) {
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etName.requestFocus();
        }
        // The same canEdit flag drives touch blocking on the root, the button's enabled state and
        // its label, so the three always agree.
        rootView.setNoTouchEvent(!canEdit);
        btnRegister.setEnabled(canEdit);
        btnRegister.setText(txt);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_register);
        // Must run after the bindings have filled agreementTip and tvTip.
        highlightAgreementLink(agreementTip, tvTip);
    }

    @Override
    public void openAgreement(int type, String agreementUrl) {
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(type), agreementUrl);
    }

    @Override
    public EnterpriseRegisterPresenter createPresenter() {
        return new EnterpriseRegisterPresenter(this);
    }

    @Override
    public void onRegisterResult(boolean success) {
        // On failure the screen stays open with its input intact so the user can retry.
        if (success) {
            showToast(R.string.enterprise_register_success);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 3 and non-null data is handled; a null "city" extra
        // leaves the previous choice in place.
        if (resultCode == RESULT_OK) {
            // 3: city list request
            if (requestCode == 3 && data != null) {
                CityBean city = (CityBean) data.getSerializableExtra("city");
                if (city != null) {
                    // Replacing selectedCity together with the text keeps the submitted city_id in
                    // step with what is shown.
                    selectedCity = city;
                    etCity.setText(city.getName());
                }
            }
        }
    }

    @OnClick({R.id.enterprise_register_et_city, R.id.enterprise_register_et_size, R.id.enterprise_register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_register_et_city:
                // 选择城市
                CityListActivity.launch(this);
                break;
            case R.id.enterprise_register_et_size:
                showSizePicker();
                break;
            // Checks run in the order name, city, size, contact name, agreement box; the first
            // failure shows its toast and returns without any request.
            case R.id.enterprise_register_btn:
                //注册 name city size contect_name
                String name = etName.getText().toString().trim();
                if (StringUtils.isBlank(name)) {
                    ToastUtils.show(R.string.enterprise_register_name);
                    return;
                }

                String city = etCity.getText().toString().trim();
                if (StringUtils.isBlank(city)) {
                    ToastUtils.show(R.string.enterprise_register_city);
                    return;
                }

                String size = etSize.getText().toString().trim();
                if (StringUtils.isBlank(size)) {
                    ToastUtils.show(R.string.enterprise_register_size);
                    return;
                }

                String contactName = etContectName.getText().toString().trim();
                if (StringUtils.isBlank(contactName)) {
                    ToastUtils.show(R.string.enterprise_register_contact_name);
                    return;
                }

                if (!checkBox.isChecked()) {
                    ToastUtils.show(R.string.enterprise_register_tip_please);
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("uid", UserPreferences.getUid());
                params.put("phone", UserPreferences.getPhone());
                params.put("name", name);
                // City name and id come from selectedCity; the etCity check above only confirms
                // that some city text is present.
                params.put("city", selectedCity.getName());
                // Concatenation turns the id into a string, e.g. 12 becomes "12", because the map
                // holds only strings.
                params.put("city_id", selectedCity.getId() + "");
                params.put("scale", size);
                params.put("contacts_name", contactName);

                getPresenter().register(params);
                break;
        }
    }


    private void highlightAgreementLink(String tipStr, TextView tvTip) {
        int startPos = tipStr.indexOf("《");
        int endPos = tipStr.indexOf("》") + 1;

        SpannableString ss = new SpannableString(tipStr);
        ss.setSpan(new NoUnderlineSpan(), startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new LinkClickSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Requests the agreement of type 5; the presenter opens it only if the server
                // returns a non-blank URL.
                getPresenter().loadAgreement(5);
            }
        }, startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), startPos, endPos,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // A transparent highlight stops the link text from flashing a background colour when
        // tapped.
        tvTip.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, clickable spans in a TextView get no taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(ss);
    }

    /**
     * Builds the picker once, with five visible rows, outside taps not cancelling it, and the size
     * prompt as its title; later calls only show it again.
     */
    private void showSizePicker() {
        if (picker == null) {
            picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the single picker column, which holds sizeOptions.
                    String size = sizeOptions.get(options1);
                    etSize.setText(size);
                }
            }).isDialog(false)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0f)
                    .setOutSideCancelable(false)
                    .setTitleText(getResources().getString(R.string.enterprise_register_size))
                    .build();

            picker.setPicker(sizeOptions);
        }

        picker.show();
    }

    /**
     * The picker is dismissed and released only while it is showing; a hidden picker is kept.
     */
    private void dismissPicker() {
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
            picker = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the picker from outliving the activity's views.
        dismissPicker();
        super.onDestroy();
    }
}
