/*
 * Backs a fake calendar provider for the "com.android.calendar" authority with an in-memory SQLite
 * database holding calendars and events tables. The first path segment of each URI names the
 * table, and query, insert, update and delete pass straight through to it. Deleting calendars
 * first deletes the events that point at them. events() reads back what the app wrote, joined by
 * calendar display name, so tests can assert on it.
 */
package com.jalmeren.jalmeren.care;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test fixture: the phone's calendar (the platform's calendar provider is part of the device, not
 * of the app), with the calendars and events it keeps. Deleting a calendar deletes its events, as
 * on a phone.
 */
public class PhoneCalendar extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the calendar on the test's phone. */
    public static PhoneCalendar install() {
        // Robolectric builds the provider, runs onCreate and registers it under the authority, so
        // resolver calls from the app reach this instance.
        return Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider; column
        // names follow the platform's calendar columns the app writes.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                + " name TEXT, calendar_displayName TEXT, calendar_color INTEGER, calendar_access_level INTEGER,"
                + " ownerAccount TEXT, sync_events INTEGER, visible INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, dtstart INTEGER,"
                + " dtend INTEGER, duration TEXT, rrule TEXT, title TEXT, description TEXT, eventTimezone TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Passes no grouping or having clause; projection, selection and sort order come straight
        // from the caller.
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(table(uri), null, values);
        // The query part is dropped before the new row id is appended, e.g. inserting into a
        // calendars URI with query parameters returns .../calendars/3 for row 3.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The matching calendars are read with the caller's selection, and each one's events are
        // deleted before the calendar rows themselves; the returned count covers calendar rows
        // only.
        if ("calendars".equals(table(uri))) {
            Cursor gone = db.query("calendars", new String[]{"_id"}, selection, selectionArgs, null, null, null);
            while (gone.moveToNext()) {
                db.delete("events", "calendar_id=?", new String[]{gone.getString(0)});
            }
            gone.close();
        }
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The events of the calendar named displayName: title and start, one "title@start" each. */
    public java.util.List<String> events(String displayName) {
        java.util.List<String> found = new java.util.ArrayList<>();
        // Joins events to calendars on calendar_id, so events of a calendar whose display name
        // differs are left out; a row titled "Walk" starting at 1000 becomes "Walk@1000".
        Cursor c = db.rawQuery("SELECT e.title, e.dtstart FROM events e JOIN calendars c ON e.calendar_id = c._id"
                + " WHERE c.calendar_displayName = ?", new String[]{displayName});
        while (c.moveToNext()) {
            found.add(c.getString(0) + "@" + c.getLong(1));
        }
        c.close();
        return found;
    }
}
