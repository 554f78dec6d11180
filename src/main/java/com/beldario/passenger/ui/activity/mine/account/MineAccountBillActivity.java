/*
 * Shows the bill details for one month in two tabbed pages, each an AccountBillListFragment, under
 * a month label that opens a year-month picker. initData reads the enterprise flag from the intent
 * before initViewPager, because that flag chooses the mode strings handed to the fragments. Both
 * pages start on the current month. Picking a month rewrites the label and pushes the new month to
 * both fragments, but only the visible page reloads at once. The label text also sets the picker's
 * starting position each time the picker opens.
 */
package com.beldario.passenger.ui.activity.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.ui.adapter.MyStateAdapter;
import com.beldario.passenger.ui.fragment.account.AccountBillListFragment;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * 账户中心--账单明细页
 */
public class MineAccountBillActivity extends SimpleActivity {
    /**
     * Month format handed to the fragments: a four-digit year, a dash and a two-digit month.
     */
    private static final String SERVER_MONTH_FORMAT = "yyyy-MM";
    /**
     * Display format of the month label; showTimePicker parses the label back with this same
     * pattern, so the label and this pattern must stay in step.
     */
    private static final String MONTH_FORMAT = "yyyy年MM月";
    @BindView(R.id.mine_account_bill_tv_time)
    public TextView tvTime;
    @BindView(R.id.mine_account_bill_tab)
    public TabLayout tabLayout;
    @BindView(R.id.mine_account_bill_vp2)
    public ViewPager2 viewPager;
    @BindArray(R.array.mine_account_titles)
    public String[] accountTitles;
    private List<Fragment> fragments;
    /**
     * Kept as fields so the picker callback can push a new month to both pages after setup.
     */
    private AccountBillListFragment firstFragment;
    private AccountBillListFragment secondFragment;
    /**
     * Built on the first call to showTimePicker and reused after that.
     */
    private TimePickerView timePicker;
    /**
     * Read from the same extra key that start writes, defaulting to false when the extra is
     * absent.
     */
    private boolean isEnterprise;

    /**
     * The flag goes under the isEnterprise extra that initData reads back.
     */
    public static void start(Activity from, boolean isEnterprise) {
        Intent intent = new Intent(from, MineAccountBillActivity.class);
        intent.putExtra("isEnterprise", isEnterprise);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_account_bill;
    }

    @Override
    public void initData() {
        // Must run before initViewPager, which picks the fragment modes from this flag.
        isEnterprise = getIntent().getBooleanExtra("isEnterprise", false);
        initViewPager();
    }

    @Override
    public void initViews() {
        setTitle(R.string.bill_details);
    }

    @OnClick(R.id.mine_account_bill_tv_time)
    public void onClick(View v) {
        if (v.getId() == R.id.mine_account_bill_tv_time) {
            showTimePicker();
        }
    }

    private void initViewPager() {
        // The current month is read once and then converted, so the shown label and the month sent
        // to the fragments always agree.
        String currentDate = DateUtils.getCurrentDate(MONTH_FORMAT);
        String currentMonth = DateUtils.convertDateFormat(currentDate, MONTH_FORMAT, SERVER_MONTH_FORMAT);
        tvTime.setText(currentDate);
        String secondMode, mode;
        // The flag changes the first page's mode and the second page's first argument; these
        // strings pass through to the fragments unchanged.
        if (isEnterprise) {
            secondMode = "4";
            mode = "3";
        } else {
            secondMode = "1,2,3";
            mode = "1";
        }
        firstFragment = AccountBillListFragment.newInstance("1,2", mode, currentMonth);
        secondFragment = AccountBillListFragment.newInstance(secondMode, "2,4", currentMonth);
        fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        // Position 0 is the first fragment and position 1 the second; getTabView uses the same
        // position to index accountTitles, so that array needs at least two entries.
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        // Added before the mediator attaches; it recolors the custom tab views that onConfigureTab
        // installs.
        tabLayout.addOnTabSelectedListener(new MineAccountBillActivity.TabSelectListener());
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(position));
            }
        }).attach();
    }

    /**
     * Inflates a standalone label with no parent, colored black, which is the unselected color.
     */
    private View getTabView(int position) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        TextView tvItem = itemView.findViewById(R.id.tab_item_tv);
        tvItem.setTextColor(getResources().getColor(R.color.black));
        tvItem.setText(accountTitles[position]);
        return itemView;
    }

    /**
     * 标签选择监听
     */
    public class TabSelectListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Relies on every tab carrying the custom view from getTabView; the selected tab's
            // text turns orange, and unselected text goes back to black.
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
            textView.setTextColor(getResources().getColor(R.color.orange_middle));
            textView.invalidate();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_tv);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.invalidate();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        Calendar startDate;
        Calendar endDate;
        // Calendar months are zero-based, so 0 is January; the range runs from this first day up
        // to the current month.
        startDate = DateUtils.getCalendarOf(2022, 0, 1);
        String currentTime = DateUtils.getCurrentDate(MONTH_FORMAT);
        // Parsing the formatted current month yields the start of this month as the upper bound.
        endDate = DateUtils.parseCalendar(currentTime, MONTH_FORMAT);
        // Created only once, so the range bounds are fixed at the first build; later calls only
        // reset the shown date.
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String chineseTime = DateUtils.formatDate(date, MONTH_FORMAT);
                    String serverTime = DateUtils.formatDate(date, SERVER_MONTH_FORMAT);
                    tvTime.setText(chineseTime);
                    // Both fragments get the new month, but only the visible page reloads now; the
                    // other one gets setLazyLoad(false) and loads the month when it is shown again.
                    firstFragment.setMonth(serverTime);
                    secondFragment.setMonth(serverTime);
                    if (viewPager.getCurrentItem() == 0) {
                        firstFragment.loadData();
                        secondFragment.setLazyLoad(false);
                    } else {
                        firstFragment.setLazyLoad(false);
                        secondFragment.loadData();
                    }

                }
            }).setRangDate(startDate, endDate)
                    .isDialog(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3f)
                    .isAlphaGradient(true)
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setTitleText(getResources().getString(R.string.select_time)).build();
        }
        // The label holds the last chosen month in display format, so the picker reopens on that
        // month; a blank label falls back to the start of the range.
        String orginalDate = tvTime.getText().toString();
        Calendar calendar;
        if (StringUtils.isBlank(orginalDate)) {
            calendar = startDate;
        } else {
            calendar = DateUtils.parseCalendar(orginalDate, MONTH_FORMAT);
        }
        timePicker.setDate(calendar);
        timePicker.show();
    }
}
