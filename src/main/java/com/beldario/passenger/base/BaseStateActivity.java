/*
 * Activity base that wraps a subclass's layout in a shell with a head, a pull-to-refresh layout
 * and a content, error and empty page switcher. setContentView puts the subclass layout inside
 * base_main_layout, and initPage configures the refresh layout with this class as listener. A pull
 * or load-more gesture calls loadData or onLoadMoreData and turns off the loading dialog. From
 * then on, dismissLoading finishes the refresh animation instead. showContent, showError and
 * showEmpty choose which page is visible.
 */
package com.beldario.passenger.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;

import app.util.LogUtils;
import app.util.StringUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.AppConstants;

public abstract class BaseStateActivity<P extends BaseRxPresenter> extends BaseActivity<P> implements OnRefreshLoadMoreListener {
    @BindView(R.id.base_head_layout)
    public View headView;
    @BindView(R.id.base_state_layout)
    public View stateView;
    private LinearLayout contentLayout;
    @BindView(R.id.state_error_layout)
    public View errorView;
    @BindView(R.id.state_error_img)
    public ImageView ivError;
    @BindView(R.id.state_error_tv)
    public TextView tvError;
    @BindView(R.id.state_empty_layout)
    public View emptyView;
    @BindView(R.id.base_refresh_layout) public RefreshLayout refreshLayout;
    /**
     * Tells dismissLoading whether to finish a load-more or a refresh; set by the most recent
     * gesture.
     */
    private boolean loadingMore;
    /**
     * Starts true and is set false by the first refresh or load-more gesture; nothing in this
     * class sets it back, so the loading dialog stays off for the rest of the activity.
     */
    private boolean useBaseLoading = true;

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Overridable, but read only once in initPage, so a later change of answer has no effect.
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    //onRefresh监听回调
    public abstract void loadData();

    //onLoadMore监听回调
    public void onLoadMoreData() {
    }

    public void setHeadVisible(boolean headVisible) {
        headView.setVisibility(headVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(int id) {
        // Any message id ends on the error page, not in a toast as in the base class.
        showError(getResources().getString(id));
    }

    @Override
    public void showLoading() {
        if (!useBaseLoading) {
            return;
        }
        super.showLoading();
    }

    @Override
    public void showEmpty() {
        switchPageState(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        LogUtils.error(getTag(),  "====onLoadMore====");
        // Set before onLoadMoreData runs, so a dismissLoading called from inside it already
        // finishes load-more.
        useBaseLoading = false;
        loadingMore = true;
        onLoadMoreData();
    }

    @Override
    public void initPage() {
        super.initPage();
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public void autoRefresh() {
        LogUtils.error(getTag(),  "====autoRefreshData====");
        refreshLayout.autoRefresh();
    }

    @Override
    public void dismissLoading(boolean isSuccess) {
        if (!useBaseLoading) {
            if (loadingMore) {
                // isSuccess is passed to the refresh layout's finish call instead of the dialog.
                refreshLayout.finishLoadMore(isSuccess);
            } else {
                refreshLayout.finishRefresh(isSuccess);
            }
            return;
        }
        super.dismissLoading(isSuccess);
    }

    @Override
    public void showError(String msg) {
        // Blank messages are ignored, leaving the current page as it is.
        if (!StringUtils.isBlank(msg)) {
            switchPageState(1);
            tvError.setText(msg);
            // The error image is chosen from the message text itself by
            // AppConstants.getErrorImage.
            ivError.setImageResource(AppConstants.getErrorImage(msg));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shell layout replaces the requested one; the requested layout is inflated with no
        // parent, so its size comes from the MATCH_PARENT params below.
        super.setContentView(R.layout.base_state_activity);
        contentLayout = findViewById(R.id.base_main_layout);
        View view = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // If the shell has no base_main_layout, the subclass layout is not added at all.
        if (contentLayout != null) {
            contentLayout.addView(view, params);
        }
    }

    @Override
    public void showContent() {
        switchPageState(0);
    }

    // 0: content, 1: error, 2: empty
    private void switchPageState(@AppConstants.OrderTypeDef int type) {
        switch (type) {
            case 0:
                // Content is shown only by hiding the state view; if it is already hidden, nothing
                // changes.
                if (stateView.getVisibility() == View.VISIBLE) {
                    stateView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // The state view is shown over hidden content, then the error child is chosen. For
                // example, showEmpty after showError keeps the state view visible and swaps error
                // for empty.
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        LogUtils.error(getTag(),  "====onRefresh====");
        // Mirrors onLoadMore with loadingMore false, so the next dismissLoading calls
        // finishRefresh.
        useBaseLoading = false;
        loadingMore = false;
        loadData();
    }

    @OnClick(R.id.state_error_btn)
    public void onClickBtnError() {
        // autoRefresh drives the refresh layout into a refresh, which reaches onRefresh and so
        // loadData.
        autoRefresh();
    }
}
