/*
 * Gives every activity a presenter, a loading dialog and the toast, error and login prompts of
 * BaseView. initPage does three things in order. It builds the presenter through the subclass's
 * createPresenter, hands it this activity as lifecycle owner and registers it as a lifecycle
 * observer. Then it creates the loading dialog before the parent's setup runs. showLoading and
 * dismissLoading act only while that dialog exists, and onDestroy closes it with the failure state
 * and drops it; showContent and showEmpty are empty here, for subclasses to fill.
 */
package com.beldario.passenger.base;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.R;
import com.beldario.passenger.app.App;
import com.beldario.passenger.widget.dialog.CommonDialog;

import app.util.StringUtils;

import com.beldario.passenger.widget.dialog.LoadingDialog;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

import app.base.BaseView;

public abstract class BaseActivity<P extends BaseRxPresenter> extends SimpleActivity implements BaseView {
    /**
     * Created in initPage and set to null in onDestroy; both loading methods check for null, so
     * calls outside that window do nothing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null when createPresenter returns null; getPresenter then returns null as well.
     */
    private P presenter;

    @Override
    public void showMessage(int id) {
        showToast(id);
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps a second call from showing the dialog again while it is
        // already up.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String message) {
        // Blank messages are skipped, so showError with blank text shows nothing at all.
        if (!StringUtils.isBlank(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void initPage() {
        presenter = createPresenter();
        if (presenter != null) {
            // The owner is set before registration so the presenter's bindLifecycle can be used
            // once the page is running.
            presenter.observeLifecycle(this);
            getLifecycle().addObserver(presenter);
        }
        loadingDialog = new LoadingDialog(this);
        super.initPage();
    }

    @Override
    public void dismissLoading(boolean isSuccess) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The dialog is not dismissed here but switched to its success or failure state, and
            // only while it is showing.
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
        ToastUtils.show(id);
    }

    @Override
    public void onDestroy() {
        // Called with false so a dialog still showing gets its failure state before the reference
        // is dropped.
        dismissLoading(false);
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void showLoginDialog(int id) {
        // Resolves the resource id to text and shares the string version's dialog.
        showLoginDialog(getResources().getString(id));
    }

    @Override
    public void showLoginDialog(String msg) {
        // A one-button prompt whose confirm hands off to App.toLogin with this context; onCancel
        // is left empty.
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
     * Called once from initPage; it may return null for a page without a presenter.
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
