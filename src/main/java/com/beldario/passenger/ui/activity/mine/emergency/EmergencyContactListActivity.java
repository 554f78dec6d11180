/*
 * Lists the user's emergency contacts, followed by a fixed trailing row for adding one. setupList
 * seeds the list with only that add row. onContactsLoaded rebuilds it as the loaded contacts
 * followed by the same add row, so the add row is always last. Contact rows swipe to reveal manage
 * and delete actions: manage opens EmergencyContactAddActivity with that contact, and delete goes
 * through the presenter. A successful delete, or a RESULT_OK return with request code 16, reloads
 * page 1.
 */
package com.beldario.passenger.ui.activity.mine.emergency;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.EmergencyContactBean;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.view.SwipeMenuLayout;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.contract.EmergencyContactContract;
import app.util.NoRepeatClickListener;

/**
 * desc: 紧急联系人
 */

public class EmergencyContactListActivity extends BaseActivity<EmergencyContactListPresenter> implements EmergencyContactContract.EmergencyContactView {

    @BindView(R.id.emergency_contact_rv)
    public RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter; its last element is always addItem.
     */
    private List<EmergencyContactBean> contacts;

    private EmergencyContactAdapter adapter;

    /**
     * Placeholder row whose name is the add-screen title; it has no phone, so its phone line is
     * hidden.
     */
    private EmergencyContactBean addItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact_list;
    }

    @Override
    public void initData() {
        // Always reloads from page 1.
        getPresenter().loadContacts(1);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_emergency_contact_list);
        setupList();
    }

    private void setupList() {
        addItem = new EmergencyContactBean();
        addItem.setName(getResources().getString(R.string.title_emergency_contact_add));
        contacts = new ArrayList<>();
        contacts.add(addItem);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        adapter = new EmergencyContactAdapter(getContext(), contacts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public EmergencyContactListPresenter createPresenter() {
        return new EmergencyContactListPresenter(this);
    }

    @Override
    public void onContactsLoaded(List<EmergencyContactBean> data) {
        // addItem is added last after the clear. For example, 3 contacts give 4 rows with the add
        // row at index 3, and null or empty data gives only the add row.
        contacts.clear();
        if (null != data && data.size() > 0) {
            contacts.addAll(data);
        }
        contacts.add(addItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteResult(boolean isSuccess) {
        // On failure the list is left as it is.
        if (isSuccess) {
            showToast(R.string.emergency_contact_delete_success);
            initData();
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 matches the one used by EmergencyContactAddActivity.start.
        if (RESULT_OK == resultCode && 16 == requestCode) {
            initData();
        }
    }

    public class EmergencyContactAdapter extends BaseRecyclerAdapter<EmergencyContactBean> {

        public EmergencyContactAdapter(Context context, List<EmergencyContactBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_emergency_contact;
        }

        @Override
        public void convert(BaseRecyclerViewHolder helper, final int position, final EmergencyContactBean bean) {
            // The size is captured when the row is bound, and both the add-row check and the swipe
            // setting compare position against it; notifyDataSetChanged rebinds every row, so the
            // value stays current after a reload.
            final int count = getItems().size();
            helper.setText(R.id.item_emergency_contact_tv_name, bean.getName());
            helper.setText(R.id.item_emergency_contact_tv_phone, bean.getPhone());
            // Hides the phone line for rows with no phone, which includes addItem.
            helper.setViewVisibility(R.id.item_emergency_contact_tv_phone,
                    StringUtils.isBlank(bean.getPhone()) ? View.GONE : View.VISIBLE);

            helper.setItemClickListener(R.id.item_emergency_contact_root, new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // only the trailing "add" row opens the editor, and only while fewer than 7 rows exist
                    if (position == count - 1 && count < 7) {
                        // With 5 contacts the count is 6, so the add row opens the editor; with 6
                        // contacts the count is 7 and the tap does nothing.
                        EmergencyContactAddActivity.start(EmergencyContactListActivity.this, null);
                    }
                }
            });

            helper.setItemClickListener(R.id.item_emergency_contact_tv_manage, new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // Opens the editor prefilled with this row's contact.
                    EmergencyContactAddActivity.start(EmergencyContactListActivity.this, bean);
                }
            });

            helper.setItemClickListener(R.id.item_emergency_contact_tv_delete, new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // Deletes by the bound contact's id; on success, onDeleteResult reloads the
                    // list.
                    getPresenter().deleteContact(bean.getId());
                }
            });

            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout)helper.getView(R.id.item_emergency_contact_swipe_layout);
            // Set both ways on every bind because rows are recycled. The add row cannot swipe and
            // shows an arrow, while contact rows swipe and hide the arrow.
            if (position == count - 1) {
                swipeMenuLayout.setSwipeEnable(false);
                helper.setViewVisibility(R.id.item_emergency_contact_iv_arrow, View.VISIBLE);
            } else {
                swipeMenuLayout.setSwipeEnable(true);
                helper.setViewVisibility(R.id.item_emergency_contact_iv_arrow, View.GONE);
            }
        }
    }
}
