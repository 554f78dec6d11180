/*
 * Nickname editor launched for result with request code 101: the current name arrives in the
 * "name" extra and is prefilled, and the trimmed new name is returned in the same "name" extra
 * with RESULT_OK. A blank entry shows a hint toast and keeps the screen open.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

import app.util.StringUtils;

/**
 * 修改昵称
 */
public class ModifyNameActivity extends SimpleActivity {

    @BindView(R.id.modify_name_et)
    public EditText etName;

    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, ModifyNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, 101);
    }

    @OnClick(R.id.modify_name_btn)
    public void OnClick(View v) {
        if (v.getId() == R.id.modify_name_btn) {
            String name = etName.getText().toString().trim();
            if (StringUtils.isBlank(name)) {
                ToastUtils.show(R.string.modify_name_hint);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setTitle(R.string.title_modify_name);

        String name = getIntent().getStringExtra("name");
        // A blank or missing incoming name leaves the field empty; otherwise the cursor is placed
        // at the end of the prefilled text, for example after the fifth character of a
        // five-character name.
        if (!StringUtils.isBlank(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
        }
    }
}
