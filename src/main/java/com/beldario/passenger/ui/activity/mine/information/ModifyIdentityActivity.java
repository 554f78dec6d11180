/*
 * Form that collects a real name and an identity number and returns them to the launching activity
 * as the extras "realName" and "idCard" with RESULT_OK, without any network call of its own. The
 * user's phone is shown masked for context. Each field is trimmed and must not be blank, otherwise
 * a hint toast is shown and the screen stays open.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

import app.util.UserPreferences;
import app.util.StringUtils;

/**
 * 修改身份验证
 */
public class ModifyIdentityActivity extends SimpleActivity {

    @BindView(R.id.modify_identity_tv_phone)
    public TextView tvPhone;

    @BindView(R.id.modify_identity_et_name)
    public EditText etName;

    @BindView(R.id.modify_identity_et_number)
    public EditText etNumber;

    /**
     * Launched for result with request code 103, which the caller's onActivityResult must match to
     * pick up the two extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyIdentityActivity.class);
        activity.startActivityForResult(intent, 103);
    }

    @OnClick(R.id.modify_identity_btn)
    public void OnClick(View v) {
        // The name is checked before the number, so with both empty only the name hint appears.
        if (v.getId() == R.id.modify_identity_btn) {
            String name = etName.getText().toString().trim();
            if (StringUtils.isBlank(name)) {
                ToastUtils.show(R.string.modify_identity_name_hint);
                return;
            }
            String number = etNumber.getText().toString().trim();
            if (StringUtils.isBlank(number)) {
                ToastUtils.show(R.string.modify_identity_number_hint);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("realName", name);
            intent.putExtra("idCard", number);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_identity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitle(R.string.title_modify_identity);

        tvPhone.setText(StringUtils.maskPhoneNumber(UserPreferences.getPhone()));
    }
}
