/*
 * Hosts two swipeable itinerary pages under a tab strip, with a right-hand title action that opens
 * the invoice-issue screen. initData creates two ItineraryListFragment pages and sets them on the
 * ViewPager2 through MyStateAdapter. TabLayoutMediator then builds one tab per page, each with a
 * custom text view. TabSelectedListener recolours that text as tabs gain and lose selection, so it
 * depends on every tab having the custom view set during configuration.
 */
package com.beldario.passenger.ui.activity.mine.itinerary;

import android.util.TypedValue;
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
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceItineraryActivity;
import com.beldario.passenger.ui.adapter.MyStateAdapter;
import com.beldario.passenger.ui.fragment.itinerary.ItineraryListFragment;

import java.util.ArrayList;
import java.util.List;

public class MineItineraryAcitvity extends SimpleActivity {

    /**
     * createTabView reads this by page position, so it needs at least as many entries as there are
     * pages, which is two here.
     */
    @BindArray(R.array.mine_itinerary_titles)
    public String[] titles;

    @BindView(R.id.mine_itinerary_tab)
    public TabLayout tabLayout;

    @BindView(R.id.mine_itinerary_vp2)
    public ViewPager2 viewPager;

    /**
     * The order of this list sets the tab order: position 0 holds the fragment made with 10, and
     * position 1 the one made with 20.
     */
    private List<Fragment> fragments;

    private View createTabView(int position) {
        // Inflated with no parent; setCustomView later attaches it to the tab.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        TextView textView = tabView.findViewById(R.id.tab_item_tv);
        textView.setTextColor(getResources().getColor(R.color.black));
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // keep it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.txt_small));
        textView.setText(titles[position]);
        return tabView;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(ItineraryListFragment.newInstance(10));
        fragments.add(ItineraryListFragment.newInstance(20));
        MyStateAdapter adapter = new MyStateAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        // attach fills the tab strip from the adapter, one tab per fragment, and each tab gets a
        // fresh custom view.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(createTabView(position));
            }
        }).attach();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_mine_itinerary);
        setRightTextRes(R.string.invoice);
    }

    @Override
    public void onClickTextRight() {
        InvoiceItineraryActivity.start(this, getResources().getString(R.string.title_invoice_issue));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_itinerary;
    }

    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        private TabSelectedListener() {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Reads the text inside the custom view set in onConfigureTab. Selected text turns
            // orange_middle, and unselected text goes back to black, the default from
            // createTabView.
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_tv);
            tabTextView.setTextColor(getResources().getColor(R.color.orange_middle));
            tabTextView.invalidate();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_tv);
            tabTextView.setTextColor(getResources().getColor(R.color.black));
            tabTextView.invalidate();
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
