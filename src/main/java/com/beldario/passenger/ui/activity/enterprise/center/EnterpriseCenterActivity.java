/*
 * Shows an enterprise summary screen. start() packs an EnterpriseInfoBean into the intent, and
 * initData() reads it back, shows the company name and flattens three resource-defined groups into
 * one list of AdapterBean rows. EnterpriseCenterAdapter draws each row, using a non-blank title to
 * mark where a group starts and the selected flag to show an arrow. EnterpriseCenterClickListener
 * handles taps by comparing the row's subtitle with the subtitle arrays. Both inner classes read
 * the activity's items list and subtitle arrays, so those must be filled before the adapter is
 * attached.
 */
package com.beldario.passenger.ui.activity.enterprise.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.base.SimpleActivity;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EnterpriseInfoBean;
import com.beldario.passenger.ui.activity.enterprise.itinerary.EnterpriseItineraryListActivity;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业用户中心
 */
public class EnterpriseCenterActivity extends SimpleActivity {

    @BindView(R.id.enterprise_center_name)
    public TextView tvName;
    @BindView(R.id.enterprise_center_rv)
    public RecyclerView recyclerView;

    /**
     * Group headings. Only indexes 0 to 2 are used, one for each subtitle array, and any further
     * entries fall into the default branch and add no rows.
     */
    @BindArray(R.array.enterprise_center_titles)
    public String[] titles;
    /**
     * Row labels for the first group. The click listener reads index 1 whenever a row with a
     * non-blank subtitle is tapped, so this array needs at least two entries.
     */
    @BindArray(R.array.enterprise_center_subtitles1)
    public String[] subTitles1;
    @BindArray(R.array.enterprise_center_subtitles2)
    public String[] subTitles2;
    @BindArray(R.array.enterprise_center_subtitles3)
    public String[] subTitles3;

    private EnterpriseCenterAdapter adapter;
    /**
     * Flat row list that the adapter is built from and that the click listener indexes by adapter
     * position.
     */
    private List<AdapterBean> items;

    /**
     * Passes the bean as a Serializable extra under the same key that initData reads back, so the
     * two key strings must match.
     */
    public static void start(Activity activity, EnterpriseInfoBean bean) {
        Intent intent = new Intent(activity, EnterpriseCenterActivity.class);
        intent.putExtra("enterpriseInfoBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The extra must be present. bean is dereferenced with no null check, so opening this
        // activity without the extra fails here.
        EnterpriseInfoBean bean = (EnterpriseInfoBean) getIntent().
                getSerializableExtra("enterpriseInfoBean");
        tvName.setText(bean.getName());
        items = new ArrayList<>();
        // Example: with two, one and one entries in the three subtitle arrays, the list becomes
        // four rows. The first title sits over used money and invoice balance, the second over
        // order count, and the third over user count.
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    // Rows past index 1 get only a subtitle, with no title or content.
                    for (int j = 0; j < subTitles1.length; j++) {
                        AdapterBean item = new AdapterBean();
                        switch (j) {
                            case 0:
                                // Only the first row of a group carries the group title. convert
                                // uses a non-blank title to mark where a group starts.
                                item.setTitle(titles[i]);
                                item.setContent("" + bean.getUsed_money());
                                break;
                            case 1:
                                item.setContent("" + bean.getInvoice_balance());
                                break;
                        }
                        item.setSubTitle(subTitles1[j]);
                        items.add(item);
                    }
                    break;
                case 1:
                    for (int j = 0; j < subTitles2.length; j++) {
                        AdapterBean item = new AdapterBean();
                        switch (j) {
                            case 0:
                                item.setTitle(titles[i]);
                                // Marks the order-count row so that convert shows its arrow.
                                item.setSelected(true);
                                item.setContent("" + bean.getOrder_count());
                                break;
                        }
                        item.setSubTitle(subTitles2[j]);
                        items.add(item);
                    }
                    break;
                case 2:
                    for (int j = 0; j < subTitles3.length; j++) {
                        AdapterBean item = new AdapterBean();
                        switch (j) {
                            case 0:
                                item.setTitle(titles[i]);
                                item.setContent("" + bean.getUser_count());
                                break;
                        }
                        item.setSubTitle(subTitles3[j]);
                        items.add(item);
                    }
                    break;
                default:
                    break;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EnterpriseCenterAdapter(getContext(), items);
        // Taps go to EnterpriseCenterClickListener, which reads from the same items list that this
        // adapter displays.
        adapter.setOnItemClickListener(new EnterpriseCenterClickListener());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_center);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_center;
    }

    public class EnterpriseCenterAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public EnterpriseCenterAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_enterprise_center;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // Holders are reused, so the top divider is hidden first and only turned back on
            // below. Without this, a recycled holder could keep the divider from its previous row.
            holder.setViewVisibility(R.id.item_enterprise_center_line_top, View.GONE);
            if (StringUtils.isBlank(item.getTitle())) {
                holder.setViewVisibility(R.id.item_enterprise_center_tv_title, View.GONE);
            } else {
                // The first group starts at position 0 and gets no divider above it. Every later
                // group start draws one.
                if (position != 0) {
                    holder.setViewVisibility(R.id.item_enterprise_center_line_top, View.VISIBLE);
                }
                holder.setViewVisibility(R.id.item_enterprise_center_tv_title, View.VISIBLE);
                holder.setText(R.id.item_enterprise_center_tv_title, item.getTitle());
            }
            holder.setText(R.id.item_enterprise_center_tv_subtitle, item.getSubTitle());
            holder.setText(R.id.item_enterprise_center_tv_content, item.getContent());
            if (item.isSelected()) {
                holder.setViewVisibility(R.id.item_enterprise_center_iv_arrow, View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout for rows that
                // have no arrow.
                holder.setViewVisibility(R.id.item_enterprise_center_iv_arrow, View.INVISIBLE);
            }
        }
    }

    public class EnterpriseCenterClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Taps are matched by subtitle text rather than by position. If two arrays hold the
            // same string, whichever check below comes first decides.
            String title = items.get(position).getSubTitle();
            // Blank rows and the invoice-balance row are ignored. The order-count row opens the
            // itinerary list, and any other row does nothing.
            if (StringUtils.isBlank(title) || title.equals(subTitles1[1])) {
                return;
            } else if (title.equals(subTitles2[0])) {
                navigateTo(EnterpriseItineraryListActivity.class);
            }
        }
    }
}
