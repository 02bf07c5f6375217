package com.jalmeren.jalmeren.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * BaseView with the toolbar_phr custom view in the action bar. Its child views are exposed to
 * subclasses, and the BaseView callbacks get empty bodies so a subclass overrides only the ones it
 * uses. BaseView.onCreate already needs a theme with an action bar, so the views are set whenever
 * that call has passed.
 */
public class BaseNewView extends BaseView {
    public Activity activity;
    public Context context;
    protected TextView title;
    protected TextView txtEdit;
    protected AppCompatImageView img1;
    protected AppCompatImageView img2;
    protected AppCompatImageView img3;
    protected AppCompatImageView imgBack;
    protected TextView txtNext;
    protected TextView txtCancel;
    protected ConstraintLayout layConstraint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, so a subclass reading these after calling super.onCreate gets
        // this instance.
        activity = this;
        context = this;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only the custom view is shown; the home icon and the window title are hidden.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.toolbar_phr);
            // The custom view exists only after setCustomView, so the lookups must stay after it.
            View bar = actionBar.getCustomView();
            title = bar.findViewById(R.id.txtTitle);
            txtEdit = bar.findViewById(R.id.txtEdit);
            img1 = bar.findViewById(R.id.img1);
            img2 = bar.findViewById(R.id.img2);
            img3 = bar.findViewById(R.id.img3);
            imgBack = bar.findViewById(R.id.imgBack);
            txtNext = bar.findViewById(R.id.txtNext);
            txtCancel = bar.findViewById(R.id.txtCancel);
            layConstraint = bar.findViewById(R.id.layConstraint);
            if (title != null) {
                title.setText(restorePreferences("Clinic_Name"));
            }
        }

        // The flag is a string resource compared with the literal "true", so any other text keeps
        // the layout's colours.
        if ("true".equals(getResources().getString(R.string.setCustomColor))) {
            int color = ContextCompat.getColor(context, R.color.custom_txt_color);
            if (title != null) title.setTextColor(color);
            if (txtEdit != null) txtEdit.setTextColor(color);
            if (txtNext != null) txtNext.setTextColor(color);
            if (txtCancel != null) txtCancel.setTextColor(color);
            if (img1 != null) img1.setColorFilter(color);
            if (img2 != null) img2.setColorFilter(color);
            if (img3 != null) img3.setColorFilter(color);
            if (imgBack != null) imgBack.setColorFilter(color);
        }
    }

    /**
     * Empty bodies let subclasses override only the callbacks they use.
     */
    @Override
    protected void handleHeightEntry(String height) {
    }

    @Override
    protected void handleWeightEntry(String weight) {
    }

    @Override
    protected void permission(String from) {
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
    }

    @Override
    protected void clinicreaded(String clinic) {
    }
}
