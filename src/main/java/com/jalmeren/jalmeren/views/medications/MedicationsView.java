/*
 * Abstract base screen for a medications list. onCreate installs the medications layout and looks
 * up the list and its label, keeping them in protected fields for subclasses to fill through the
 * adapter built in the constructor. The date, height, weight, clinic and permission callbacks are
 * left empty, and clearList drops the list's checked state and resets row backgrounds.
 */
package com.jalmeren.jalmeren.views.medications;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.viewholders.medications.MedicationsViewHolderAdapter;
import com.jalmeren.jalmeren.managers.Downloader;
import com.jalmeren.jalmeren.oem.R;

import java.util.Calendar;

public abstract class MedicationsView extends BaseNewView implements Downloader.DownloadedDelegate {

  protected final MedicationsViewHolderAdapter viewHolder;
  protected ListView medicationsList;
  protected TextView listLabel;

  public MedicationsView() {
    super();
    // The adapter is created at construction, before onCreate runs, and the final field keeps that
    // one instance for the screen's life.
    this.viewHolder = new MedicationsViewHolderAdapter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.medications);

    // These lookups depend on setContentView having already inflated the medications layout, so
    // they must stay after that call.
    this.medicationsList = (ListView) findViewById(R.id.medications_list);
    this.listLabel = (TextView) findViewById(R.id.listLabel);
  }

  @Override
  protected void handleDateEntry(Calendar calendar) {
  }

  @Override
  protected void handleHeightEntry(String value) {
  }

  @Override
  protected void handleWeightEntry(String value) {

  }

  @Override
  protected void clinicreaded(String clinicId) {
  }

  @Override
  protected void clearList(ListView list) {
    list.clearChoices();
    // getChildCount counts only the row views the ListView currently holds, not every adapter
    // item, so only those rows are reset to transparent.
    for (int i = 0; i < list.getChildCount(); i++) {
      list.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
    }
  }

  @Override
  protected void permission(String permission) {

  }
}
