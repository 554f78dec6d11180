/*
 * Confirms a passenger's name and phone before an order. The form can be prefilled from the
 * "passenger" extra, from a tap on a saved passenger in the horizontal list, or from
 * ContactListActivity's result. The presenter loads saved passengers into showPassengers, deletes
 * one through the item's delete icon, and saves the form through saveContact. A successful save
 * returns the contact under "contact" and finishes. showPassengers relies on initContactList
 * having already created passengers and passengerAdapter.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;

import app.contract.SelectPassengerContract;

import app.util.NoRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘车人确认页面
 */
public class SelectPassengerActivity extends BaseActivity<SelectPassengerPresenter>
        implements SelectPassengerContract.SelectPassengerView {

    @BindArray(R.array.select_passenger_descs)
    public String[] descs;

    @BindView(R.id.select_passenger_et_name)
    public EditText etName;
    @BindView(R.id.select_passenger_et_phone)
    public EditText etPhone;

    @BindView(R.id.select_passenger_rv_desc)
    public RecyclerView rvDesc;
    @BindView(R.id.select_passenger_rv_contact)
    public RecyclerView rvContact;

    @BindView(R.id.select_passenger_btn)
    public Button btnCall;

    /**
     * Last contact put into the form; its id is reused when saving, so an edited entry keeps that
     * id.
     */
    private ContactBean selectedPassenger;

    private List<ContactBean> passengers;
    private PassengerAdapter passengerAdapter;

    public static void startSelectPassenger(Activity activity, ContactBean contact) {
        Intent intent = new Intent(activity, SelectPassengerActivity.class);
        intent.putExtra("passenger", contact);

        // Request code 13 is what the caller gets back with the saved contact in "contact".
        activity.startActivityForResult(intent, 13);
    }

    @Override
    public void onPreShowDefault() {
        // Opens the picker with request code 14, whose result comes back through onActivityResult
        // below.
        ContactListActivity.startContactList(this);
    }

    @Override
    public void initData() {
        getPresenter().loadContacts();
    }

    private void initContactList() {
        passengers = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvContact.setLayoutManager(layoutManager);
        rvContact.addItemDecoration(new MarginItemDecoration(getContext(), R.dimen.margin_small, false, true));

        passengerAdapter = new PassengerAdapter(getContext(), passengers);
        passengerAdapter.setOnItemClickListener(new PassengerItemClickListener());
        rvContact.setAdapter(passengerAdapter);
    }

    private void initDescList() {
        List<AdapterBean> list = new ArrayList<>();
        // One tile per string in descs, with its icon chosen by position.
        for (int i = 0; i < descs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(descs[i]);
            bean.setImageId(getDescIcon(i));

            list.add(bean);
        }

        // Two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvDesc.setLayoutManager(layoutManager);
        rvDesc.addItemDecoration(new MarginItemDecoration(getContext(), R.dimen.margin_small, false));

        DescAdapter adapter = new DescAdapter(getContext(), list);
        rvDesc.setAdapter(adapter);
    }

    private void fillPassengerInfo(ContactBean contact) {
        // A null contact is ignored and leaves both fields and selectedPassenger as they were.
        if (contact != null) {
            etName.setText(contact.getName());
            etPhone.setText(contact.getPhone());

            selectedPassenger = contact;
        }
    }

    @Override
    public void showPassengers(List<ContactBean> contacts) {
        // Cleared in place because passengerAdapter holds this same list; a null or empty input
        // just shows an empty list.
        passengers.clear();
        if (contacts != null && contacts.size() > 0) {
            passengers.addAll(contacts);
        }

        passengerAdapter.notifyDataSetChanged();
    }

    private int getDescIcon(int index) {
        // Any index other than 0 through 3 gets icon 0. Note that index 2 maps to p4 and index 3
        // to p3.
        int icon = 0;
        switch (index) {
            case 0:
                icon = R.mipmap.icon_select_p1;
                break;
            case 1:
                icon = R.mipmap.icon_select_p2;
                break;
            case 2:
                icon = R.mipmap.icon_select_p4;
                break;
            case 3:
                icon = R.mipmap.icon_select_p3;
                break;
        }

        return icon;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_select_passenger);

        initDescList();
        initContactList();

        // The extra may be absent, and fillPassengerInfo then does nothing.
        ContactBean passenger = (ContactBean) getIntent().getSerializableExtra("passenger");
        fillPassengerInfo(passenger);
    }

    @OnClick({R.id.select_passenger_tv_contact_list, R.id.select_passenger_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_passenger_tv_contact_list:
                // The contact-list link goes through requestPermissionByType rather than opening
                // the picker directly.
                requestPermissionByType(6);
                break;
            case R.id.select_passenger_btn:
                String phone = etPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();

                // The form is saved as a new bean from the trimmed fields. An id is copied only
                // when a passenger was filled in, so without one no id is set.
                ContactBean contact = new ContactBean();
                contact.setPhone(phone);
                contact.setName(name);
                if (selectedPassenger != null) {
                    contact.setId(selectedPassenger.getId());
                }
                getPresenter().saveContact(contact);
                break;
        }
    }

    /**
     * The button is enabled only when the raw phone text is exactly 11 characters long, so 10
     * digits disables it; spaces count here because no trimming happens.
     */
    @OnTextChanged(value = R.id.select_passenger_et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入手机号码格式
        btnCall.setEnabled(s.length() == 11);
    }

    @Override
    public SelectPassengerPresenter createPresenter() {
        return new SelectPassengerPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_passenger;
    }

    public class PassengerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Tapping a chip only fills the form and does not save anything.
            ContactBean passenger = passengers.get(position);
            fillPassengerInfo(passenger);
        }
    }

    @Override
    public void onAddResult(ContactBean contact) {
        // A null result leaves the page open and shows no toast.
        if (contact != null) {
            showToast(R.string.select_passenger_add_success);
            // 添加成功后，返回联系人信息
            Intent intent = new Intent();
            intent.putExtra("contact", contact);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDeleteResult(boolean result) {
        // A successful delete calls initData again, which reruns loadContacts and refreshes the
        // chip list.
        if (result) {
            showToast(R.string.select_passenger_delete_success);
            // 重新加载界面
            initData();
        }
    }

    public class PassengerAdapter extends BaseRecyclerAdapter<ContactBean> {

        public PassengerAdapter(Context context, List<ContactBean> data) {
            super(context, data);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ContactBean contact) {
            holder.setText(R.id.item_sp_contact_tv_name, contact.getName());
            holder.setText(R.id.item_sp_contact_tv_phone, contact.getPhone());

            // 删除
            holder.setItemClickListener(R.id.item_sp_contact_iv, new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // Each bound row captures its own contact, so the icon deletes by that row's
                    // id.
                    getPresenter().deleteContact(contact.getId());
                }
            });
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_select_passenger_contact;
        }
    }

    public class DescAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public DescAdapter(Context context, List<AdapterBean> data) {
            super(context, data);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean adapterBean) {
            // The image id can be 0 for tiles beyond the fourth, since getDescIcon returns 0
            // there.
            holder.setImageRes(R.id.item_sp_desc_iv, adapterBean.getImageId());
            holder.setText(R.id.item_sp_desc_tv, adapterBean.getTitle());
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_select_passenger_desc;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the contact picker launched with request code 14 are handled; a
        // cancelled pick fails the RESULT_OK check and changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            if (data != null) {
                ContactBean contact = (ContactBean) data.getSerializableExtra("contact");
                fillPassengerInfo(contact);
            }
        }
    }
}
