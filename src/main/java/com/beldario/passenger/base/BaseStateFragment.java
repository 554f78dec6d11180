/*
 * Wraps a subclass layout in a shared frame that holds a pull-to-refresh layout, a content area,
 * and error and empty panels, and it switches between those panels as loads succeed, fail or
 * return nothing. onCreateView nests the subclass layout inside base_main_layout, and
 * onViewCreated then wires the refresh layout back to this fragment as its listener. A pull runs
 * onRefresh and then loadData, and a footer drag runs onLoadMore and then loadMoreData.
 * dismissLoading later ends the running indicator: the superclass's loading indicator, the header
 * or the footer, chosen by the initialLoad and loadingMore flags.
 */
package com.beldario.passenger.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.passenger.R;

import app.util.LogUtils;
import app.util.StringUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.constants.AppConstants;

/**
 * 带有State、下拉刷新、上拉加载更多 的BaseFragment
 */
public abstract class BaseStateFragment<P extends BaseRxPresenter> extends BaseFragment<P>
        implements OnRefreshLoadMoreListener {

    /////// 下拉刷新，上拉加载更多
    @BindView(R.id.base_refresh_layout)
    public RefreshLayout refreshLayout;

    /**
     * Container of the error and empty panels; setPageState shows either it or mainLayout, never
     * both.
     */
    @BindView(R.id.base_state_layout)
    public View stateView;

    /////// 错误页面
    @BindView(R.id.state_error_layout)
    public View errorView;
    @BindView(R.id.state_error_img)
    public ImageView ivError;
    @BindView(R.id.state_error_tv)
    public TextView tvError;

    /////// 空内容页面
    @BindView(R.id.state_empty_layout)
    public View emptyView;

    /**
     * Holder of the subclass layout, looked up by id in onCreateView rather than bound, so it is
     * null until the view exists.
     */
    private LinearLayout mainLayout;

    /**
     * Last state passed to setPageState (0 content, 1 error, 2 empty); it reads 0 before any call.
     */
    @AppConstants.OrderTypeDef
    private int pageState;

    /**
     * Set by onLoadMore, and cleared by onRefresh or by dismissLoading after it ends the footer;
     * dismissLoading reads it to pick the footer or the header.
     */
    private boolean loadingMore;

    /**
     * Stays true until the first pull-to-refresh or load-more, and is true again once
     * setLazyLoad(false) asks for a load when the page is next shown. While it is false, lazyLoad
     * stops reloading and finishLoad ends the refresh layout's header or footer instead.
     */
    private boolean initialLoad = true;

    /**
     * 设置页面显示状态，确定内容、错误、空内容页显示隐藏；
     *
     * @param state 当前页面的状态
     */
    private void setPageState(@AppConstants.OrderTypeDef int state) {
        // The value is stored even when it matches no case, and then no view changes.
        pageState = state;
        switch (state) {
            case 0:
                // The stateView/mainLayout swap happens here only when stateView is VISIBLE, and
                // in the other cases only when it is GONE, so repeated calls for the same state do
                // not flip it back.
                if (stateView.getVisibility() == View.VISIBLE) {
                    stateView.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
                // Inside the state container, exactly one of the error and empty panels is
                // visible.
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.error(getLogTag(), "////onRefresh////");
        // From here on, dismissLoading ends the refresh header instead of the initial indicator.
        // Clearing loadingMore keeps an earlier load-more flag from sending this result to the
        // footer.
        initialLoad = false;
        loadingMore = false;
        loadData();
    }

    public void autoRefreshData() {
        LogUtils.error(getLogTag(), "////autoRefreshData////");
        // Plays the header animation and, through the listener set in onViewCreated, reaches
        // onRefresh, so it counts as a user refresh for initialLoad.
        refreshLayout.autoRefresh();
    }

    /**
     * This and isLoadMoreEnabled are read once, in onViewCreated; a different return value takes
     * effect only when the view is created again.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void showMessage(int msg) {
        // Resolves the resource id to text and shows it as the error page; getResources throws if
        // the fragment is no longer attached.
        this.showError(getResources().getString(msg));
    }

    /**
     * 做首次加载判断
     */
    @Override
    public void lazyLoad() {
        // Once the user has refreshed or loaded more, a later lazyLoad does not start another
        // initial load unless setLazyLoad(false) asked for one.
        if (!initialLoad) {
            return;
        }
        super.lazyLoad();
    }

    @Override
    public void setLazyLoad(boolean isLazyLoaded) {
        // The compound OR means passing true never clears the flag; only passing false changes it,
        // setting it to true.
        initialLoad |= !isLazyLoaded;
        super.setLazyLoad(isLazyLoaded);
    }

    public int getPageState() {
        return pageState;
    }

    /**
     * 空内容页
     */
    @Override
    public void showEmpty() {
        this.setPageState(2);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.error(getLogTag(), "////onLoadMore////");
        initialLoad = false;
        // Marks the next dismissLoading as the end of a page append, so that call stops the footer
        // rather than the header.
        loadingMore = true;
        loadMoreData();
    }

    /**
     * 结束加载
     *
     * @param isSuccess Boolean，是否加载成功
     */
    @Override
    public void dismissLoading(boolean isSuccess) {
        // Example: a first load with initialLoad true that calls dismissLoading(false) goes to the
        // superclass; after a pull, initialLoad and loadingMore are both false, so
        // finishRefresh(false) runs instead.
        if (initialLoad) {
            super.dismissLoading(isSuccess);
        } else {
            if (loadingMore) {
                refreshLayout.finishLoadMore(isSuccess);
                // The page has arrived: a later load (a new month, say) starts a new list.
                loadingMore = false;
            } else {
                refreshLayout.finishRefresh(isSuccess);
            }
        }
    }

    /**
     * 错误页
     */
    @Override
    public void showError(String msg) {
        // A blank message leaves the page as it is, so the error panel is never shown without
        // text.
        if (StringUtils.isBlank(msg)) {
            return;
        }
        this.setPageState(1);
        tvError.setText(msg);
        // The icon is picked by AppConstants.getErrorImage from the message text itself.
        ivError.setImageResource(AppConstants.getErrorImage(msg));
    }

    @OnClick(R.id.state_error_btn)
    public void onClickBtnError() {
        // A retry goes through the refresh header, so its result is ended by finishRefresh and not
        // by the initial loading indicator.
        this.autoRefreshData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_ attributes, which is why the
        // subclass view gets explicit MATCH_PARENT params before it is added. This replaces the
        // superclass's onCreateView, which is not called.
        View mView = inflater.inflate(R.layout.base_state_fragment, null);
        mainLayout = mView.findViewById(R.id.base_main_layout);
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mainLayout != null) {
            mainLayout.addView(view, layoutParams);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshLayout is a bound field and must already be set when the superclass call returns.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Called on every pull-to-refresh; the header keeps running until dismissLoading is called.
     */
    public abstract void loadData();

    /**
     * Called on every load-more; the default does nothing, and load-more stays off unless
     * isLoadMoreEnabled is overridden.
     */
    public void loadMoreData() {

    }

    @Override
    public void showContent() {
        this.setPageState(0);
    }
}
