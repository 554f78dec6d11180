/*
 * submitFeedback takes only the text. The view learns just success or failure, through
 * onFeedbackResult.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * 意见反馈
 */
public class FeedbackContract {

    public interface View extends BaseView {
        void onFeedbackResult(boolean success);
    }

    public interface Presenter extends IBasePresenter<View> {
        void submitFeedback(String content);
    }
}
