/*
 * Phone-number change screen launched for result with request code 102. The user enters a new
 * number and asks for a code; a non-blank code in the reply starts a 60-second countdown that
 * drives the resend label. The entered code is then verified by the presenter: success returns the
 * number in the "phone" extra with RESULT_OK, failure clears the code field. The current phone is
 * shown masked.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;

import app.util.UserPreferences;
import app.util.StringUtils;

import app.contract.CodeContract;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter>
        implements CodeContract.CodeView {

    @BindView(R.id.modify_phone_tv_phone)
    public TextView tvPhone;

    @BindView(R.id.modify_phone_et_phone)
    public EditText etPhone;

    @BindView(R.id.modify_phone_et_code)
    public EditText etCode;

    @BindView(R.id.modify_phone_tv_time)
    public TextView tvTime;

    @BindString(R.string.enter_code_get)
    public String strGet;
    @BindString(R.string.enter_code_time)
    public String strTime;

    private static final int countdownSeconds = 60;

    /**
     * Number the latest code was requested for; verification sends this value, not the current
     * text of etPhone, so edits made after requesting a code are not used, and it is null if no
     * code was requested yet.
     */
    private String phone;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        activity.startActivityForResult(intent, 102);
    }

    @OnClick({R.id.modify_phone_tv_time, R.id.modify_phone_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.modify_phone_tv_time:
                String newPhone = etPhone.getText().toString().trim();
                if (StringUtils.isBlank(newPhone)) {
                    ToastUtils.show(R.string.modify_phone_hint);
                    return;
                }
                phone = newPhone;
                getPresenter().sendCode(phone, UserPreferences.getUid());
                break;
            case R.id.modify_phone_btn:
                String code = etCode.getText().toString().trim();
                if (StringUtils.isBlank(code)) {
                    ToastUtils.show(R.string.modify_code_hint);
                    return;
                }
                getPresenter().verifyCode(phone, UserPreferences.getUid(), code);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitle(R.string.title_modify_phone);

        tvPhone.setText(StringUtils.maskPhoneNumber(UserPreferences.getPhone()));
    }

    @Override
    public void onCountdownTick(long number) {
        // intervalRange emits 0 to 59 for 60 seconds, so remaining = 60 - number - 1: tick 0 shows
        // 59, tick 58 shows 1, and tick 59 gives 0, which restores the get-code text and
        // re-enables the label. strTime must be a format string with an integer placeholder.
        int currentTime = (int) (countdownSeconds - number - 1);
        if (currentTime == 0) {
            tvTime.setText(strGet);
            tvTime.setEnabled(true);
        } else {
            tvTime.setText(String.format(strTime, currentTime));
            tvTime.setEnabled(false);
        }
    }

    @Override
    public void onVerifyResult(boolean isSuccess) {
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // 校验码验证不成功
            etCode.setText("");
        }
    }

    @Override
    public void onCodeSent(String code) {
        // An empty or null code, including the null sent when the reply body is null, leaves the
        // label clickable and starts no countdown.
        if (!StringUtils.isBlank(code)) {
            getPresenter().startCountdown(countdownSeconds);
        }
    }

    @Override
    public ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter(this);
    }
}
