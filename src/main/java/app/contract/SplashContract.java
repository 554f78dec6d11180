/*
 * Declares a countdown pair: the presenter starts it with a count, and the view gets each current
 * value through onCountdownTick.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 启动页倒计时
 */
public class SplashContract {

    public interface SplashView extends BaseView {
        void onCountdownTick(long current);
    }

    public interface Presenter extends IBasePresenter<SplashView> {
        void startCountdown(int count);
    }
}
