/*
 * Lists the side-menu titles and gives each row an icon. getView writes the title, then iconFor
 * compares it with the localized text of a series of menu keys, in order, and returns the first
 * matching drawable, which is tinted with the OEM menu color. A title that matches none of them
 * returns 0, which clears the image and hides it while keeping its space. The keys are looked up
 * again through Engine on every row bind.
 */
package com.jalmeren.jalmeren.adapters.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * Rows of the side menu: one localized title per row (the titles of Engine.getMenuList), with an
 * icon picked by the same localized keys the menu routing compares against. Titles without a
 * known key get no icon.
 */
public class NavigationAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> menuList;

    public NavigationAdapter(Context context, List<String> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is not reached for it.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public String getItem(int position) {
        // No bounds check here; positions come from the range getCount reports.
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The row layout is inflated only when no recycled row is offered.
            row = LayoutInflater.from(context).inflate(R.layout.row_navigation_item, parent, false);
        }
        TextView title = row.findViewById(R.id.txtNavItem);
        ImageView icon = row.findViewById(R.id.imgNavIcon);

        String item = getItem(position);
        title.setText(item);
        int iconRes = iconFor(item);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setColorFilter(ContextCompat.getColor(context, R.color.current_oem_menu_color));
            icon.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable as well as hiding it means a reused row cannot keep the
            // previous title's icon.
            icon.setImageDrawable(null);
            icon.setVisibility(View.INVISIBLE);
        }
        return row;
    }

    /** The icon of a menu title, matched against the localized titles of the menu keys. */
    private int iconFor(String item) {
        Engine engine = Engine.getInstance();
        // The checks run in order and the first match wins, so a title equal to the localized text
        // of keys in two groups gets the earlier group's icon. Matching is exact and
        // case-sensitive on the localized text, so titles built from different texts get no icon.
        if (is(item, engine.getLocalizedString("kLabelHome", "Home"))
                || is(item, engine.getLocalizedString("kLabelHome11", "MyHealth Connect"))) {
            return R.drawable.home_ico;
        }
        if (is(item, engine.getLocalizedString("kInbox", "Inbox"))
                || is(item, engine.getLocalizedString("kTitleNotifcations", "Notifications"))) {
            return R.drawable.red_bell;
        }
        if (is(item, engine.getLocalizedString("kPersonalHealthRecords", "Personal Health Records"))) {
            return R.drawable.medical_records_2x_1;
        }
        if (is(item, engine.getLocalizedString("kCarePlan", "Care Plan"))
                || is(item, engine.getLocalizedString("kLabelCalendar", "Calendar"))) {
            return R.drawable.calendar_ico;
        }
        if (is(item, engine.getLocalizedString("KDependents", "Dependents"))) {
            return R.drawable.family_history_ico_1;
        }
        // This key alone is resolved through setLanguageValue, with no English text given.
        if (is(item, engine.setLanguageValue("kMyDevices"))) {
            return R.drawable.vitals;
        }
        if (is(item, engine.getLocalizedString("kReceipts", "Receipts"))) {
            return R.drawable.summary_report_2x_1;
        }
        if (is(item, engine.getLocalizedString("kLabelMyFavorites", "My Favorites"))
                || is(item, engine.getLocalizedString("kLabelQuickAccess", "Quick Access"))) {
            return R.drawable.lucky_ico;
        }
        if (is(item, engine.getLocalizedString("kTools&Resources", "Tools & Resources"))
                || is(item, engine.getLocalizedString("kHealthWellness", "Health & Wellness Articles"))) {
            return R.drawable.calculation_ico_1;
        }
        if (is(item, engine.getLocalizedString("kTermsAndConditions", "Terms and Conditions"))
                || is(item, engine.getLocalizedString("kPrivacyPolicy", "Privacy Policy"))
                || is(item, engine.getLocalizedString("kThingToNote", "Things to Note"))) {
            return R.drawable.shield_1;
        }
        if (is(item, engine.getLocalizedString("kSupport", "Support"))
                || is(item, engine.getLocalizedString("kCallHelpdesk2", "Call Helpdesk"))
                || is(item, engine.getLocalizedString("kReportProblem", "Report a Problem"))) {
            return R.drawable.support_chat;
        }
        if (is(item, engine.getLocalizedString("kLabelAbout", "About"))) {
            return R.drawable.info_gray_48;
        }
        if (is(item, engine.getLocalizedString("kLabelSignOut", "Sign Out"))
                || is(item, engine.getLocalizedString("kLogOut", "Log out"))) {
            return R.drawable.key1;
        }
        // 0 is the "no icon" value that getView tests for.
        return 0;
    }

    /**
     * A null item never matches, and a null title cannot equal a non-null item.
     */
    private static boolean is(String item, String title) {
        return item != null && item.equals(title);
    }
}
