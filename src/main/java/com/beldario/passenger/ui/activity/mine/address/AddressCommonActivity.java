/*
 * Shows a user's saved places as two lists: a fixed pair of rows for the home and company entries,
 * and a list of starred addresses below them. setupAddressList and setupStarList build both lists
 * and their adapters, and they must run before any result reaches onAddressListLoaded, which fills
 * those same lists in place and notifies both adapters. initData asks the presenter for page 1.
 * Taps on the fixed rows open AddressAddActivity with a kind code and the stored id, and delete
 * taps go through the presenter. A successful delete, or a RESULT_OK return with request code 11,
 * reloads everything.
 */
package com.beldario.passenger.ui.activity.mine.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.ui.adapter.PoiSearchSwipeAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.view.SwipeMenuLayout;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.contract.AddressContract;
import app.util.NoRepeatClickListener;

/**
 * desc: 地址管理界面
 */

public class AddressCommonActivity extends BaseActivity<AddressCommonPresenter>
        implements AddressContract.AddressView {

    /**
     * Holds the two fixed rows; its adapter is poiAdapter over adapterItems.
     */
    @BindView(R.id.address_common_rv_address)
    public RecyclerView rvAddress;

    @BindView(R.id.address_common_rv_star)
    public RecyclerView rvStar;

    /**
     * Titles for the fixed rows; only indices 0 and 1 are read, so the array needs at least two
     * entries.
     */
    @BindArray(R.array.select_address_common_titles)
    public String[] titles;

    /**
     * Default subtitles for rows with no saved entry; onAddressListLoaded puts them back when an
     * entry is missing.
     */
    @BindArray(R.array.select_address_common_subtitles)
    public String[] subTitles;

    private PoiSearchSwipeAdapter poiAdapter;

    /**
     * Always exactly two rows: index 0 is tied to homeAddress and index 1 to companyAddress,
     * matching the switches in getItemIcon, onItemClick and onDeleteClick.
     */
    private List<AdapterBean> adapterItems;

    /**
     * Backing list shared by reference with starAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<SearchAddressBean> starAddresses;

    private StarAddressAdapter starAdapter;

    /**
     * Saved entry behind row 0, or null when there is none; AddressSwipeListener reads its id.
     */
    private SearchAddressBean homeAddress;

    private SearchAddressBean companyAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_common;
    }

    @Override
    public void initData() {
        // Always asks for page 1; the presenter fixes the page size at 10.
        getPresenter().loadAddresses(1);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_address_common);
        // The right-hand title text triggers onClickTextRight, which opens the add screen.
        setRightText(getResources().getString(R.string.address_star_add));
        setupAddressList();
        setupStarList();
    }



    /**
     * Row i takes titles[i], subTitles[i] and getItemIcon(i); for example, row 0 gets the home
     * icon. Swipe flags stay unset until a load result arrives.
     */
    private void setupAddressList() {
        adapterItems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);
            bean.setSubTitle(subTitles[i]);
            bean.setImageId(getItemIcon(i));
            adapterItems.add(bean);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(layoutManager);
        rvAddress.setNestedScrollingEnabled(false);
        poiAdapter = new PoiSearchSwipeAdapter(getContext(), adapterItems);
        poiAdapter.setListener(new AddressSwipeListener());
        rvAddress.setAdapter(poiAdapter);
    }

    private void setupStarList() {
        starAddresses = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvStar.setLayoutManager(layoutManager);
        rvStar.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        // Passing true makes every starred row swipeable to reveal its delete action.
        starAdapter = new StarAddressAdapter(getContext(), starAddresses, true);
        rvStar.setAdapter(starAdapter);
    }

    /**
     * Left empty because this screen never starts a save.
     */
    @Override
    public void onSelectAddress(SearchAddressBean selectedAddress) {

    }

    /**
     * A null result changes nothing. Otherwise both fixed rows are rewritten before poiAdapter is
     * notified.
     */
    @Override
    public void onAddressListLoaded(SearchAddressListBean data) {
        if (null != data) {
            SearchAddressBean home = data.getHome();
            SearchAddressBean company = data.getCompany();
            List<SearchAddressBean> common = data.getCommon();

            // Without a named home entry (deleted, say) row 0 goes back to its default subtitle,
            // stops swiping and homeAddress is cleared.
            if (null != home && !StringUtils.isBlank(home.getName())) {
                homeAddress = home;
                adapterItems.get(0).setSwipeEnable(true);
                adapterItems.get(0).setSubTitle(home.getName());
            } else {
                homeAddress = null;
                adapterItems.get(0).setSwipeEnable(false);
                adapterItems.get(0).setSubTitle(subTitles[0]);
            }

            // Row 1 follows the same rule as row 0, using companyAddress and subTitles[1].
            if (null != company && !StringUtils.isBlank(company.getName())) {
                companyAddress = company;
                adapterItems.get(1).setSwipeEnable(true);
                adapterItems.get(1).setSubTitle(company.getName());
            } else {
                companyAddress = null;
                adapterItems.get(1).setSwipeEnable(false);
                adapterItems.get(1).setSubTitle(subTitles[1]);
            }

            poiAdapter.notifyDataSetChanged();

            // Clearing before adding makes a reload replace the list instead of appending to it; a
            // null or empty common list leaves the starred list empty.
            starAddresses.clear();
            if (null != common && common.size() > 0) {
                starAddresses.addAll(common);
            }
            starAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteResult(boolean isSuccess) {
        // A failed delete reaches this method as false and shows nothing here.
        if (isSuccess) {
            showToast(R.string.address_delete_success);
            // Reloads the whole list so both the fixed rows and the starred list reflect the
            // delete.
            initData();
        }
    }

    @Override
    public AddressCommonPresenter createPresenter() {
        return new AddressCommonPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 11 triggers a reload; any other result is
        // ignored.
        if (RESULT_OK == resultCode && 11 == requestCode) {
            initData();
        }
    }

    @Override
    public void onClickTextRight() {
        // Kind 0 with no id opens the add screen for a new starred address.
        AddressAddActivity.start(this, 0, null);
    }

    /**
     * Maps a fixed-row position to its icon; any position other than 0 or 1 returns 0.
     */
    private int getItemIcon(int position) {
        switch (position) {
            case 0:
                return R.mipmap.icon_address_home;
            case 1:
                return R.mipmap.icon_address_company;
        }
        return 0;
    }

    /**
     * Shows each starred address with its name and address, plus a delete action behind the swipe.
     */
    public class StarAddressAdapter extends BaseRecyclerAdapter<SearchAddressBean> {

        private boolean swipeEnable;

        public StarAddressAdapter(Context context, List<SearchAddressBean> list, boolean swipeEnable) {
            super(context, list);
            this.swipeEnable = swipeEnable;
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_address_star;
        }

        @Override
        public void convert(BaseRecyclerViewHolder helper, int position, final SearchAddressBean bean) {
            helper.setText(R.id.item_address_star_tv_title, bean.getName());
            helper.setText(R.id.item_address_star_tv_subtitle, bean.getAddress());
            helper.setItemClickListener(R.id.item_address_star_tv_delete, new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    // The bean is captured at bind time, so the delete targets the address this
                    // row was bound to.
                    getPresenter().deleteAddress(bean.getId());
                }
            });

            SwipeMenuLayout swipeLayout = helper.getView(R.id.item_address_star_swipe_layout);
            // Set again on every bind because the row views are recycled.
            swipeLayout.setSwipeEnable(swipeEnable);
        }
    }

    /**
     * Handles taps on the two fixed rows; its private constructor means only this activity creates
     * it.
     */
    public class AddressSwipeListener implements PoiSearchSwipeAdapter.OnSwipeItemClickListener {

        private AddressSwipeListener() {
        }

        @Override
        public void onItemClick(int position) {
            // Row 0 opens kind 1 and row 1 opens kind 2, passing the saved id or null; for
            // example, with no home entry the call is start(this, 1, null).
            switch (position) {
                case 0:
                    if (null == homeAddress) {
                        AddressAddActivity.start(AddressCommonActivity.this, 1, null);
                    } else {
                        AddressAddActivity.start(AddressCommonActivity.this, 1, homeAddress.getId());
                    }
                    break;
                case 1:
                    if (null == companyAddress) {
                        AddressAddActivity.start(AddressCommonActivity.this, 2, null);
                    } else {
                        AddressAddActivity.start(AddressCommonActivity.this, 2, companyAddress.getId());
                    }
                    break;
            }
        }

        @Override
        public void onDeleteClick(int position) {
            // Deletes the entry behind the tapped row by its id; on success, onDeleteResult
            // reloads the list.
            switch (position) {
                case 0:
                    getPresenter().deleteAddress(homeAddress.getId());
                    break;
                case 1:
                    getPresenter().deleteAddress(companyAddress.getId());
                    break;
            }
        }
    }
}
