/*
 * Fills reminder rows with a name and a readable schedule summary built from each reminder's
 * schedule model. The package's own BaseAdapter receives the activity, layout id and items;
 * setElements and getElements override its hooks, with getElements looking up a row's text views
 * and setElements writing both texts into them. The summary depends on the schedule type: weekday
 * names decoded from a bit mask plus times, ordinal days of the month, or the listed specific
 * dates. Day names and fixed phrases are fetched from Engine localization when the adapter is
 * created, with English defaults.
 */
package com.jalmeren.jalmeren.adapters.reminders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.MonthlyReminderSchedule;
import br.com.rentevia.jalmeren.api.models.Reminder;
import br.com.rentevia.jalmeren.api.models.ReminderSchedule;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.adapters.viewholders.reminders.ReminderViewHolderAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

public class ReminderAdapter  extends BaseAdapter {

    // Day-of-week bit flags
    public int REMINDER_DATE_MONDAY = 1;
    public int REMINDER_DATE_TUESDAY = 2;
    public int REMINDER_DATE_WEDNESDAY = 4;
    public int REMINDER_DATE_THURSDAY = 8;
    public int REMINDER_DATE_FRIDAY = 16;
    public int REMINDER_DATE_SATURDAY = 32;
    public int REMINDER_DATE_SUNDAY = 64;
    /**
     * 1+2+4+8+16+32+64 = 127, the value getSelectedDaysWithMask treats as every day.
     */
    public int REMINDER_DATE_EVERY_DAY = 127;

    /**
     * Indexed by day of month minus one, so valid days run from 1 to 31; each entry ends with a
     * space.
     */
    public String[] DAYS = {"1st ", "2nd ", "3rd ", "4th ", "5th ", "6th ", "7th ", "8th ", "9th ", "10th ", "11th ",
            "12th ", "13th ", "14th ", "15th ", "16th ", "17th ", "18th ", "19th ", "20th ", "21st ", "22nd ", "23rd ",
            "24th ", "25th ", "26th ", "27th ", "28th ", "29th ", "30th ", "31st "};

    /**
     * Each of these strings is resolved once per adapter instance, falling back to the English
     * text given as the second argument.
     */
    String kTextOfEachMonthAt = Engine.getInstance().getLocalizedString("kTextOfEachMonthAt", "of each month at");
    String kDayMon = Engine.getInstance().getLocalizedString("kDayMon", "Mon");
    String kDayTue = Engine.getInstance().getLocalizedString("kDayTue", "Tue");
    String kDayWed = Engine.getInstance().getLocalizedString("kDayWed", "Wed");
    String kDayThu = Engine.getInstance().getLocalizedString("kDayThu", "Thu");
    String kDayFri = Engine.getInstance().getLocalizedString("kDayFri", "Fri");
    String kDaySat = Engine.getInstance().getLocalizedString("kDaySat", "Sat");
    String kDaySun = Engine.getInstance().getLocalizedString("kDaySun", "Sun");
    String kTextEveryDay = Engine.getInstance().getLocalizedString("kTextEveryDay", "Every Day");

    public ReminderAdapter(Activity activity, int resourceId, ArrayList<RestfulResource> items) {
        super(activity, resourceId, items);
    }

    @Override
    public int getViewTypeCount() {
        // All rows share one layout and are fully rebound in setElements, so any recycled view
        // can be reused for any row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setElements(View view, Reminder reminder) {
        ReminderViewHolderAdapter viewHolder = new ReminderViewHolderAdapter();

        viewHolder = this.getElements(view);
        viewHolder.reminderName.setText(reminder.getName());
        viewHolder.reminderSchedule.setText(this.getReminderSchedule(reminder.getReminderSchedule()));
    }

    @Override
    public ReminderViewHolderAdapter getElements( View view) {
        ReminderViewHolderAdapter viewHolder = new ReminderViewHolderAdapter();

        viewHolder.reminderName = ((TextView) view.findViewById(R.id.reminderName));
        viewHolder.reminderSchedule =
                ((TextView) view.findViewById(R.id.reminderSchedule));

        return viewHolder;
    }

    /**
     * Builds a readable description of the schedule: 0 daily, 1 monthly, 2 specific dates.
     */
    private String getReminderSchedule(ReminderSchedule reminderSchedule) {
        String reminderRecipe = "";

        // Any other schedule type leaves the summary empty.
        switch (reminderSchedule.getScheduleType()) {
            case 0:
                reminderRecipe = getSelectedDaysWithMask(reminderSchedule) + ", " + reminderSchedule.getDailySchedule().getTimesWithMask();
                break;

            case 1:
                for (MonthlyReminderSchedule monthlyReminderSchedule : reminderSchedule.getMonthlySchedules()) {
                    // Example: day 3 at time T gives "3rd " + " " + "of each month at" + " " + T,
                    // so "3rd  of each month at T" with two spaces, one newline-terminated line
                    // per monthly entry.
                    reminderRecipe += DAYS[monthlyReminderSchedule.getDayOfMonth() - 1] + " " + kTextOfEachMonthAt + " " +
                            monthlyReminderSchedule.getDayOfMonthTime() + "\n";
                }

                break;

            case 2:
                for (Object specificDateReminderSchedule : reminderSchedule.getSpecificSchedules()) {
                    // Each specific date appears as its own toString text, one per line.
                    reminderRecipe += specificDateReminderSchedule.toString() + "\n";
                }

                break;
        }

        return reminderRecipe;
    }

    private String getSelectedDaysWithMask(ReminderSchedule reminderSchedule) {
        int selectedDays = reminderSchedule.getDailySchedule().getSelectedDays();
        int[] values = new int[]{REMINDER_DATE_MONDAY, REMINDER_DATE_TUESDAY, REMINDER_DATE_WEDNESDAY,
                REMINDER_DATE_THURSDAY, REMINDER_DATE_FRIDAY, REMINDER_DATE_SATURDAY, REMINDER_DATE_SUNDAY};
        String[] daysWeek = new String[]{kDayMon, kDayTue, kDayWed, kDayThu, kDayFri, kDaySat, kDaySun};
        // A full mask of 127 short-circuits to the Every Day text instead of naming all seven
        // days.
        if (selectedDays != 127) {
            List<String> selectedDaysWeek = new ArrayList<>();
            // decompose the bit mask, highest day first
            while (selectedDays > 0) {
                // Scanning from Sunday (64) downward subtracts each set flag once; because the
                // flags are distinct powers of two, any mask from 1 to 126 empties in one pass.
                // Example: 21 takes Fri (16, leaving 5), Wed (4, leaving 1), Mon (1, leaving 0),
                // collecting Fri, Wed, Mon.
                for (int i = values.length - 1; i >= 0; i--) {
                    if (selectedDays >= values[i]) {
                        selectedDaysWeek.add(daysWeek[i]);
                        selectedDays -= values[i];
                    }
                }
            }

            String output = "";
            // Walking the list backwards restores Monday-first order, so 21 prints "Mon, Wed,
            // Fri".
            for (int i = selectedDaysWeek.size() - 1; i >= 0; i--) {
                output += selectedDaysWeek.get(i);
                output += ", ";
            }

            // Drops the trailing comma and space; a mask of 0 never enters the loop and leaves the
            // output empty, which this guard skips.
            if (output.length() > 0) {
                output = output.substring(0, output.length() - 2);
            }

            return output;
        } else {
            return kTextEveryDay;
        }
    }
}
