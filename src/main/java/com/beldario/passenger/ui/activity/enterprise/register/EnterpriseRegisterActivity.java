/*
 * Runs the enterprise registration form: a contact phone gets a code, the form is checked, the
 * code is verified, then the registration is submitted. Tapping the time label stores the phone
 * and asks the presenter for a code; a non-blank code sets codeVerified and starts a 60-tick
 * countdown that drives the label. The submit button validates fields in order and calls
 * verifyCode, and on success onVerifyResult builds the map that submitRegister sends; a successful
 * result shows a toast and closes the screen. The city comes back from the city list through
 * onActivityResult, and the size from a lazily built options picker.
 */
package com.beldario.passenger.ui.activity.enterprise.register;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.span.NoUnderlineSpan;

import app.constants.AppConstants;

import app.util.UserPreferences;
import app.util.StringUtils;

import app.contract.EnterpriseRegisterContract;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.beldario.passenger.widget.span.LinkClickSpan;

public class EnterpriseRegisterActivity extends BaseActivity<EnterpriseRegisterPresenter> implements EnterpriseRegisterContract.RegisterView {
    private static final int COUNTDOWN_SECONDS = 60;
    @BindString(R.string.enterprise_register_tip)
    public String agreementTip;
    @BindView(R.id.enterprise_register_checkbox)
    public CheckBox checkBox;
    @BindView(R.id.enterprise_register_checkbox_follow)
    public CheckBox checkBoxFollow;
    @BindView(R.id.enterprise_register_et_city)
    public EditText etCity;
    @BindView(R.id.enterprise_register_et_code)
    public EditText etCode;
    @BindView(R.id.enterprise_register_et_contect_name)
    public EditText etContectName;
    @BindView(R.id.enterprise_register_et_contect_phone)
    public EditText etContectPhone;
    @BindView(R.id.enterprise_register_et_name)
    public EditText etName;
    @BindView(R.id.enterprise_register_et_size)
    public EditText etSize;
    /**
     * The phone stored when a code was requested; verifyCode and the registration map use it
     * rather than the field's current text.
     */
    private String phone;
    /**
     * Built from sizeStrs in initData; the picker shows it and maps the chosen index back to text.
     */
    private List<String> sizeList;
    @BindArray(R.array.enterprise_register_sizes)
    public String[] sizeStrs;
    /**
     * Built on first use by showSizePicker and reused afterwards; releasePicker clears it.
     */
    private OptionsPickerView sizePicker;
    @BindString(R.string.enter_code_get)
    public String strGet;
    @BindString(R.string.enter_code_time)
    public String strTime;
    @BindView(R.id.enterprise_register_tv_time)
    public TextView tvTime;
    @BindView(R.id.enterprise_register_tv_agree)
    public TextView tvTip;
    /**
     * Set only from the city list result; its name and id go into the registration map.
     */
    private CityBean selectedCity = null;
    /**
     * Becomes true once a non-blank code comes back and is never reset here; submit refuses to go
     * on until it is true.
     */
    private boolean codeVerified = false;

    private void releasePicker() {
        BasePickerView pickerDialog = this.sizePicker;
        // Release happens only when isShowing() returns true. Otherwise the picker and its reference stay
        // as they are.
        if (pickerDialog == null || !pickerDialog.isShowing()) {
            return;
        }
        this.sizePicker.dismiss();
        this.sizePicker = null;
    }

    // Makes the part between the book title marks a clickable agreement link
    private void applyAgreementLink(String content, TextView textView) {
        // end is one past the closing mark, so the span covers both marks: for "Agree 《Terms》"
        // start is 6 and end is 13.
        int start = content.indexOf("\u300a");
        int end = content.indexOf("\u300b") + 1;
        SpannableString spannableString = new SpannableString(content);
        // The same range carries three spans: no underline, click and colour.
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the link asks the presenter for agreement type 5, which comes back
                // through openAgreement.
                getPresenter().requestAgreement(5);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the tap highlight, and LinkMovementMethod is what delivers
        // touches on the text to clickable spans such as the link.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    private void showSizePicker() {
        if (this.sizePicker == null) {
            // The select listener turns the first wheel's index back into text, so sizeList must
            // already be set by initData.
            this.sizePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    etSize.setText(sizeList.get(options1));
                }
            }).isDialog(false).setItemVisibleCount(5).setLineSpacingMultiplier(3.0f).isAlphaGradient(false).setTitleText(getResources().getString(R.string.enterprise_register_size)).build();
            // setPicker runs only when the picker is built; later calls just show the same
            // instance.
            this.sizePicker.setPicker(this.sizeList);
        }
        this.sizePicker.show();
    }

    @Override
    public EnterpriseRegisterPresenter createPresenter() {
        return new EnterpriseRegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_register;
    }

    @Override
    public void initData() {
        // Arrays.asList wraps the bound array, so the list has a fixed size.
        this.sizeList = Arrays.asList(this.sizeStrs);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_register);
        applyAgreementLink(this.agreementTip, this.tvTip);
    }

    @Override
    public void onCodeReceived(String code) {
        if (StringUtils.isBlank(code)) {
            return;
        }
        this.codeVerified = true;
        // The count is 60, matching the 60 that updateCountdown subtracts from.
        getPresenter().startCountdown(60);
    }

    @Override
    public void onRegisterResult(boolean isSuccess) {
        // A false result does nothing here, so the form stays open.
        if (isSuccess) {
            showToast(R.string.enterprise_register_success);
            finish();
        }
    }

    @Override
    public void onVerifyResult(boolean isSuccess) {
        if (isSuccess) {
            // Only reached after a successful verify; city_id is the id turned into a string and
            // is_follow is "1" or "0" from the follow checkbox.
            Map map = new HashMap();
            map.put("name", this.etName.getText().toString().trim());
            map.put("city", this.selectedCity.getName());
            map.put("city_id", "" + this.selectedCity.getId());
            map.put("scale", this.etSize.getText().toString().trim());
            map.put("contacts_name", this.etContectName.getText().toString().trim());
            map.put("phone", this.phone);
            map.put("is_follow", this.checkBoxFollow.isChecked() ? "1" : "0");
            getPresenter().submitRegister(map);
        }
    }

    @Override
    public void openAgreement(int type, String url) {
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(type), url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) with request code 3 and non-null data is handled; anything else
        // leaves the city unchanged.
        if (resultCode != -1 || requestCode != 3 || data == null) {
            return;
        }
        CityBean cityBean = (CityBean) data.getSerializableExtra("city");
        this.selectedCity = cityBean;
        this.etCity.setText(cityBean.getName());
    }

    @OnClick({R.id.enterprise_register_btn, R.id.enterprise_register_tv_time, R.id.enterprise_register_et_city, R.id.enterprise_register_et_size})
    public void onClick(View view) {
        // All four bound views share this handler, which branches on the clicked view's id.
        int id = view.getId();
        if (id == R.id.enterprise_register_btn) {
            // Checks run in the order name, city, size, contact name, code flag, code text,
            // agreement box; the first failure shows its toast and stops.
            if (StringUtils.isBlank(this.etName.getText().toString().trim())) {
                ToastUtils.show(R.string.enterprise_register_name);
                return;
            }
            if (StringUtils.isBlank(this.etCity.getText().toString().trim())) {
                ToastUtils.show(R.string.enterprise_register_city);
                return;
            }
            if (StringUtils.isBlank(this.etSize.getText().toString().trim())) {
                ToastUtils.show(R.string.enterprise_register_size);
                return;
            }
            if (StringUtils.isBlank(this.etContectName.getText().toString().trim())) {
                ToastUtils.show(R.string.enterprise_register_contact_name);
                return;
            }
            // A code must have come back from requestCode before the typed code is looked at.
            if (!this.codeVerified) {
                ToastUtils.show(R.string.enterprise_register_code_please);
                return;
            }
            String code = this.etCode.getText().toString().trim();
            if (StringUtils.isBlank(code)) {
                ToastUtils.show(R.string.enterprise_register_code);
                return;
            } else if (!this.checkBox.isChecked()) {
                ToastUtils.show(R.string.enterprise_register_tip_please);
                return;
            } else {
                // Verification uses the stored phone and the current user id; registration itself
                // starts only when onVerifyResult reports success.
                getPresenter().verifyCode(this.phone, UserPreferences.getUid(), code);
                return;
            }
        }
        if (id == R.id.enterprise_register_et_city) {
            // The chosen city returns through onActivityResult.
            CityListActivity.launch(this);
        } else if (id == R.id.enterprise_register_et_size) {
            showSizePicker();
        } else if (id == R.id.enterprise_register_tv_time) {
            // Only a phone that a code is requested for is stored; a blank entry keeps the earlier
            // one.
            String phone = this.etContectPhone.getText().toString().trim();
            if (StringUtils.isBlank(phone)) {
                ToastUtils.show(R.string.enterprise_register_contact_phone);
            } else {
                this.phone = phone;
                getPresenter().requestCode(this.phone, UserPreferences.getUid());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed before the base class tears down the activity.
        releasePicker();
        super.onDestroy();
    }

    @Override
    public void updateCountdown(long current) {
        // seconds left of the 60 second countdown
        int i = (int) ((60 - current) - 1);
        // Ticks run 0 to 59: tick 0 shows 59, tick 58 shows 1, and tick 59 gives 0, which restores
        // the get-code text and re-enables the label.
        if (i == 0) {
            this.tvTime.setText(this.strGet);
            this.tvTime.setEnabled(true);
        } else {
            // While counting, the label shows the seconds left and stays disabled, so no new code
            // can be requested.
            this.tvTime.setText(String.format(this.strTime, i));
            this.tvTime.setEnabled(false);
        }
    }
}
