/*
 * Reads the device's contacts through the ContentResolver and hands them to the view, showing a
 * loading indicator while the read runs. queryContacts walks the contacts table and, for each
 * contact, runs a second query for that contact's phone numbers, producing one ContactBean per
 * number. requestContacts wraps that read in an Observable bound to the presenter's lifecycle and
 * maps the emissions onto the view's loading and result callbacks.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.ContactBean;

import app.contract.ContactListContract;

import app.network.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class ContactListPresenter extends BaseRxPresenter<ContactListContract.ContactListView>
        implements ContactListContract.ContactListPresenterApi {

    /**
     * Column order matters: queryContacts reads the id at index 0 and the display name at index 1.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
    };

    /**
     * Only the number column is fetched, so it is read at index 0.
     */
    private static final String[] PHONE_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DATA1
    };

    public ContactListPresenter(ContactListContract.ContactListView view) {
        super(view);
    }

    private List<ContactBean> queryContacts() {
        // A contact with two numbers becomes two beans with the same name; a contact with no
        // number adds nothing.
        List<ContactBean> contacts = new ArrayList<>();

        Uri uriContact = ContactsContract.Contacts.CONTENT_URI;
        Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The view's context is taken inside the subscribe call, so the view must still be
        // attached when the query runs.
        ContentResolver resolver =  getView().getContext().getContentResolver();

        Cursor contactCursor = resolver.query(uriContact, CONTACT_PROJECTION, null, null, null);
        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                Long contactId = contactCursor.getLong(0);
                String contactName = contactCursor.getString(1);

                // One phone query per contact, filtered by CONTACT_ID equal to the numeric id from
                // the outer cursor; for example, contact 42 gives the selection CONTACT_ID=42.
                Cursor phoneCursor = resolver.query(uriPhone, PHONE_PROJECTION, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                if (phoneCursor != null) {
                    while (phoneCursor.moveToNext()) {
                        String phone = phoneCursor.getString(0);
                        ContactBean contact = new ContactBean();
                        contact.setName(contactName);
                        contact.setPhone(phone);

                        contacts.add(contact);
                    }
                    // Each phone cursor is closed once its rows are read, before the outer cursor
                    // moves on.
                    phoneCursor.close();
                }
            }

            contactCursor.close();
        }

        return contacts;
    }

    @Override
    public void requestContacts() {
        // The query runs only on subscription. An exception thrown inside subscribe reaches
        // onError, which dismisses the loading view with false.
        Observable.create(new ObservableOnSubscribe<List<ContactBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ContactBean>> emitter) throws Throwable {
                emitter.onNext(queryContacts());
                emitter.onComplete();
            }
        }).compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new Observer<List<ContactBean>>() {
                    @Override
                    public void onNext(@NonNull List<ContactBean> contacts) {
                        // The whole list arrives in one onNext; onContactsLoaded ignores an empty
                        // list.
                        getView().onContactsLoaded(contacts);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the loading view is dismissed with true
                        // only after the list is delivered.
                        getView().dismissLoading(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().dismissLoading(false);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getView().showLoading();
                    }
                });
    }
}
