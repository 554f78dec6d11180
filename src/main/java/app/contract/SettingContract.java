/*
 * Declares the settings screen's presenter, bound to SettingView through IBasePresenter, for
 * clearing cache, requesting an agreement by int type and getting the version, and the view
 * methods that show each result.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 设置
 */
public class SettingContract {

    public interface SettingView extends BaseView {
        void openAgreement(int type, String url);
        void showVersionDialog(String url);
        void onCacheCleared();
    }

    public interface SettingPresenterBase extends IBasePresenter<SettingView> {
        void clearCache();
        void requestAgreement(int type);
        void getVersion();
    }
}
