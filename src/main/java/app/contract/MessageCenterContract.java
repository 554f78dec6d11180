/*
 * Neither interface adds anything, so the screen and its presenter rely only on the base
 * contracts.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 消息中心
 */
public class MessageCenterContract {

    public interface View extends BaseView {
    }

    public interface Presenter extends IBasePresenter<View> {
    }
}
