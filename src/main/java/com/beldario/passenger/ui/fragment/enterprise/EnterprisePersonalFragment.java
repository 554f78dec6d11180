/*
 * Employee's page of the enterprise home screen. It shows an avatar and name from the stored
 * preferences, the company name and balance from the personal info, the most recent itinerary as a
 * single history row, and a row of help tiles. The first lazy load builds the help list and asks
 * the presenter for the personal info and the itineraries. The two replies come back separately,
 * through showPersonalInfo and showItineraries. personalInfo stays null until the first non-null
 * reply, and the name click and the help tiles check it before using it.
 */
package com.beldario.passenger.ui.fragment.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseStateFragment;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EnterprisePersonalInfoBean;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.ui.activity.enterprise.center.EnterprisePersonalCenterActivity;
import com.beldario.passenger.ui.activity.enterprise.itinerary.EnterpriseItineraryListActivity;
import com.beldario.passenger.ui.activity.enterprise.rule.VehicleRuleActivity;
import com.beldario.passenger.ui.activity.mine.feedback.FeedbackActivity;
import com.beldario.passenger.ui.adapter.EnterpriseHelpAdapter;
import com.beldario.passenger.ui.adapter.EnterpriseHistoryAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.view.chartview.ProgressRingChartView;

import app.util.ApkInstaller;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.contract.PersonalContract;

import java.util.ArrayList;
import java.util.List;

import app.constants.AppConstants;

/**
 * 企业版首页-个人
 */

public class EnterprisePersonalFragment extends BaseStateFragment<EnterprisePersonalPresenter> implements PersonalContract.PersonalView {

    @BindArray(R.array.enterprise_help_titles)
    public String[] helpStrs;

    @BindView(R.id.enterprise_personal_ring)
    public ProgressRingChartView progressRingChartView;

    @BindView(R.id.enterprise_personal_iv_head)
    public ImageView ivHead;

    @BindView(R.id.enterprise_personal_tv_name)
    public TextView tvName;

    @BindView(R.id.enterprise_personal_tv_user_name)
    public TextView tvUserName;

    @BindView(R.id.enterprise_personal_tv_limit)
    public TextView tvLimit;

    @BindView(R.id.enterprise_personal_tv_limit_tip)
    public TextView tvLimitTip;

    @BindView(R.id.enterprise_personal_tv_limit_percent)
    public TextView tvLimitPercent;

    @BindView(R.id.enterprise_personal_tv_history_tip)
    public TextView tvHistoryTip;

    @BindView(R.id.enterprise_personal_rv_history)
    public RecyclerView rvHistory;

    @BindView(R.id.enterprise_personal_rv_help)
    public RecyclerView rvHelp;

    /**
     * Set only from non-null replies, so an earlier value survives a later null one.
     */
    private EnterprisePersonalInfoBean personalInfo;
    /**
     * Reused across updates; the history adapter is built on this same list, so it is cleared and
     * refilled rather than replaced.
     */
    private List<AdapterBean> historyItems;
    private EnterpriseHistoryAdapter historyAdapter;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        String sex = UserPreferences.getSex();
        // The man icon is used only when the stored sex is exactly "1"; a blank or any other value
        // gives the woman icon.
        ivHead.setImageResource((StringUtils.isBlank(sex) || !sex.equals("1")) ? R.mipmap.icon_head_enterprise_woman : R.mipmap.icon_head_enterprise_man);
        tvUserName.setText(UserPreferences.getName());
    }

    @Override
    public void loadData() {
        // A reload requests both parts again but leaves the help list as it is.
        getPresenter().loadPersonalInfo();
        getPresenter().loadItineraries();
    }

    private void setupHelpList() {
        List<AdapterBean> helpItems = new ArrayList<>();
        for (int i = 0; i < helpStrs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(helpStrs[i]);
            bean.setImageId(getHelpIcon(i));
            helpItems.add(bean);
        }
        // The span count equals the number of help tiles, so they fit in one row; an empty titles
        // array would give a span of 0, which GridLayoutManager rejects.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), helpItems.size());
        rvHelp.setLayoutManager(layoutManager);
        rvHelp.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<AdapterBean> adapter = new EnterpriseHelpAdapter(getContext(), helpItems);
        adapter.setOnItemClickListener(new PersonalHelpItemClickListener());
        rvHelp.setAdapter(adapter);
    }

    @Override
    public EnterprisePersonalPresenter createPresenter() {
        return new EnterprisePersonalPresenter(this);
    }

    @Override
    public void showItineraries(List<ItineraryBean> items) {
        // A null or empty reply hides the list and shows the tip text instead.
        if (items != null && items.size() > 0) {
            tvHistoryTip.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
            updateHistory(items);
        } else {
            tvHistoryTip.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first itinerary: the list is cleared and one row is added. Callers must pass
     * a non-empty list, which showItineraries checks.
     */
    private void updateHistory(List<ItineraryBean> items) {
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        } else {
            historyItems.clear();
        }
        ItineraryBean bean = items.get(0);
        AdapterBean adapterBean = new AdapterBean();
        adapterBean.setTitle(AppConstants.getOrderTypeText(bean.getOrder_type()));
        // The itinerary's use time is formatted into the "recently" string resource.
        adapterBean.setSubTitle(getResources().getString(R.string.enterprise_history_recently, bean.getUse_at()));
        historyItems.add(adapterBean);
        // The layout manager, divider, adapter and click listener are created on the first update
        // only; later updates reuse them and just notify, so the divider is never added twice.
        if (historyAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHistory.setLayoutManager(layoutManager);
            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.addItemDecoration(new ColorDividerItemDecoration(getContext(),
                    R.color.gray_middle, R.dimen.divider));
            historyAdapter = new EnterpriseHistoryAdapter(getContext(), historyItems);
            historyAdapter.setOnItemClickListener(new HistoryItemClickListener());
            rvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

    private class HistoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int pos) {
            // A tap anywhere on the history row opens the itinerary list, whatever the position.
            EnterpriseItineraryListActivity.launch(getActivity(), true);
        }

    }

    @Override
    public void showPersonalInfo(EnterprisePersonalInfoBean personalInfo) {
        if (personalInfo != null) {
            this.personalInfo = personalInfo;
            tvName.setText(personalInfo.getCorp_name());
            // The limit text shows the balance from the personal info.
            tvLimit.setText(personalInfo.getBalance() + "");
        }
    }

    @OnClick(R.id.enterprise_personal_name_root)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_personal_name_root:
                // Not before the first load has brought the employee's details.
                if (personalInfo != null) {
                    EnterprisePersonalCenterActivity.start(getActivity(), personalInfo);
                }
                break;
        }
    }

    @Override
    public void lazyLoadData() {
        setupHelpList();
        getPresenter().loadPersonalInfo();
        getPresenter().loadItineraries();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enterprise_personal;
    }

    /**
     * Same mapping as the enterprise page: positions 0 to 2 get their icons, and any other
     * position gets 0.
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

    private class PersonalHelpItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int pos) {
            // Positions follow the helpStrs order: 0 opens the vehicle rule, 1 calls customer
            // service and 2 opens feedback. Before the info has loaded, 0 and 1 show their tips.
            switch (pos) {
                case 0:
                    String rule = personalInfo == null ? null : personalInfo.getVehicle_rule();
                    if (StringUtils.isBlank(rule)) {
                        showToast(R.string.enterprise_rule_tip);
                    } else {
                        VehicleRuleActivity.launch(getActivity(), rule);
                    }
                    break;
                case 1:
                    String phone = personalInfo == null ? null : personalInfo.getCustomer_service_tel();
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
