/*
 * Fragment counterpart of the activity base: the same BaseView behaviour, but the presenter and
 * loading dialog follow the fragment's view. onViewCreated first replaces any earlier presenter
 * and attaches the new one to the fragment's lifecycle. It then creates the loading dialog, all
 * before the parent's onViewCreated runs. onDestroyView closes and drops the dialog. Toasts are
 * skipped whenever the fragment has no context, which is the case while it is not attached.
 */
package com.beldario.passenger.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.widget.dialog.CommonDialog;

import app.util.StringUtils;

import com.beldario.passenger.widget.dialog.LoadingDialog;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

import app.base.BaseView;

public abstract class BaseFragment<P extends BaseRxPresenter> extends SimpleFragment implements BaseView {
    private LoadingDialog loadingDialog;
    /**
     * Replaced on every onViewCreated, so a reference taken earlier from getPresenter may belong
     * to a previous view.
     */
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showMessage(int id) {
        showToast(id);
    }

    @Override
    public void showLoading() {
        // Does nothing before onViewCreated or after onDestroyView, when the dialog field is null.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String message) {
        // No context means the fragment is detached, so the toast is skipped instead of attempted.
        if (getContext() == null) {
            return;
        }
        if (!StringUtils.isBlank(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void dismissLoading(boolean isSuccess) {
        // Switches a showing dialog to its success or failure state rather than dismissing it
        // outright.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (isSuccess) {
                loadingDialog.showSuccess(null);
            } else {
                loadingDialog.showFailure(null);
            }
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(int id) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(id);
    }

    @Override
    public void onDestroyView() {
        // Failure state first, then the reference is dropped, so the dialog never outlives the
        // view it was made for.
        dismissLoading(false);
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A recreated view gets a new presenter, so the one of the old view stops observing.
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.observeLifecycle(this);
            getLifecycle().addObserver(presenter);
        }
        loadingDialog = new LoadingDialog(getContext());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showLoginDialog(int id) {
        showLoginDialog(getResources().getString(id));
    }

    @Override
    public void showLoginDialog(String msg) {
        // Same one-button login prompt as the activity base; confirm reads getContext at click
        // time.
        CommonDialog loginDialog = new CommonDialog(getContext());
        loginDialog.setTag("LoginDialog");
        loginDialog.setWidth(600);
        loginDialog.setSingleButton(true);
        loginDialog.setContentCenter(false);
        loginDialog.setCancelText(getResources().getString(R.string.cancel));
        loginDialog.setConfirmText(getResources().getString(R.string.confirm));
        loginDialog.setTitle(getResources().getString(R.string.tip));
        loginDialog.setContent(msg);
        loginDialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                App.getInstance().toLogin(getContext());
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(loginDialog);
    }

    /**
     * Called each time the view is created, not once per fragment.
     */
    public abstract P createPresenter();
}
