/*
 * Runs the settings screen: a list whose row positions are hard-wired to actions. initList builds
 * the rows from the bound titles and fills subtitles for the version row and the cache row. The
 * adapter draws the rows as grouped cards, and ItemClickListener maps each position to navigation,
 * a presenter request or a confirmation dialog. The presenter reports back through openAgreement,
 * showVersionDialog and onCacheCleared, and onCacheCleared redraws only the cache row. The order
 * of setting_titles2 must therefore match the indices used in initList, onCacheCleared and the
 * click switch.
 */
package com.beldario.passenger.ui.activity.mine.setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.ui.activity.mine.address.AddressCommonActivity;
import com.beldario.passenger.ui.activity.mine.emergency.EmergencyContactListActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.dialog.CommonDialog;
import com.beldario.passenger.widget.dialog.VersionDialog;

import app.util.ApkInstaller;
import app.util.CacheUtils;
import app.util.StringUtils;

import app.constants.AppConstants;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

import app.contract.SettingContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView {

    @BindView(R.id.setting_rv)
    public RecyclerView recyclerView;

    @BindArray(R.array.setting_titles2)
    public String[] titles;

    /**
     * Rows in title order. Index 4 holds the version name and index 5 the cache size text, which
     * showClearCacheDialog and onCacheCleared read and rewrite.
     */
    private List<AdapterBean> items;
    private SettingAdapter adapter;

    private void initList() {
        items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(titles[i]);
            // Only rows 4 and 5 get a subtitle. Rows without one hide the subtitle view in
            // convert.
            switch (i) {
                case 4:
                    // 版本号
                    bean.setSubTitle(ApkInstaller.getVersionName(getContext()));
                    break;
                case 5:
                    // 缓存大小
                    try {
                        bean.setSubTitle(CacheUtils.getCacheSize(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            items.add(bean);
        }
        // 设置列表内容
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is disabled on the list, so scroll gestures are not passed on through
        // the nested-scrolling protocol to a parent.
        recyclerView.setNestedScrollingEnabled(false);

        ColorDividerItemDecoration divider = new ColorDividerItemDecoration(getContext());

        recyclerView.addItemDecoration(divider);

        adapter = new SettingAdapter(getContext(), items);

        // Clicks are dispatched by position, not by title; see ItemClickListener.
        ItemClickListener listener = new ItemClickListener();
        adapter.setOnItemClickListener(listener);

        recyclerView.setAdapter(adapter);

    }

    /**
     * The message embeds the current cache size from row 5. Confirming hands the clearing to the
     * presenter, and cancelling does nothing here.
     */
    private void showClearCacheDialog() {
        CommonDialog cacheDialog = new CommonDialog(getContext());
        cacheDialog.setTitle(getResources().getString(R.string.dialog_cache_title));
        cacheDialog.setContent(getResources().getString(R.string.dialog_cache, items.get(5).getSubTitle()));
        cacheDialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                getPresenter().clearCache();
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(cacheDialog);
    }

    private void showLogoutDialog() {
        CommonDialog logoutDialog = new CommonDialog(getContext());
        logoutDialog.setTitle(getResources().getString(R.string.dialog_quit));
        logoutDialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                // Logout is left entirely to the App instance, which receives this screen's
                // context.
                App.getInstance().logout(getContext());
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(logoutDialog);
    }

    @Override
    public void initData() {
        initList();
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_setting);
    }

    /**
     * type is the same value that was passed to requestAgreement, so the page title matches the
     * agreement row that was tapped.
     */
    @Override
    public void openAgreement(int type, String url) {
        WebActivity.openWebPage(this, AppConstants.getAgreementTitle(type), url);
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void showVersionDialog(String apkAddress) {
        showDialog(new VersionDialog(getContext(), apkAddress));
    }

    /**
     * Recomputes the size instead of assuming zero, because the presenter also calls this after a
     * failed clear; only row 5 is redrawn.
     */
    @Override
    public void onCacheCleared() {
        try {
            items.get(5).setSubTitle(CacheUtils.getCacheSize(getContext()));
            adapter.notifyItemChanged(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    public class SettingAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public SettingAdapter(Context mContext, List<AdapterBean> items) {
            super(mContext, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_setting;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setText(R.id.item_setting_tv_title, item.getTitle());
            holder.setText(R.id.item_setting_tv_subtitle, item.getSubTitle());
            // 判断subtitle是否有内容,以决定其显隐
            holder.setViewVisibility(R.id.item_setting_tv_subtitle, StringUtils.isBlank(item.getSubTitle()) ? View.GONE : View.VISIBLE);
            // 背景
            View root = holder.getView(R.id.item_setting_root);
            // Last row: a fully rounded card with a large top margin, standing on its own.
            if (position == getItems().size() - 1) {
                root.setBackgroundResource(R.drawable.shape_solid_white_min);
                // 设置上边距, 适配drawable样式
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int margin = getResources().getDimensionPixelOffset(R.dimen.margin_large);
                params.topMargin = margin;
                root.setLayoutParams(params);
            } else {
                // The other rows pair up. Even positions take the top-rounded shape plus the large
                // top margin, and odd positions take the bottom-rounded shape with no margin set.
                // With seven rows, (0,1), (2,3) and (4,5) form cards, and row 6 falls to the
                // last-row branch.
                switch (position % 2) {
                    case 0:
                        root.setBackgroundResource(R.drawable.shape_solid_white_min_top);
                        // 设置上边距, 适配drawable样式
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_large);
                        params.topMargin = margin;
                        root.setLayoutParams(params);
                        break;
                    case 1:
                        root.setBackgroundResource(R.drawable.shape_solid_white_min_bottom);
                        break;
                }
            }
        }

    }

    public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Positions follow setting_titles2. Positions 2 and 3 both open agreements, with types
            // 2 and 1 respectively, and any position beyond 6 does nothing.
            switch (position) {
                case 0:
                    // 紧急联系人
                    navigateTo(EmergencyContactListActivity.class);
                    break;
                case 1:
                    // 常用地址
                    navigateTo(AddressCommonActivity.class);
                    break;
                case 2:
                    // 协议
                    getPresenter().requestAgreement(2);
                    break;
                case 3:
                    // 协议
                    getPresenter().requestAgreement(1);
                    break;
                case 4:
                    // 版本检测
                    getPresenter().getVersion();
                    break;
                case 5:
                    // 清理缓存
                    showClearCacheDialog();
                    break;
                case 6:
                    // 退出登录
                    showLogoutDialog();
                    break;
            }
        }
    }

}
