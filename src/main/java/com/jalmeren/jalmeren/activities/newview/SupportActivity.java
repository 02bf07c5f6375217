/*
 * Builds the support screen's list of contact rows from clinic values kept in preferences, and
 * keeps in actions one Runnable per row in the same order, so a row's click index picks its
 * action. Phone and email each fall back from the help-desk value to the clinic's general one
 * through firstOf, and a row appears only when its value is set. With no rows at all the list is
 * hidden and a no-contact message shown instead. The row actions open the dialer after a
 * confirmation, an email app with a subject, or the FAQ page in a web view.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * Support screen (side menu "Support", the provider's settings "Call support", the visit review):
 * the help desk's hours and the ways to reach it, from the clinic's details: call the help desk
 * (the dialer opens with the number), write to the support address, report a problem, or open the
 * clinic's FAQ page.
 */
public class SupportActivity extends BaseNewView {

    /**
     * Parallel to the table's rows: the action at index i belongs to row i, so every addBasicItem
     * must be paired with one actions.add in the same order.
     */
    private final List<Runnable> actions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Engine engine = Engine.getInstance();

        title.setVisibility(View.VISIBLE);
        title.setText(engine.getLocalizedString("kSupport", "Support"));
        txtCancel.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());

        ((TextView) findViewById(R.id.txtSupportMessage)).setText(engine.getLocalizedString("kSupportMessage",
                "Support is available Monday through Friday from 8:00 AM to 8:00 PM Pacific Time. For after hours "
                        + "support please leave a message or send an email and we will return your call promptly."));
        // The table is filled once, when the screen is created.
        fillTable(findViewById(R.id.supportTableView));
    }

    private void fillTable(UITableView table) {
        Engine engine = Engine.getInstance();
        // Both the rows and the actions are cleared together so their indexes keep matching.
        table.clear();
        actions.clear();

        // Example: an empty Clinic_helpDeskPhone and a set Clinic_phone give the row the clinic's
        // phone.
        final String phone = firstOf("Clinic_helpDeskPhone", "Clinic_phone");
        if (!TextUtils.isEmpty(phone)) {
            table.addBasicItem(row(engine.getLocalizedString("kCallHelpdesk", "Call Helpdesk") + " (" + phone + ")",
                    R.drawable.support_chat));
            // phone is final and captured by the lambda, so the row calls the number it shows.
            actions.add(() -> callHelpDesk(phone));
        }
        // Same fallback as the phone: the support address first, then the clinic's general
        // address.
        final String email = firstOf("Clinic_supportEmail", "Clinic_email");
        if (!TextUtils.isEmpty(email)) {
            table.addBasicItem(row(engine.getLocalizedString("kEmailSupport", "Email Support") + " (" + email + ")",
                    R.drawable.link));
            actions.add(() -> sendEmail(email, engine.getLocalizedString("kSupport", "Support")));
            // A second row on the same address, differing only in the subject given to the email
            // app.
            table.addBasicItem(row(engine.getLocalizedString("kReportProblem", "Report a Problem"), R.drawable.ic_warning));
            actions.add(() -> sendEmail(email, "Problem Report"));
        }
        // The FAQ has no fallback key; without a Clinic_faq value its row is left out.
        final String faq = restorePreferences("Clinic_faq");
        if (!TextUtils.isEmpty(faq)) {
            final String faqTitle = engine.getLocalizedString("kFAQ", "FAQ");
            table.addBasicItem(row(faqTitle, R.drawable.info_gray_48));
            actions.add(() -> openWebView(faq, faqTitle, R.drawable.empty_image));
        }

        // With no rows, the list and its heading are hidden and the no-contact text shown; the
        // method returns before a click listener is set or the table committed.
        if (table.getCount() == 0) {
            table.setVisibility(View.GONE);
            findViewById(R.id.txtSupportContactTitle).setVisibility(View.GONE);
            findViewById(R.id.txtSupportNoContact).setVisibility(View.VISIBLE);
            return;
        }
        table.setClickListener(index -> {
            // Guards the index so a click outside the actions list does nothing instead of
            // throwing.
            if (index >= 0 && index < actions.size()) {
                actions.get(index).run();
            }
        });
        table.commit();
    }

    /**
     * Builds one row with its title and icon, the icon sized 24.
     */
    private static BasicItem row(String title, int drawable) {
        BasicItem item = new BasicItem(title);
        item.setDrawable(drawable);
        item.setImageSize(24);
        return item;
    }

    /**
     * Returns the first non-empty preference among keys in the order given, or an empty string
     * when none is set, which the callers treat as a missing row.
     */
    private String firstOf(String... keys) {
        for (String key : keys) {
            String value = restorePreferences(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call
     * there.
     */
    private void callHelpDesk(final String phone) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.oem_name))
                .setMessage(Engine.getInstance().getLocalizedString("kCallHelpdesk", "Call Helpdesk") + "?")
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .setPositiveButton("Call", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .show();
    }

    /**
     * A mailto URI with ACTION_SENDTO offers only email apps; when none is installed startActivity
     * throws and a toast explains it.
     */
    private void sendEmail(String address, String subject) {
        try {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            startActivity(email);
        } catch (Exception e) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kAccomplishedWithEmail",
                    "This action can only be accomplished with an email application installed on this device."),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through here before the views get it, so Engine's timeHandlingStart
        // is called on each interaction.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        // The timeOver check runs only when a security PIN is set; without a PIN, resuming shows
        // no dialog.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(this);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
