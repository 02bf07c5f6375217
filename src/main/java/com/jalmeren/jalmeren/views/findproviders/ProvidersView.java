/*
 * Base screen for finding providers. onCreate inflates the providers layout and binds its tables,
 * date arrows, appointment area and gender filter labels into protected or public fields for
 * subclasses. It hides the button table when the OEM name string equals the parkway title.
 * showLoading and dismissLoading share progressDialog and the fetching flag. showAlert shows a
 * one-button message on any activity.
 */
package com.jalmeren.jalmeren.views.findproviders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.ScrollViewExt;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

public class ProvidersView extends BaseNewView {
    protected CustomProgressDialog progressDialog;
    protected UITableView providersTableView;
    protected UITableView buttonsTableView;
    protected TextView providersLabel;
    protected TextView txtAppointmentTime;
    protected LinearLayout appointmentView;
    protected LinearLayout park_gen_lay;
    protected ImageView previousDay;
    protected ImageView nextDay;
    public TextView allgend_txt, male_txt, female_txt;

    protected Boolean fetching = false;

    protected int oemId = 0;

    protected ScrollViewExt scrollView;

    protected SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added; setContentView two
        // lines below would make a later request throw.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.providers);
        try {
            // Parsing the fixed literal leaves oemId at 100344; if either exception were caught,
            // oemId would keep its initial 0 and only the stack trace would be printed.
            oemId = Integer.parseInt("100344");
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Resources.NotFoundException rnf) {
            rnf.printStackTrace();
        }
        providersTableView = (UITableView) findViewById(R.id.providersTableView);
        buttonsTableView = (UITableView) findViewById(R.id.buttonsTableView);
        // This id comes from the table library's R class, not the app's, because the scroll view
        // is declared in that library's layout.
        scrollView = (ScrollViewExt) findViewById(br.com.dina.ui.R.id.scrollView);
        providersLabel = (TextView) findViewById(R.id.providersLabel);
        appointmentView = (LinearLayout) findViewById(R.id.appointmentDatePicker);
        park_gen_lay = (LinearLayout) findViewById(R.id.park_gen_lay);
        previousDay = (ImageView) findViewById(R.id.imgPrevious);
        nextDay = (ImageView) findViewById(R.id.imgNext);
        txtAppointmentTime = (TextView) findViewById(R.id.txtAppointmentTime);
        allgend_txt = (TextView) findViewById(R.id.allgend_txt);
        female_txt = (TextView) findViewById(R.id.female_txt);
        male_txt = (TextView) findViewById(R.id.male_txt);

        // Both strings are resource lookups, so the button table disappears only when the two
        // resources hold the same text.
        if (getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle))) {
            buttonsTableView.setVisibility(View.GONE);
        }

    }

    /**
     * Each call builds a new dialog and stores it in progressDialog, so dismissLoading closes only
     * the most recent one.
     */
    protected void showLoading(){
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(false);
        // The message TextView id comes from the progress library's R class; if the layout lacks
        // that id, textView is null and setText throws.
        final TextView textView = (TextView) progressDialog.findViewById(com.chaos.view.R.id.message);
        textView.setText("Searching...");
        progressDialog.show();
        // The Handler binds to the calling thread's looper, so run executes on that thread 45000
        // ms (45 s) after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText("The request is taking too long.Tap to try again later");
                // After the timeout the dialog becomes cancelable, and cancelling it finishes the
                // whole activity rather than just closing the dialog.
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        },45000);
    }

    @Override
    public void dismissLoading(){
        // Clearing fetching here lets a subclass start another search, whether or not a dialog
        // exists.
        fetching = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showAlert(String message, Activity activity){
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        // The OK listener does nothing, so pressing it only closes the dialog;
        // setCancelable(false) stops the back key from dismissing it.
        b.setMessage(message).setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        }).show();
    }
}
