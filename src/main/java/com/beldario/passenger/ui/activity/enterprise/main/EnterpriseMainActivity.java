/*
 * Hosts the enterprise section as swipeable tabs over a ViewPager2. The personal fragment is
 * always present, and the enterprise fragment is added only when the launch extra marks the user
 * as a corporate manager. initData builds the fragment list, sets the adapter and registers the
 * selection listener, then attaches a TabLayoutMediator. The mediator's strategy gives each tab a
 * custom text view titled from `titles`, and the selection listener recolours that text orange
 * when selected and black when unselected. Managers open on the second tab.
 */
package com.beldario.passenger.ui.activity.enterprise.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.ui.adapter.MyStateAdapter;
import com.beldario.passenger.ui.fragment.enterprise.EnterpriseFragment;
import com.beldario.passenger.ui.fragment.enterprise.EnterprisePersonalFragment;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseMainActivity extends SimpleActivity {
    @BindArray(R.array.enterprise_main_titles)
    public String[] titles;

    @BindView(R.id.enterprise_main_tab)
    public TabLayout tabLayout;
    @BindView(R.id.enterprise_main_vp2)
    public ViewPager2 viewPager;

    /**
     * Only the value 1 adds the enterprise tab; any other value gives a single-tab screen.
     */
    public static void launch(Fragment fragment, int isCorpManager) {
        Intent intent = new Intent(fragment.getActivity(), EnterpriseMainActivity.class);
        intent.putExtra("is_corp_manager", isCorpManager);
        fragment.startActivity(intent);
    }

    @Override
    public void initData() {
        int isCorpManager = getIntent().getIntExtra("is_corp_manager", 0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new EnterprisePersonalFragment());
        // Example: is_corp_manager 1 gives two fragments, while 0, or a missing extra, gives one.
        if (isCorpManager == 1) {
            fragments.add(new EnterpriseFragment());
        }
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        // Registered before attach and setCurrentItem, so it is in place for the selection changes
        // those calls cause.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int pos) {
                // Each tab gets a custom view because the selection listener reads tab_item_tv
                // from getCustomView and would have no view to recolour otherwise.
                tab.setCustomView(getTabView(pos));
            }
        });
        tabLayoutMediator.attach();

        // Example: a manager has two fragments and opens on index 1, the enterprise tab; everyone
        // else stays on index 0.
        int defaultShow = 0;
        if (fragments.size() > 1) {
            defaultShow = 1;
        }
        viewPager.setCurrentItem(defaultShow);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_main);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_main;
    }

    private View getTabView(int pos) {
        // Inflated without a parent; the mediator attaches it to the tab. Every tab starts black,
        // and the listener recolours it afterwards.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        final TextView titleTv = tabView.findViewById(R.id.tab_item_tv);
        titleTv.setTextColor(getResources().getColor(R.color.black));
        // The title array is indexed by tab position, so it needs at least as many entries as
        // there are fragments.
        titleTv.setText(titles[pos]);
        return tabView;
    }

    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            TextView nameTv = tabView.findViewById(R.id.tab_item_tv);
            nameTv.setTextColor(getResources().getColor(R.color.orange_middle));
            nameTv.invalidate();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            TextView nameTv = tabView.findViewById(R.id.tab_item_tv);
            nameTv.setTextColor(getResources().getColor(R.color.black));
            nameTv.invalidate();
        }

        /**
         * Reselecting a tab leaves its colour as it is.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
