/*
 * Enterprise home screen: it shows the company's name, used amount and headcount, a two-column
 * grid of management tiles with counts, and a row of help tiles. The first lazy load builds both
 * lists, registers the presenter's event and requests the enterprise info. showEnterpriseInfo then
 * writes the texts and the tile subtitles. enterpriseInfo stays null until the first non-null
 * reply, and the click handlers check it before using it. The event registered in lazyLoadData is
 * unregistered in onDestroyView.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseStateFragment;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EnterpriseInfoBean;
import com.beldario.passenger.ui.activity.enterprise.center.EnterpriseCenterActivity;
import com.beldario.passenger.ui.activity.enterprise.itinerary.EnterpriseItineraryListActivity;
import com.beldario.passenger.ui.activity.enterprise.recharge.EnterpriseRechargeActivity;
import com.beldario.passenger.ui.activity.enterprise.rule.VehicleRuleActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountBillActivity;
import com.beldario.passenger.ui.activity.mine.feedback.FeedbackActivity;
import com.beldario.passenger.ui.adapter.EnterpriseHelpAdapter;
import com.beldario.passenger.ui.adapter.EnterpriseManagementAdapter;
import com.beldario.passenger.widget.decoration.MarginItemDecoration;

import app.contract.EnterpriseContract;

import app.util.ApkInstaller;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业版首页
 */

public class EnterpriseFragment extends BaseStateFragment<EnterprisePresenter> implements EnterpriseContract.EnterpriseView {

    /**
     * Null until the first non-null reply; it is kept when a later reply is null.
     */
    private EnterpriseInfoBean enterpriseInfo;
    private EnterpriseManagementAdapter managementAdapter;
    /**
     * Built only in setupManagementList, so it must exist before showEnterpriseInfo writes into
     * its first four entries.
     */
    private List<AdapterBean> managementItems;

    @BindArray(R.array.enterprise_management_titles)
    public String[] managementStrs;

    @BindArray(R.array.enterprise_help_titles)
    public String[] helpStrs;

    @BindView(R.id.enterprise_tv_name)
    public TextView tvName;

    @BindView(R.id.enterprise_tv_price_used)
    public TextView tvPriceUsed;

    @BindView(R.id.enterprise_tv_employee_number)
    public TextView tvEmployeeNumber;

    @BindView(R.id.enterprise_rv_management)
    public RecyclerView rvManagement;

    @BindView(R.id.enterprise_rv_help)
    public RecyclerView rvHelp;

    /**
     * Nothing is set up here; both lists are built in lazyLoadData instead.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // A reload only refetches the info, reusing the lists already built.
        getPresenter().loadEnterpriseInfo();
    }

    @Override
    public EnterprisePresenter createPresenter() {
        return new EnterprisePresenter(this);
    }

    @Override
    public void showEnterpriseInfo(EnterpriseInfoBean enterpriseInfo) {
        if (enterpriseInfo != null) {
            this.enterpriseInfo = enterpriseInfo;
            tvName.setText(enterpriseInfo.getName());
            tvPriceUsed.setText(enterpriseInfo.getUsed_money() + "");
            tvEmployeeNumber.setText(enterpriseInfo.getUser_count() + "");
            // Tile order is fixed: 0 user count, 1 order count, 2 balance, 3 invoice balance. It
            // must match the order of the management titles array, which needs at least four
            // entries.
            managementItems.get(0).setSubTitle(enterpriseInfo.getUser_count() + "");
            managementItems.get(1).setSubTitle(enterpriseInfo.getOrder_count() + "");
            managementItems.get(2).setSubTitle(enterpriseInfo.getBalance() + "");
            managementItems.get(3).setSubTitle(enterpriseInfo.getInvoice_balance() + "");
            managementAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.enterprise_root_name, R.id.enterprise_root_price_used})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_root_name:
                // Not before the first load has brought the enterprise.
                if (enterpriseInfo != null) {
                    EnterpriseCenterActivity.start(getActivity(), enterpriseInfo);
                }
                break;
            case R.id.enterprise_root_price_used:
                // The bill screen opens whether or not the enterprise info has loaded.
                MineAccountBillActivity.start(getActivity(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, matching the registerEvent call in
        // lazyLoadData.
        getPresenter().unregisterEvent();
        super.onDestroyView();
    }

    @Override
    public void lazyLoadData() {
        // The lists are built before the first request, because showEnterpriseInfo writes into
        // managementItems and its adapter.
        setupHelpList();
        setupManagementList();
        getPresenter().registerEvent();
        getPresenter().loadEnterpriseInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enterprise;
    }

    private void setupManagementList() {
        managementItems = new ArrayList<>();
        for (int i = 0; i < managementStrs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(managementStrs[i]);
            // Every tile shows "0" until the enterprise info arrives.
            bean.setSubTitle("0");
            // Only the tile at index 2, the balance tile, is marked selected.
            if (i == 2) {
                bean.setSelected(true);
            }
            managementItems.add(bean);
        }
        // Two columns, so four titles give a 2×2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvManagement.setLayoutManager(layoutManager);
        rvManagement.setNestedScrollingEnabled(false);
        rvManagement.addItemDecoration(new MarginItemDecoration(getContext(), R.dimen.divider, true, true));
        managementAdapter = new EnterpriseManagementAdapter(getContext(), managementItems);
        managementAdapter.setOnItemClickListener(new ManagementItemClickListener());
        rvManagement.setAdapter(managementAdapter);
    }

    private void setupHelpList() {
        List<AdapterBean> helpItems = new ArrayList<>();
        for (int i = 0; i < helpStrs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(helpStrs[i]);
            bean.setImageId(getHelpIcon(i));
            helpItems.add(bean);
        }
        // The span count equals the number of help tiles, so they all sit in one row; for example,
        // 3 titles give 3 columns. An empty titles array would give a span of 0, which
        // GridLayoutManager rejects.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), helpItems.size());
        rvHelp.setLayoutManager(layoutManager);
        rvHelp.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<AdapterBean> adapter = new EnterpriseHelpAdapter(getContext(), helpItems);
        adapter.setOnItemClickListener(new HelpItemClickListener());
        rvHelp.setAdapter(adapter);
    }
    private class ManagementItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int pos) {
            // Taps are ignored until the enterprise info has loaded.
            if (enterpriseInfo == null) {
                return;
            }
            // Only positions 1 (itineraries) and 2 (recharge, with the company name and balance)
            // react; tapping 0 or 3 does nothing.
            switch (pos) {
                case 1:
                    navigateTo(EnterpriseItineraryListActivity.class);
                    break;
                case 2:
                    EnterpriseRechargeActivity.launch(getActivity(), enterpriseInfo.getName(), enterpriseInfo.getBalance());
                    break;
            }
        }
    }

    /**
     * Maps help positions 0 to 2 to their icons; any other position gets 0, which is no resource.
     */
    private int getHelpIcon(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.mipmap.icon_enterprise_help0;
                break;
            case 1:
                id = R.mipmap.icon_enterprise_help2;
                break;
            case 2:
                id = R.mipmap.icon_enterprise_help3;
                break;
        }
        return id;
    }

    private class HelpItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int pos) {
            // Positions follow the helpStrs order: 0 opens the vehicle rule, 1 calls customer
            // service and 2 opens feedback. Before the info has loaded, 0 and 1 show their tips.
            switch (pos) {
                case 0:
                    String rule = enterpriseInfo == null ? null : enterpriseInfo.getVehicle_rule();
                    if (StringUtils.isBlank(rule)) {
                        showToast(R.string.enterprise_rule_tip);
                    } else {
                        VehicleRuleActivity.launch(getActivity(), rule);
                    }
                    break;
                case 1:
                    String phone = enterpriseInfo == null ? null : enterpriseInfo.getCustomer_service_tel();
                    if (StringUtils.isBlank(phone)) {
                        showToast(R.string.error_service_phone);
                    } else {
                        ApkInstaller.callPhone(getContext(), phone);
                    }
                    break;
                case 2:
                    navigateTo(FeedbackActivity.class);
                    break;
            }
        }
    }

}
