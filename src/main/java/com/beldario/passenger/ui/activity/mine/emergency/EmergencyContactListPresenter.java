/*
 * Sends the emergency-contact save, delete and list requests to the API for the user whose uid is
 * read from UserPreferences, and reports each outcome back to the view. Every call runs through
 * the io-to-main transformer and is tied to the presenter's lifecycle with bindLifecycle, so view
 * callbacks run on the main thread. Save and delete report a boolean on both success and error,
 * while listing reports only on success.
 */
package com.beldario.passenger.ui.activity.mine.emergency;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.EmergencyContactBean;

import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.EmergencyContactContract;

public class EmergencyContactListPresenter extends BaseRxPresenter<EmergencyContactContract.EmergencyContactView>
        implements EmergencyContactContract.Presenter {

    public EmergencyContactListPresenter(EmergencyContactContract.EmergencyContactView view) {
        super(view);
    }

    @Override
    public void saveContact(String phone, String name, String is_auto_share, String id) {
        // uid, phone, name and is_auto_share are always put in the form map, even when null, while
        // id is added only when it is not blank, so a blank id and a null id produce the same
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("phone", phone);
        map.put("name", name);
        map.put("is_auto_share", is_auto_share);
        if (!StringUtils.isBlank(id)) {
            map.put("id", id);
        }
        ApiClient.getInstance().getApi()
                .saveEmergencyContact(map)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<EmergencyContactBean>(getView()) {
                    @Override
                    public void showError(String message) {
                        // super.showError runs first so the base observer's own error handling
                        // happens before the view is told the save failed.
                        super.showError(message);
                        getView().onSaveResult(false);
                    }

                    @Override
                    public void onSuccess(EmergencyContactBean bean) {
                        // The returned bean is not used; only the fact that the call succeeded
                        // reaches the view.
                        getView().onSaveResult(true);
                    }
                });
    }

    @Override
    public void deleteContact(String id) {
        // Deletes by uid and contact id passed as separate parameters; as with saving, the view
        // gets true on success and false after the base observer's error handling.
        ApiClient.getInstance().getApi()
                .deleteEmergencyContact(UserPreferences.getUid(), id)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<EmergencyContactBean>(getView()) {
                    @Override
                    public void showError(String message) {
                        super.showError(message);
                        getView().onDeleteResult(false);
                    }

                    @Override
                    public void onSuccess(EmergencyContactBean bean) {
                        getView().onDeleteResult(true);
                    }
                });
    }

    /**
     * Requests a fixed page size of 10 and passes page through unchanged. Errors stop at the base
     * observer, so onContactsLoaded is never called on failure.
     */
    @Override
    public void loadContacts(int page) {
        ApiClient.getInstance().getApi()
                .getEmergencyContacts(UserPreferences.getUid(), page, 10)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<EmergencyContactBean>>(getView()) {
                    @Override
                    public void onSuccess(List<EmergencyContactBean> o) {
                        getView().onContactsLoaded(o);
                    }
                });
    }
}
