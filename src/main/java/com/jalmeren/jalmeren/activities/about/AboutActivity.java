/*
 * Builds the About screen from stored preferences: a logo, the app's name and version, then two
 * tables. Each table is filled row by row together with a parallel list of actions, so a row's
 * index in the table is its index in the list, and rows without an action get null. A tap on a row
 * looks up that index and runs the action. Rows whose preference is empty are left out, and the
 * clinic section is hidden entirely when it has no rows.
 */
package com.jalmeren.jalmeren.activities.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.BuildConfig;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * About screen (side menu "About"): the clinic's logo ("about_logo"), the app's name and version,
 * the clinic's name and contact details (tap to call, write or open the web site) and its terms of
 * use, privacy policy and FAQ pages. The clinic values are the "Clinic_*" preferences stored with
 * the clinic details.
 */
public class AboutActivity extends BaseNewView {

    /** What a row of a table does when tapped, in row order. */
    private final List<Runnable> clinicActions = new ArrayList<>();
    /**
     * Actions for the legal table, kept aligned with its rows the same way as clinicActions.
     */
    private final List<Runnable> legalActions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Engine engine = Engine.getInstance();

        title.setVisibility(View.VISIBLE);
        title.setText(engine.getLocalizedString("kLabelAbout", "About"));
        txtCancel.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());

        ImageView logo = findViewById(R.id.imgAboutLogo);
        // The logo loads only when a URL is stored; the placeholder shows while loading and on
        // error.
        String aboutLogo = restorePreferences("about_logo");
        if (!TextUtils.isEmpty(aboutLogo)) {
            Picasso.get().load(aboutLogo).placeholder(R.drawable.oem_icon).error(R.drawable.oem_icon).into(logo);
        }
        ((TextView) findViewById(R.id.txtAboutAppName)).setText(getResources().getString(R.string.oem_name));
        ((TextView) findViewById(R.id.txtAboutVersion)).setText(
                engine.getLocalizedString("kVersion", "Version") + " " + BuildConfig.VERSION_NAME);
        ((TextView) findViewById(R.id.txtAboutCopyright)).setText(engine.copyRight ? "Powered by Acme Health" : "");

        fillClinicTable(findViewById(R.id.clinicTableView));
        fillLegalTable(findViewById(R.id.legalTableView));
    }

    private void fillClinicTable(UITableView table) {
        Engine engine = Engine.getInstance();
        // Clearing both the table and its action list keeps their indexes aligned if the table is
        // filled again.
        table.clear();
        clinicActions.clear();

        String name = restorePreferences("Clinic_Name");
        if (!TextUtils.isEmpty(name)) {
            BasicItem item = new BasicItem(name);
            item.setClickable(false);
            table.addBasicItem(item);
            // A null action keeps the list aligned with the table; run skips it, so tapping this
            // row does nothing.
            clinicActions.add(null);
        }
        // Empty parts are skipped, e.g. parts "A", "", "B" and "C" give "A, B, C"; with all four
        // empty the row is left out.
        String address = joined(restorePreferences("Clinic_address"), restorePreferences("Clinic_city"),
                restorePreferences("Clinic_state"), restorePreferences("Clinic_zip"));
        if (!TextUtils.isEmpty(address)) {
            BasicItem item = new BasicItem(address);
            item.setClickable(false);
            table.addBasicItem(item);
            clinicActions.add(null);
        }
        // The help desk phone is preferred over the general phone when both are stored.
        final String phone = firstOf("Clinic_helpDeskPhone", "Clinic_phone");
        if (!TextUtils.isEmpty(phone)) {
            table.addBasicItem(row(engine.getLocalizedString("kCallHelpdesk", "Call Helpdesk") + ": " + phone, R.drawable.support_chat));
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            clinicActions.add(() -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        }
        final String email = firstOf("Clinic_supportEmail", "Clinic_email");
        if (!TextUtils.isEmpty(email)) {
            table.addBasicItem(row(email, R.drawable.link));
            clinicActions.add(() -> sendEmail(email));
        }
        final String website = restorePreferences("Clinic_website");
        if (!TextUtils.isEmpty(website)) {
            table.addBasicItem(row(website, R.drawable.earth));
            // The web page is opened with the clinic name as its title argument, which may be
            // empty when no name is stored.
            clinicActions.add(() -> openWebView(website, name, R.drawable.earth));
        }
        // With no rows added, the section title and table are hidden and no click listener is set.
        if (table.getCount() == 0) {
            findViewById(R.id.txtAboutClinicTitle).setVisibility(View.GONE);
            table.setVisibility(View.GONE);
            return;
        }
        table.setClickListener(index -> run(clinicActions, index));
        table.commit();
    }

    private void fillLegalTable(UITableView table) {
        Engine engine = Engine.getInstance();
        table.clear();
        legalActions.clear();

        // The clinic's own link is used when stored, otherwise the app's built-in one.
        final String terms = TextUtils.isEmpty(restorePreferences("Clinic_terms"))
                ? getResources().getString(R.string.oem_terms_of_use) : restorePreferences("Clinic_terms");
        final String termsTitle = engine.getLocalizedString("kTermsOfUse", "Terms of Use");
        table.addBasicItem(row(termsTitle, R.drawable.shield_1));
        legalActions.add(() -> openWebView(terms, termsTitle, R.drawable.empty_image));

        final String privacy = TextUtils.isEmpty(restorePreferences("Clinic_privacy"))
                ? getResources().getString(R.string.oem_privacy_policy) : restorePreferences("Clinic_privacy");
        final String privacyTitle = engine.getLocalizedString("kPrivacyPolicy", "Privacy Policy");
        table.addBasicItem(row(privacyTitle, R.drawable.shield_1));
        legalActions.add(() -> openWebView(privacy, privacyTitle, R.drawable.empty_image));

        // The FAQ row appears only when the clinic stored a link, so this table has two or three
        // rows.
        final String faq = restorePreferences("Clinic_faq");
        if (!TextUtils.isEmpty(faq)) {
            final String faqTitle = engine.getLocalizedString("kFAQ", "FAQ");
            table.addBasicItem(row(faqTitle, R.drawable.info_gray_48));
            legalActions.add(() -> openWebView(faq, faqTitle, R.drawable.empty_image));
        }
        table.setClickListener(index -> run(legalActions, index));
        table.commit();
    }

    private static BasicItem row(String title, int drawable) {
        BasicItem item = new BasicItem(title);
        item.setDrawable(drawable);
        // Every icon row uses the same image size of 24.
        item.setImageSize(24);
        return item;
    }

    private static void run(List<Runnable> actions, int index) {
        // Out-of-range indexes and null actions are ignored.
        if (index >= 0 && index < actions.size() && actions.get(index) != null) {
            actions.get(index).run();
        }
    }

    private String firstOf(String... keys) {
        for (String key : keys) {
            String value = restorePreferences(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // Returns an empty string when no key has a value, which the callers treat as absent.
        return "";
    }

    private static String joined(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    private void sendEmail(String address) {
        try {
            // A mailto URI opens an email app addressed to the given address; when no app handles
            // it, startActivity throws and the toast explains why.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            startActivity(email);
        } catch (Exception e) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kAccomplishedWithEmail",
                    "This action can only be accomplished with an email application installed on this device."),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the engine's time handling before dispatch, as on the other
        // screens.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        // With a security PIN code set, a passed timeout (timeOver) makes the engine show its
        // start dialog at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(this);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
