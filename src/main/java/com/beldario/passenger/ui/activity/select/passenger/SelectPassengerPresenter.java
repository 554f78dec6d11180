/*
 * Loads, deletes and saves the current user's contacts through the API, with every request keyed
 * by the uid from UserPreferences. Each request runs on the IO-to-main transformer and is bound to
 * the presenter's lifecycle, and its result goes back to the view through the contract callbacks.
 * Errors pass through BaseObserver's showError. Delete and save also report a failure to the view
 * as a result value, so the screen can update its state.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import app.network.BaseObserver;
import app.network.RxTransformers;
import app.network.ApiClient;
import app.util.StringUtils;
import app.util.UserPreferences;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.ContactBean;

import app.contract.SelectPassengerContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPassengerPresenter extends BaseRxPresenter<SelectPassengerContract.SelectPassengerView>
        implements SelectPassengerContract.Presenter
{
    public SelectPassengerPresenter(SelectPassengerContract.SelectPassengerView view)
    {
        super(view);
    }

    @Override
    public void loadContacts()
    {
        // The fetched list is handed unchanged to showPassengers; error handling is left entirely
        // to BaseObserver.
        ApiClient.getInstance().getApi().getContactList(UserPreferences.getUid())
                .compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle())
                .subscribe(new BaseObserver<List<ContactBean>>(getView())
                {
                    @Override
                    public void onSuccess(List<ContactBean> contactBeans)
                    {
                        getView().showPassengers(contactBeans);
                    }
                });
    }

    @Override
    public void deleteContact(String id)
    {
        // The view gets a boolean result: true on success, and false after the base error handling
        // on failure.
        ApiClient.getInstance().getApi().deleteContact(UserPreferences.getUid(), id)
                .compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle())
                .subscribe(new BaseObserver<ContactBean>(getView())
                {
                    @Override
                    public void showError(String msg)
                    {
                        // The base error handling runs first, and then the view is told the delete
                        // failed.
                        super.showError(msg);
                        getView().onDeleteResult(false);
                    }

                    @Override
                    public void onSuccess(ContactBean contactBean)
                    {
                        getView().onDeleteResult(true);
                    }
                });
    }

    @Override
    public void saveContact(ContactBean b)
    {
        // The contact is sent as form fields, with uid, name and phone always included.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserPreferences.getUid());
        map.put("name", b.getName());
        map.put("phone", b.getPhone());
        // The id is added only when it is not blank. A contact with an id of "" or only spaces is
        // sent with just uid, name and phone, while one with an id also carries it.
        if (!StringUtils.isBlank(b.getId()))
        {
            map.put("id", b.getId());
        }

        ApiClient.getInstance().getApi().saveContact(map).compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ContactBean>(getView())
                {
                    @Override
                    public void showError(String msg)
                    {
                        super.showError(msg);
                        // Failure reports null. Success reports the bean the server saved, with its id.
                        getView().onAddResult(null);
                    }

                    @Override
                    public void onSuccess(ContactBean contactBean)
                    {
                        // The bean passed on is the one the server returned, not the argument b.
                        getView().onAddResult(contactBean);
                    }
                });
    }
}
