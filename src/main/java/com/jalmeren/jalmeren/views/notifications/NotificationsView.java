/*
 * Notifications screen setup. onCreate installs the notifications layout and gives its
 * RecyclerView a vertical linear layout with item animations turned off. It then finds the list
 * label and wires a pull-to-refresh container with a separately inflated header. The header's
 * text, date and arrow views are kept in protected fields, as are inboxMsgs and the list, for
 * subclasses to use. The date, height, weight, clinic and permission callbacks are left empty.
 */
package com.jalmeren.jalmeren.views.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dmobile.pulltorefresh.PullRefreshContainerView;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.model.InboxMsgs;
import com.jalmeren.jalmeren.oem.R;

import java.util.Calendar;

public class NotificationsView extends BaseNewView {

  protected InboxMsgs inboxMsgs;
  protected RecyclerView listView;
  protected TextView listLabel;
  protected PullRefreshContainerView mContainerView;
  protected TextView mRefreshHeaderText;
  protected TextView mRefreshHeaderDate;
  protected ImageView mRefreshHeaderImage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.notifications);

    this.listView = (RecyclerView) this.findViewById(R.id.notifications_list);
    // A RecyclerView lays out no items until it has a layout manager; one built from just a
    // context stacks items in a single vertical column.
    this.listView.setLayoutManager(new LinearLayoutManager(this));
    // Passing null removes the default add, remove, move and change animations for items.
    this.listView.setItemAnimator(null);

    this.listLabel = (TextView) findViewById(R.id.listLabel);

    // Runs last because the container is looked up in the layout installed above.
    this.initPullToRefreshContainers();
  }

  private void initPullToRefreshContainers() {
    this.mContainerView = (PullRefreshContainerView) this.findViewById(R.id.containerNotifications);
    // The header is inflated without a parent, so this call attaches nothing to the screen. It is
    // handed to the container below, and its child views are kept in fields.
    View mRefreshableView = getLayoutInflater().inflate(R.layout.pull_to_refresh, null);
    this.mContainerView.setRefreshHeader(mRefreshableView);
    this.mRefreshHeaderText = ((TextView) mRefreshableView.findViewById(R.id.pull_to_refresh_text));
    this.mRefreshHeaderDate = ((TextView) mRefreshableView.findViewById(R.id.pull_to_refresh_date));
    this.mRefreshHeaderImage = ((ImageView) mRefreshableView.findViewById(R.id.pull_to_refresh_arrow));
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
  protected void permission(String permission) {

  }
}
