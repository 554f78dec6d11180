/*
 * Form for adding or editing an emergency contact, with a phone number, a name and a switch. start
 * passes an optional contact as a serializable extra and launches with request code 16, and
 * initData prefills the fields from that contact. The button checks both fields and hands them to
 * the shared list presenter. A successful save sets RESULT_OK and finishes, which makes the list
 * screen reload. The list-only callbacks are left empty.
 */
package com.beldario.passenger.ui.activity.mine.emergency;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.bean.EmergencyContactBean;

import app.util.StringUtils;

import java.util.List;

import app.contract.EmergencyContactContract;

/**
 * desc: 紧急联系人
 */

public class EmergencyContactAddActivity extends BaseActivity<EmergencyContactListPresenter>
        implements EmergencyContactContract.EmergencyContactView {

    @BindView(R.id.emergency_contact_add_et_phone)
    public EditText etPhone;

    @BindView(R.id.emergency_contact_add_et_name)
    public EditText etName;

    @BindView(R.id.emergency_contact_add_switch)
    public SwitchCompat switchCompat;

    /**
     * The contact being edited, or null when adding a new one.
     */
    private EmergencyContactBean contact;

    public static void start(Activity activity, EmergencyContactBean contact) {
        Intent intent = new Intent(activity, EmergencyContactAddActivity.class);
        intent.putExtra("emergencyContact", contact);
        // Request code 16 is the one EmergencyContactListActivity checks in onActivityResult.
        activity.startActivityForResult(intent, 16);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact_add;
    }

    @Override
    public void initData() {
        contact = (EmergencyContactBean) getIntent().getSerializableExtra("emergencyContact");
        if (null != contact) {
            etPhone.setText(contact.getPhone());
            // Puts the cursor at the end of each prefilled text.
            etPhone.setSelection(contact.getPhone().length());
            etName.setText(contact.getName());
            etName.setSelection(contact.getName().length());
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_emergency_contact_add);
    }

    @OnClick(R.id.emergency_contact_add_btn)
    public void onClick() {
        // Input is trimmed, so whitespace-only text counts as blank. The phone is checked before
        // the name, and only the first missing field is reported.
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show(R.string.please_enter_phone);
            return;
        }
        String name = etName.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            ToastUtils.show(R.string.please_enter_name);
            return;
        }

        // The switch is sent as "1" when on and "0" when off.
        String openEmergency = switchCompat.isChecked() ? "1" : "0";
        // A new contact sends an empty id; an edit sends the existing contact's id.
        String contactId = null == contact ? "" : contact.getId();
        getPresenter().saveContact(phone, name, openEmergency, contactId);
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        // On failure the form stays open with its input intact.
        if (isSuccess) {
            showToast(R.string.emergency_contact_add_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public EmergencyContactListPresenter createPresenter() {
        return new EmergencyContactListPresenter(this);
    }

    @Override
    public void onContactsLoaded(List<EmergencyContactBean> data) {

    }

    @Override
    public void onDeleteResult(boolean isSuccess) {

    }
}
