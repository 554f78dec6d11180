/*
 * Sends the activity's identity-verification and profile-update requests through the shared
 * ApiClient API and reports successes back to its view. Each method issues one request per call
 * with nothing cached or deduplicated, and the response body is never read. Failures are left to
 * BaseObserver, which receives the view.
 */
package com.beldario.passenger.ui.activity.mine.information;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.PersonalInfoBean;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.util.UserPreferences;

import java.util.Map;

import app.contract2.PersonalInformationContract;

/**
 * Both requests deliver on the main thread and are bound to the view's lifecycle. Results reach
 * the activity through the PersonalInformationView callbacks.
 */
public class PersonalInformationPresenter extends BaseRxPresenter<PersonalInformationContract.PersonalInformationView> implements PersonalInformationContract.Presenter {

    public PersonalInformationPresenter(PersonalInformationContract.PersonalInformationView view) {
        super(view);
    }

    /**
     * The user id comes from UserPreferences, not from the caller; only realName and idCard are
     * passed in.
     */
    @Override
    public void verifyIdentity(String realName, String idCard) {
        ApiClient.getInstance().getApi()
                .verifyIdentity(UserPreferences.getUid(), realName, idCard)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<PersonalInfoBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalInfoBean personalInfoBean) {
                        // Only success calls back, always with true; no call with false is made
                        // here, so a failed request leaves the identity row unchanged.
                        getView().onIdentityVerified(true);
                    }
                });
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        ApiClient.getInstance().getApi()
                .updateUserInfo(params)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<PersonalInfoBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalInfoBean rspBody) {
                        // The activity's onInfoUpdated is empty, so a successful save changes
                        // nothing on screen.
                        getView().onInfoUpdated(true);
                    }
                });
    }
}
