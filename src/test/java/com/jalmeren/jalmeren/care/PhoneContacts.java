/*
 * Backs a fake address book for the contacts authority with an in-memory SQLite database: one
 * contacts table of names and one data table holding a row per phone, e-mail or postal address,
 * tagged by kind. add() seeds a person and returns the contact URI a picker would hand back.
 * query() answers contacts URIs by id and data URIs by the kind in their second path segment.
 * Writes through the resolver throw, since tests seed data only through add().
 */
package com.jalmeren.jalmeren.care;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * Test fixture: the phone's address book (the platform's contacts provider belongs to the device,
 * not to the app): people with their phone numbers, e-mail addresses and postal addresses, read
 * through the contacts provider's URIs and columns.
 */
public class PhoneContacts extends ContentProvider {
    private SQLiteDatabase db;

    public static PhoneContacts install() {
        // Registered under ContactsContract.AUTHORITY, so the app's queries on the platform
        // contacts URIs land here.
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        // add() puts the number or e-mail address in data1 and the postal parts in data4 (street),
        // data7 (city), data8 (state) and data9 (zip).
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, kind TEXT,"
                + " data1 TEXT, data4 TEXT, data7 TEXT, data8 TEXT, data9 TEXT)");
        return true;
    }

    /** A person in the address book; answers the URI the contact picker hands back for them. */
    public Uri add(String name, String phone, String email, String street, String city, String state, String zip) {
        ContentValues person = new ContentValues();
        person.put("display_name", name);
        long id = db.insert("contacts", null, person);
        data(id, "phones", phone, null, null, null, null);
        data(id, "emails", email, null, null, null, null);
        data(id, "postals", null, street, city, state, zip);
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    private void data(long contactId, String kind, String data1, String street, String city, String state, String zip) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        row.put("kind", kind);
        row.put("data1", data1);
        row.put("data4", street);
        row.put("data7", city);
        row.put("data8", state);
        row.put("data9", zip);
        db.insert("data", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if ("contacts".equals(path.get(0))) {
            // A contacts URI with more segments is filtered to the id in its last segment, e.g.
            // contacts/1 gives "_id = 1"; selection and its arguments are not applied on this
            // path.
            String where = path.size() > 1 ? "_id = " + Long.parseLong(path.get(path.size() - 1)) : null;
            return db.query("contacts", projection, where, null, null, null, sortOrder);
        }
        String kind = path.get(1);
        // Any other URI is read as data/<kind>: quotes are stripped from the kind and the caller's
        // selection is ANDed in brackets, e.g. data/phones with "contact_id = ?" becomes "kind =
        // 'phones' AND (contact_id = ?)".
        String where = "kind = '" + kind.replace("'", "") + "'" + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("data", projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The app only reads the address book");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app only reads the address book");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app only reads the address book");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
