/*
 * Screen for entering a verification code sent to the stored phone number, driven by
 * CodePresenter. On start it reads the phone from UserPreferences and the uid from the launching
 * intent, then asks the presenter to send a code. A non-blank code in the reply starts a 60-second
 * countdown, and each tick relabels and disables the resend label. When VerifyCodeView reports a
 * full input, the presenter verifies it. Success returns RESULT_OK to the caller and closes the
 * screen; failure clears the input.
 */
package com.beldario.passenger.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import app.util.StringUtils;
import app.util.UserPreferences;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.widget.view.VerifyCodeView;

import app.contract.CodeContract;

public class CodeActivity extends BaseActivity<CodePresenter> implements CodeContract.CodeView, VerifyCodeView.OnInputCompleteListener {
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(R.id.code_tv_tip)
    public TextView tvTip;

    @BindView(R.id.code_tv_time)
    public TextView tvTime;

    @BindView(R.id.code_et)
    public VerifyCodeView etCode;

    @BindString(R.string.enter_code_get)
    public String strGet;
    @BindString(R.string.enter_code_time)
    public String strTime;

    private String phone;
    private String uid;

    public static void start(Activity activity, String uid) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra("uid", uid);
        // Request code 2 is the value LoginActivity.onActivityResult matches so that it also
        // closes after a successful verification.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void initViews() {
        phone = UserPreferences.getPhone();
        uid = getIntent().getStringExtra("uid");
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(uid)) {
            finish();
        }
        tvTip.setText(String.format(getResources().getString(R.string.enter_code_tip), phone));
        etCode.setOnInputCompleteListener(this);
    }

    @Override
    public void initData() {
        getPresenter().sendCode(phone, uid);
    }

    @Override
    public void onCodeComplete(String input) {
        getPresenter().verifyCode(phone, uid, input);
    }

    @OnClick({R.id.code_tv_time, R.id.code_iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_tv_time:
                getPresenter().sendCode(phone, uid);
                break;
            case R.id.code_iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCountdownTick(long second) {
        // Ticks arrive as 0 to COUNTDOWN_SECONDS-1, so i counts down from 59 to 0. At the last
        // tick (second 59), i is 0, and the label shows the get-code text again and becomes
        // clickable.
        int i = (int) (COUNTDOWN_SECONDS - second - 1);
        if (i == 0) {
            tvTime.setText(strGet);
            tvTime.setEnabled(true);
        } else {
            tvTime.setText(String.format(strTime, i));
            tvTime.setEnabled(false);
        }
    }

    @Override
    public void onCodeSent(String code) {
        // A blank or null code, including the null passed for an empty response, leaves the
        // countdown unstarted.
        if (!StringUtils.isBlank(code)) {
            getPresenter().startCountdown(COUNTDOWN_SECONDS);
        }
    }

    @Override
    public void onVerifyResult(boolean isSucceed) {
        if (isSucceed) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Clearing lets the user type a fresh code, and completing it calls onCodeComplete
            // again.
            etCode.clear();
        }
    }

    @Override
    public CodePresenter createPresenter() {
        return new CodePresenter(this);
    }
}
