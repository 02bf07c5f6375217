/*
 * Writes reminder events into a dedicated local calendar and schedules alarms for them. Each
 * add*ReminderToCalendar method fills ContentValues for one event and hands them to addToCalendar.
 * addToCalendar looks up the calendar ID through getGenieCalendarId, which creates the calendar on
 * first use, and returns the provider's new event ID. Callers can pass that ID to addAlarmToEvent,
 * so AlarmManagerBroadcastReceiver notifies under the same number. getGenieCalendarEventIds lists
 * that calendar's events and truncateGenieCalendar deletes the calendar row.
 */
package com.jalmeren.jalmeren.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import br.com.rentevia.jalmeren.api.models.DailyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.MonthlyReminderSchedule;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarManager {

    public static long addToCalendar(Context context, ContentValues contentValues) {
        // Resolving the ID here may insert the calendar, so the first event write also creates the
        // calendar.
        int calendarID = getGenieCalendarId(context);

        ContentResolver contentResolver = context.getContentResolver();
        contentValues.put("calendar_id", calendarID);
        Uri result = contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);
        // The provider returns the new event's row URI, whose last path segment is its numeric ID.
        return Long.parseLong(result.getLastPathSegment());
    }

    public static void addAlarmToEvent(Context context, long eventID, Calendar cal, String message) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        Bundle b = new Bundle();
        // The ID is narrowed to int because notification IDs and PendingIntent request codes are
        // ints.
        b.putInt( "eventID" , (int) eventID );
        b.putString("message", message);
        intent.putExtras(b);
        // Using the event ID as the request code gives each event its own PendingIntent, so alarms
        // for different events do not replace each other.
        PendingIntent pi = PendingIntent.getBroadcast(context, (int) eventID, intent, PendingIntent.FLAG_IMMUTABLE);
        // Times at or before now are skipped without any alarm.
        if (cal.after(Calendar.getInstance())) am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
    }

    public static long addDailyReminderToCalendar(Context context, DailyReminderSchedule schedual, Calendar cal, String condition, String comment) {
        ContentValues cv = new ContentValues();
        // For cal at 08:05 the rule ends "BYHOUR=8;BYMINUTE=5;"; the BYDAY list comes from the
        // schedule object.
        cv.put(CalendarContract.Events.RRULE, "FREQ=DAILY;WKST=SU;" + "BYDAY=" + schedual.getSelectedDaysWithMaskForCalendar() + ";" + "BYHOUR=" + cal.get(Calendar.HOUR_OF_DAY) + ";" + "BYMINUTE=" + cal.get(Calendar.MINUTE) + ";");
        cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
        cv.put(CalendarContract.Events.TITLE, condition);
        // Recurring events take DURATION instead of DTEND; P1800S is 30 minutes.
        cv.put(CalendarContract.Events.DURATION, "P1800S");
        cv.put(CalendarContract.Events.DESCRIPTION, comment);
        cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return addToCalendar(context, cv);
    }


    public static long addMonthlyReminderToCalendar(Context context, MonthlyReminderSchedule schedule, Calendar cal, String condition, String comment) {
        ContentValues cv = new ContentValues();
        // The day of month comes from cal: the 15th at 19:30 gives
        // "FREQ=MONTHLY;WKST=SU;BYMONTHDAY=15;BYHOUR=19;BYMINUTE=30;".
        cv.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY;WKST=SU;" + "BYMONTHDAY=" + cal.get(Calendar.DAY_OF_MONTH) + ";" + "BYHOUR=" + cal.get(Calendar.HOUR_OF_DAY) + ";" + "BYMINUTE=" + cal.get(Calendar.MINUTE) + ";");
        cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
        cv.put(CalendarContract.Events.TITLE, condition);
        cv.put(CalendarContract.Events.DURATION, "P1800S");
        cv.put(CalendarContract.Events.DESCRIPTION, comment);
        cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return addToCalendar(context, cv);
    }

    public static long addSpecificReminderToCalendar(Context context, Calendar cal, String condition, String comment) {
        ContentValues cv = new ContentValues();
        cv.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
        // A single event with no RRULE, so it gets an explicit end one minute (60000 ms) after its
        // start.
        cv.put(CalendarContract.Events.DTEND, cal.getTimeInMillis() + 1000 * 60);
        cv.put(CalendarContract.Events.TITLE, condition);
        cv.put(CalendarContract.Events.DESCRIPTION, comment);
        cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return addToCalendar(context, cv);
    }

    private static int getGenieCalendarId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        // Queries every calendar for its ID and display name and scans for the one created below.
        Cursor cursor =
                contentResolver.query(CalendarContract.Calendars.CONTENT_URI, new String[] { "_id", "calendar_displayName" }, null, null, null);
        // On an empty result the loop below does not run and the ID stays -1.
        cursor.moveToFirst();

        int genieCalendarID = -1;

        String[] calendarIDs = new String[cursor.getCount()];
        String[] calendarNames = new String[cursor.getCount()];
        for (int i = 0; i < calendarIDs.length; i++) {
            calendarIDs[i] = cursor.getString(0);
            calendarNames[i] = cursor.getString(1);

            if (cursor.getString(1).equals("JalmeRen")) {
                genieCalendarID = Integer.parseInt(calendarIDs[i]);
                break;
            }

            cursor.moveToNext();
        }

        cursor.close();

        // Any ID of 0 or less counts as absent.
        if (genieCalendarID <= 0) {
            //calendar is not present

            Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, "JalmeRen");
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.NAME, "JalmeRen");
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "JalmeRen");
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF00FFFF);
            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, true);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, true);
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            // Creating a calendar needs the sync-adapter flag together with the account name and
            // type as query parameters.
            builder.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true");
            builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "JalmeRen");
            builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            Uri uri = builder.build();
            context.getContentResolver().insert(uri, values);

            // Recursing re-reads the calendar list to get the ID the provider just assigned.
            genieCalendarID = getGenieCalendarId(context);
        }

        return genieCalendarID;
    }

    public static void truncateGenieCalendar(Context context) {
        int genieCalendarID = getGenieCalendarId(context);

        ContentResolver contentResolver = context.getContentResolver();

        // Removes the calendar row itself, so the next getGenieCalendarId call creates a new
        // calendar with a new ID.
        contentResolver.delete(CalendarContract.Calendars.CONTENT_URI, "_id=?", new String[] {
                genieCalendarID + ""
        });
    }

    public static int[] getGenieCalendarEventIds(Context context) {
        int genieCalendarID = getGenieCalendarId(context);

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor =
                contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[] { CalendarContract.Events._ID }, CalendarContract.Events.CALENDAR_ID + "=?", new String[] {
                        genieCalendarID + ""
                }, null);
        cursor.moveToFirst();
        // An empty calendar yields a zero-length array. Long IDs are narrowed to int, matching the
        // IDs used for alarms.
        int[] IDs = new int[cursor.getCount()];
        for (int i = 0; i < IDs.length; i++) {
            IDs[i] = (int) cursor.getLong(0);
            cursor.moveToNext();
        }
        cursor.close();
        return IDs;
    }

    /**
     * Turns "hh:mm AM/PM" strings into a comma list of 24-hour values. ["09:30 AM","02:15 PM"]
     * gives "9,14", and "12:00 PM" becomes 24 and then "0". A value is appended only if the text
     * so far does not already contain it. An empty array leaves the string empty, and trimming the
     * comma then throws StringIndexOutOfBoundsException.
     */
    private static String getHours(String[] hours) {
        String calendarHours = "";

        for (String hour : hours) {
            String firstNumbers = hour.split(":")[0];

            if (firstNumbers.substring(0, 1).equals("0")) {
                firstNumbers = firstNumbers.substring(1);
            }
            if (hour.contains("PM")) {
                firstNumbers = (Integer.parseInt(firstNumbers) + 12) + "";
            }

            if (firstNumbers.equals("24")) {
                firstNumbers = "0";
            }

            if (!calendarHours.contains(firstNumbers)) {
                calendarHours += firstNumbers + ",";
            }
        }

        calendarHours = calendarHours.substring(0, calendarHours.length() - 1);
        return calendarHours;
    }

    private static String getMinutes(String[] hours) {
        String calendarMinutes = "";

        for (String hour : hours) {

            // Takes the part between ":" and the space, so ["09:30 AM","02:15 PM"] gives "30,15".
            // The same contains check and final comma trim as getHours apply.
            String secondNumbers = hour.split(":")[1].split(" ")[0];

            if (!calendarMinutes.contains(secondNumbers)) {
                calendarMinutes += secondNumbers + ",";
            }

        }

        calendarMinutes = calendarMinutes.substring(0, calendarMinutes.length() - 1);

        return calendarMinutes;
    }
}
