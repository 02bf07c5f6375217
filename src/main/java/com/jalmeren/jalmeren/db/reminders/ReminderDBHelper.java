package com.jalmeren.jalmeren.db.reminders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the app's local reminder database ("reminders.db") with its two tables, reminders
 * (ReminderSchema) and scheduled (ScheduledSchema). The schemas reach the open database through
 * getInstance(). The helper keeps the application context it is first given with init(); screens
 * that store reminders before any init (the sign-in sync) are served through the running
 * application.
 */
public class ReminderDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "[ReminderDBHelper]";

	private static final String DATABASE_NAME = "reminders.db";

	/**
	 * Raise when a schema's columns change; an upgrade recreates both tables (they are a cache of
	 * the server's reminders, refilled on the next sync).
	 */
	private static final int DATABASE_VERSION = 1;

	private static ReminderDBHelper helper;

	private ReminderDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Binds the helper to the application of the given context. Later calls change nothing.
	 */
	public static synchronized void init(Context context) {
		if (helper == null && context != null) {
			Context app = context.getApplicationContext();
			helper = new ReminderDBHelper(app != null ? app : context);
		}
	}

	/**
	 * The open, writable reminder database.
	 */
	public static synchronized SQLiteDatabase getInstance() {
		if (helper == null) {
			init(runningApplication());
		}
		if (helper == null) {
			throw new IllegalStateException("ReminderDBHelper.init(Context) has not been called");
		}
		return helper.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(new ReminderSchema().getCreateTable());
		db.execSQL(new ScheduledSchema().getCreateTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + new ScheduledSchema().getTableName());
		db.execSQL("DROP TABLE IF EXISTS " + new ReminderSchema().getTableName());
		onCreate(db);
	}

	/**
	 * The application of this process, read from the framework's activity thread; null when it
	 * cannot be read.
	 */
	private static Context runningApplication() {
		try {
			Object application = Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			return (Context) application;
		} catch (Exception e) {
			Log.w(TAG, "No running application", e);
			return null;
		}
	}
}
