/*
 * Shows the signed-in passenger's profile header and a fixed list of menu rows, and routes each
 * tap either straight to another screen or through MainMenuPresenter. When the fragment first
 * loads, it builds the list, subscribes the presenter to refresh events and asks it for the
 * profile. The presenter answers through showPersonalInfo, showEnterpriseInfo and
 * callServicePhone. The first profile received is kept in a static field, so a result from a
 * started screen can repaint the header without a new request. That field and the event
 * subscription are both cleared when the view is destroyed.
 */
package com.beldario.passenger.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseFragment;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.base.BaseRecyclerViewHolder;
import com.beldario.passenger.bean.AdapterBean;
import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.bean.PersonalInfoBean;
import com.beldario.passenger.ui.activity.enterprise.main.EnterpriseMainActivity;
import com.beldario.passenger.ui.activity.enterprise.register.two.EnterpriseRegisterActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountActivity;
import com.beldario.passenger.ui.activity.mine.information.PersonalInformationActivity;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryAcitvity;
import com.beldario.passenger.ui.activity.mine.member.MemberCenterActivity;
import com.beldario.passenger.ui.activity.mine.setting.SettingActivity;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;

import app.contract.MainMenuContract;

import app.util.ApkInstaller;
import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields and the title array are assigned by MainMenuFragment_ViewBinding, which also
 * forwards clicks on the head, name and level views to onClick.
 */
public class MainMenuFragment extends BaseFragment<MainMenuPresenter> implements MainMenuContract.View {

    @BindView(R.id.fragment_main_menu_root)
    public View rootView;
    @BindView(R.id.fragment_main_menu_iv_head)
    public ImageView ivHead;
    @BindView(R.id.fragment_main_menu_tv_name)
    public TextView tvName;
    @BindView(R.id.fragment_main_menu_tv_level)
    public TextView tvLevel;
    @BindView(R.id.fragment_main_menu_rv)
    public RecyclerView recyclerView;

    /**
     * One row is built per entry, in array order, and the icon lookup and click listener both
     * switch on that same index.
     */
    @BindArray(R.array.main_menu_titles)
    public String[] mainMenuTitles;

    /**
     * Static, so every instance of this fragment shares it; it holds the first non-null profile
     * shown since onDestroyView last cleared it, and later profiles do not replace it.
     */
    public static PersonalInfoBean cachedPersonalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_menu;
    }

    @Override
    public String getLogTag() {
        return MainMenuFragment.class.getSimpleName();
    }

    @Override
    public void lazyLoadData() {
        // The rows are built before the profile request, so the menu is there however the request
        // ends; the refresh event is registered before the first load.
        setupRecyclerView();
        getPresenter().registerEvent();
        getPresenter().loadPersonalInfo();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The root is padded by the status bar height so its content starts below the status bar
        // area.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        rootView.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void showPersonalInfo(PersonalInfoBean personalInfoBean) {
        // A null profile leaves the header and the stored preferences unchanged.
        if (personalInfoBean != null) {
            if (cachedPersonalInfo == null) {
                cachedPersonalInfo = personalInfoBean;
            }

            String sex = personalInfoBean.getSex();
            int headRes = R.mipmap.icon_head_woman;
            // Only the exact string "1" picks the male head; a blank value or any other value
            // keeps the female default.
            if (!StringUtils.isBlank(sex) && sex.equals("1")) {
                headRes = R.mipmap.icon_head_man;
            }
            ivHead.setImageResource(headRes);
            tvName.setText(personalInfoBean.getNick_name());

            // The name and sex are saved from every profile shown, so the preferences follow the
            // latest profile even though the cached copy does not.
            UserPreferences.setName(personalInfoBean.getNick_name());
            UserPreferences.setSex(personalInfoBean.getSex());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; for request code 100 the header is redrawn
        // from cachedPersonalInfo, and nothing changes if nothing was cached.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 用缓存的个人信息刷新界面
                    showPersonalInfo(cachedPersonalInfo);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 拨打客服电话
     */
    @Override
    public void callServicePhone(String servicePhone) {
        // A blank number, including the null the presenter passes when it got no response body,
        // shows an error toast instead of dialling.
        if (StringUtils.isBlank(servicePhone)) {
            showToast(R.string.error_service_phone);
        } else {
            ApkInstaller.callPhone(getContext(), servicePhone);
        }
    }

    @Override
    public void showEnterpriseInfo(EnterpriseApplyInfoBean enterpriseApplyInfoBean) {
        if (enterpriseApplyInfoBean != null) {
            // Only an is_verify of 1 opens the enterprise home; any other value, for example 0,
            // sends the user to the registration screen with the same bean.
            if (enterpriseApplyInfoBean.getIs_verify() == 1) {
                String corpId = enterpriseApplyInfoBean.getId();
                // A blank id or an id of "0" is not stored, so any corp id saved earlier stays in
                // UserPreferences.
                if (!StringUtils.isBlank(corpId) &&  !corpId.equals("0")) {
                    UserPreferences.setCorpId(corpId);
                }

                // is_corp_manager is passed on unchanged for EnterpriseMainActivity to use.
                EnterpriseMainActivity.launch(MainMenuFragment.this,
                        enterpriseApplyInfoBean.getIs_corp_manager()
                );
            } else {
                EnterpriseRegisterActivity.start(this, enterpriseApplyInfoBean);
            }
        }
    }

    @Override
    public MainMenuPresenter createPresenter() {
        return new MainMenuPresenter(this);
    }

    @OnClick({
            R.id.fragment_main_menu_iv_head,
            R.id.fragment_main_menu_tv_name,
            R.id.fragment_main_menu_tv_level
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_main_menu_iv_head:
            case R.id.fragment_main_menu_tv_name:
                // 进入个人信息页面
                PersonalInformationActivity.launch(this);
                break;

            case R.id.fragment_main_menu_tv_level:
                // 进入会员中心
                navigateTo(MemberCenterActivity.class);
                break;

            default:
                break;
        }
    }

    private void setupRecyclerView() {
        // Each item pairs a title with the icon for its index; with five titles, indexes 0 to 4
        // each get one of the five mapped icons.
        List<AdapterBean> items = new ArrayList<>();
        for (int i = 0; i < mainMenuTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(mainMenuTitles[i]);
            bean.setImageId(getItemIconRes(i));
            items.add(bean);
        }
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);  // 禁止嵌套滑动
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        BaseRecyclerAdapter adapter = new MainMenuAdapter(getContext(), items);
        // Taps go to MenuItemClickListener, which acts on the row position alone.
        adapter.setOnItemClickListener(new MenuItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    private int getItemIconRes(int position) {
        // Positions 0 to 4 follow the same order as the actions in MenuItemClickListener; any
        // other position returns 0.
        switch (position) {
            case 0:
                return R.mipmap.icon_mine1;

            case 1:
                return R.mipmap.icon_mine2;

            case 2:
                return R.mipmap.icon_mine3;

            case 3:
                return R.mipmap.icon_mine4;

            case 4:
                return R.mipmap.icon_mine_setting;

            default:
                break;
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        // The static cache is cleared and the bus subscription is disposed before the superclass
        // tears the view down.
        cachedPersonalInfo = null;
        getPresenter().unregisterEvent();
        super.onDestroyView();
    }

    /**
     * Rows 2 and 3 need server data, so they ask the presenter, which replies through
     * showEnterpriseInfo and callServicePhone; the other rows open their screen directly.
     */
    public class MenuItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            switch (position) {
                case 0:
                    // 我的账户
                    navigateTo(MineAccountActivity.class);
                    break;

                case 1:
                    // 我的行程
                    navigateTo(MineItineraryAcitvity.class);
                    break;

                case 2:
                    // 我的企业
                    getPresenter().loadEnterpriseInfo();
                    break;

                case 3:
                    // 客服电话
                    getPresenter().loadServicePhone();
                    break;

                case 4:
                    // 系统设置
                    navigateTo(SettingActivity.class);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Binds each AdapterBean into rv_item_main_menu; every row uses the same item layout whatever
     * the view type.
     */
    public class MainMenuAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public MainMenuAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            // 设置标题
            holder.setText(R.id.item_main_menu_tv_title, item.getTitle());
            // 设置图标
            holder.setImageRes(R.id.item_main_menu_iv, item.getImageId());
            // 设置背景
            View view = holder.getView(R.id.item_main_menu_root);
            // Rows are styled by position. With five items, row 0 gets the rounded top and row 3
            // (size - 2) the rounded bottom. Row 4 (size - 1) gets a fully rounded shape set apart
            // by a top margin. Rows 1 and 2 keep the layout's own background. The first branch
            // wins, so in a two-row list row 0 still gets the top shape.
            if (position == 0) {
                view.setBackgroundResource(R.drawable.shape_solid_white_min_top);
            } else if (position == getItems().size() - 2) {
                view.setBackgroundResource(R.drawable.shape_solid_white_min_bottom);
            } else if (position == getItems().size() - 1) {
                view.setBackgroundResource(R.drawable.shape_solid_white_min);
                // These params replace the row's existing ones, so only the last row gets the top
                // margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_large);
                view.setLayoutParams(params);
            }
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.rv_item_main_menu;
        }
    }
}
