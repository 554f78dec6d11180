/*
 * Turns each BaseResponse into view updates. It shows loading on subscribe, hands the data of a
 * code 200 response to the subclass's onSuccess, sends 401 to a re-login dialog, and routes other
 * codes and stream errors through showError. An offline device is caught in onSubscribe, where the
 * request is disposed before it runs.
 */
package app.network;

import androidx.annotation.CallSuper;

import com.beldario.passenger.R;
import com.beldario.passenger.bean.base.BaseResponse;

import app.base.BaseView;
import app.util.LogUtils;
import app.util.NetworkUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 网络框架封装
 * **/
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * Subclasses that override this must call super, or the loading state is never dismissed.
     */
    @CallSuper
    public void showError(String msg) {
        view.dismissLoading(false);
        view.showError(msg);
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        int code = response.getCode();

        if (code == 200) {
            view.showContent();
            onSuccess(response.getData());
        } else if (code == 401) {
            view.dismissLoading(false);
            view.showLoginDialog(R.string.dialog_login_again);
        } else {
            // 业务失败
            showError(response.getMessage());
        }
    }

    @Override
    public void onComplete() {
        // This also runs after a non-200 response, because onNext does not end the stream; it is
        // skipped after onError.
        view.dismissLoading(true);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtils.info("==RxObserver==onError==" + e.getMessage());
        showError(ExceptionHandler.getErrorMessage(e));
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (NetworkUtils.isNetworkConnected(view.getContext())) {
            view.showLoading();
        } else {
            showError("网络连接异常");
            if (!d.isDisposed()) {
                // 取消网络请求
                d.dispose();
            }
        }
    }

    public abstract void onSuccess(T response);
}
