/*
 * Submits the feedback text, together with the uid from UserPreferences, as an io-to-main call
 * bound to the presenter's lifecycle. Only success is forwarded, as onFeedbackResult(true); errors
 * are left to the base observer, so the view never receives false from here.
 */
package com.beldario.passenger.ui.activity.mine.feedback;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.StringBean;

import app.util.UserPreferences;

import app.contract.FeedbackContract;

public class FeedbackPresenter extends BaseRxPresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter {

    public FeedbackPresenter(FeedbackContract.View view) {
        super(view);
    }

    @Override
    public void submitFeedback(String content) {
        ApiClient.getInstance().getApi()
                .submitFeedback(UserPreferences.getUid(), content)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean bean) {
                        getView().onFeedbackResult(true);
                    }
                });
    }
}
