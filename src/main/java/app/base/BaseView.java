/*
 * Messages, toasts and login prompts each come in an int-id form and a String form. dismissLoading
 * also reports whether the work behind the loading state succeeded.
 */
package app.base;

import android.content.Context;

/**
 * What every screen offers its presenter and BaseObserver: messages, loading, page states and
 * the login prompt.
 */
public interface BaseView {

    void showMessage(int id);

    void showLoading();

    void dismissLoading(boolean isSuccess);

    void showToast(String message);

    void showToast(int id);

    void showContent();

    void showEmpty();

    void showError(String msg);

    void showLoginDialog(int id);

    void showLoginDialog(String msg);

    Context getContext();
}
