/*
 * Shows the security center screen: a list built from two bound string arrays, plus two call
 * buttons. The list rows come from titles and subtitles. Only the second-to-last row carries a
 * settings label, and its text and colour depend on hasEmergencyContacts. On resume, when
 * pendingLoad is set, the presenter fetches the emergency contacts and reports back through
 * onEmergencyContactsLoaded, which redraws just that row. Tapping the label sets pendingLoad and
 * opens the contact list, so coming back reloads the contacts. The platform button asks the
 * presenter for the service number, which returns through callPhone.
 */
package com.beldario.passenger.ui.activity.mine.security;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EmergencyContactBean;
import com.beldario.passenger.ui.activity.mine.emergency.EmergencyContactListActivity;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.util.NoRepeatClickListener;

import app.contract.SecurityCenterContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全中心
 */

public class SecurityCenterActivity extends BaseActivity<SecurityCenterPresenter> implements SecurityCenterContract.SecurityCenterView {

    @BindView(R.id.center_security_rv)
    public RecyclerView recyclerView;

    @BindArray(R.array.center_security_titles)
    public String[] titles;
    @BindArray(R.array.center_security_subtitles)
    public String[] subtitles;

    /**
     * Row models built in setupList, one per title; onEmergencyContactsLoaded uses its size to
     * find the emergency-contact row.
     */
    private List<AdapterBean> items;

    private SecurityCenterAdapter adapter;

    /**
     * 是否设立了紧急联系人,用于判断设置文字的显示
     */
    private boolean hasEmergencyContacts;

    /**
     * 页面显示时是否需要重新加载紧急联系人
     */
    private boolean pendingLoad = true;

    /**
     * Needs recyclerView, titles and subtitles already bound. subtitles must have at least as many
     * entries as titles, or the loop throws ArrayIndexOutOfBoundsException; extra subtitles are
     * ignored. Example: four titles give four rows, and row 2 becomes the emergency-contact row.
     */
    private void setupList() {
        items = new ArrayList<>();
        // 数据
        for (int i = 0; i < titles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);
            bean.setSubTitle(subtitles[i]);
            items.add(bean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(),
                R.color.white,
                R.dimen.margin_small,
                true, true));

        // 设置适配器
        adapter = new SecurityCenterAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setupList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_center_security);
    }

    @Override
    public void callPhone(String phone) {
        makePhoneCall(phone);
    }

    /**
     * Called by the presenter with the first page of contacts; only whether the list is empty
     * matters here, not its entries.
     */
    @Override
    public void onEmergencyContactsLoaded(List<EmergencyContactBean> list) {
        // A null or empty result clears the flag again.
        hasEmergencyContacts = list != null && list.size() > 0;
        // 刷新'添加紧急联系人'布局
        adapter.notifyItemChanged(items.size() - 2);
    }

    @Override
    public SecurityCenterPresenter createPresenter() {
        return new SecurityCenterPresenter(this);
    }

    @OnClick({R.id.center_security_btn_platform, R.id.center_security_btn_police})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_security_btn_platform:
                // The number arrives later through callPhone, once the presenter's request
                // succeeds.
                getPresenter().requestServicePhone();
                break;
            case R.id.center_security_btn_police:
                makePhoneCall("110");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingLoad starts true, so the first resume loads the contacts; later resumes reload
        // only after the settings label was tapped. Clearing the flag before the request keeps a
        // further resume from sending a second request.
        if (pendingLoad) {
            pendingLoad = false;
            getPresenter().requestEmergencyContacts(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_security;
    }

    /**
     * 填充、处理列表内容的适配器
     */
    public class SecurityCenterAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public SecurityCenterAdapter(Context mContext, List<AdapterBean> items) {
            super(mContext, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_center_security;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // 标题
            holder.setText(R.id.item_center_security_tv_title, item.getTitle());
            // 副标题
            holder.setText(R.id.item_center_security_tv_subtitle, item.getSubTitle());
            // 添加紧急联系人的布局(倒数第二项)
            TextView tv = holder.getTextView(R.id.item_center_security_tv_setting);
            // Only the second-to-last row shows the label; with four rows that is position 2.
            // Every other row hides it, which also resets a recycled view that showed it before.
            if (position == getItems().size() - 2) {
                tv.setVisibility(View.VISIBLE);
                if (hasEmergencyContacts) {
                    tv.setText(getResources().getString(R.string.setting_already));
                    tv.setTextColor(getResources().getColor(R.color.gray_dark));
                } else {
                    tv.setText(getResources().getString(R.string.setting_to));
                    tv.setTextColor(getResources().getColor(R.color.orange_middle));
                }
                tv.setOnClickListener(new NoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View v) {
                        // Set before navigating so that onResume reloads the contacts when the
                        // user comes back from the list.
                        pendingLoad = true;
                        navigateTo(EmergencyContactListActivity.class);
                    }
                });
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

}
