/*
 * Login screen that takes an 11-digit phone number and hands it to LoginPresenter, which reports
 * back a uid. A non-blank uid opens CodeActivity for a result. When that returns RESULT_OK, this
 * screen also sets RESULT_OK and closes, so its own caller sees a finished login. Until the
 * agreement checkbox is ticked, login is refused with a toast. The tip text under the form turns
 * its 《…》 titles into orange, underline-free links that fetch an agreement URL through the
 * presenter and open it in WebActivity.
 */
package com.beldario.passenger.ui.activity.login;

import android.app.Activity;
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.util.StringUtils;
import app.util.UserPreferences;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.span.NoUnderlineSpan;

import app.constants.AppConstants;

import app.contract.LoginContract;

import com.beldario.passenger.widget.span.LinkClickSpan;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.login_et_phone)
    public EditText etPhone;

    @BindView(R.id.login_btn)
    public Button btn;

    @BindView(R.id.login_checkbox)
    public CheckBox checkBox;

    @BindView(R.id.login_tv_tip)
    public TextView tvTip;

    @BindString(R.string.agreement_content)
    public String agreementContent;
    @BindString(R.string.agreement_tip)
    public String agreementTip;

    /**
     * 设置协议相关文本
     *
     * @param agreementTip 要设置的文本
     * @param textView     文本要设置到的控件
     */
    private void setAgreementText(String agreementTip, TextView textView) {
        // firstStart and firstEnd bound the first 《…》 title, and lastStart and lastEnd bound the
        // last one. The +1 includes the closing 》. In "A《X》B《Y》" the spans are 1–4 and 5–8.
        // With a single title, both pairs cover it. The text must contain 《 and 》, or indexOf
        // returns -1 and setSpan throws.
        int firstStart = agreementTip.indexOf("《");
        int lastStart = agreementTip.lastIndexOf("《");
        int firstEnd = agreementTip.indexOf("》") + 1;
        int lastEnd = agreementTip.lastIndexOf("》") + 1;

        SpannableString spannableString = new SpannableString(agreementTip);
        //去掉下划线
        spannableString.setSpan(new NoUnderlineSpan(), firstStart, firstEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置点击事件
        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first title requests agreement 2 and the last requests agreement 1. The
                // presenter passes the same number back to openAgreement, which uses it to choose
                // the page title.
                getPresenter().getAgreement(2);
            }
        }, firstStart, firstEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getPresenter().getAgreement(1);
            }
        }, lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), firstStart, firstEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_middle)), lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod marks a pressed link with the highlight color; making it transparent
        // keeps a tap from painting a background behind the title.
        textView.setHighlightColor(Color.TRANSPARENT);
        //很重要，缺少会导致点击文本无效
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(spannableString);
    }

    public static void start(Activity activity) {
        // Started for a result so the caller learns, through RESULT_OK, that login and code
        // verification have both completed.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // A phone saved by an earlier successful login request is prefilled. Focus is requested so
        // the field is ready for typing.
        String phone = UserPreferences.getPhone();
        if (!StringUtils.isBlank(phone)) {
            etPhone.setText(phone);
        }
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
    }

    @Override
    public void initData() {
        // Uses the bound agreementTip string, which must contain the 《…》 titles that
        // setAgreementText locates.
        setAgreementText(agreementTip, tvTip);
    }

    @OnTextChanged(value = R.id.login_et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The button is enabled only at exactly 11 characters of raw text. For example, 10 digits,
        // or 11 digits plus a space (12 characters), both disable it. This check does not trim,
        // while onClick trims before sending.
        btn.setEnabled(text.length() == 11);
    }

    @OnClick({R.id.login_btn, R.id.login_iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The break leaves the switch without calling login, so an unticked checkbox only
                // shows the toast.
                if (!checkBox.isChecked()) {
                    showToast(R.string.agreement_tip_please);
                    break;
                }
                String phone = etPhone.getText().toString().trim();
                getPresenter().login(phone);
                break;
            case R.id.login_iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches CodeActivity.start. Any other request, or a cancelled result,
        // keeps this screen open.
        if (resultCode == RESULT_OK && requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginResult(String uid) {
        // A null uid, which the presenter sends for an empty response, lands here with a blank one
        // and shows the error toast.
        if (StringUtils.isBlank(uid)) {
            showToast(R.string.error_sorry);
        } else {
            CodeActivity.start(this, uid);
        }
    }

    @Override
    public void openAgreement(int agreement, String url) {
        // AppConstants maps the agreement number to the page title. The presenter has already
        // expanded the URL with StringUtils.toFullUrl.
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(agreement), url);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }
}
