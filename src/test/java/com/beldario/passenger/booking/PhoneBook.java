/*
 * Answers contact queries from fixed rows. The contacts URI yields two contacts with ids 1 and 2.
 * A query whose selection is exactly the contact-id column equal to 1 yields two numbers. Anything
 * else gets an empty cursor with the requested columns, and writes change nothing.
 */
package com.beldario.passenger.booking;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's phone book as the contacts provider answers it: a contact with two numbers and
 * one with none.
 */
public class PhoneBook extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Rows are filled by position against the caller's projection, so contacts need id then
        // name and phones a single number column; any other width makes addRow throw.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            cursor.addRow(new Object[]{1L, "王芳"});
            cursor.addRow(new Object[]{2L, "李雷"});
        } else if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=1").equals(selection)) {
            cursor.addRow(new Object[]{"13900001111"});
            cursor.addRow(new Object[]{"13900002222"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
