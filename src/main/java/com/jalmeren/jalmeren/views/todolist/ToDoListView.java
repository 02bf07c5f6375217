package com.jalmeren.jalmeren.views.todolist;

import android.os.Bundle;
import android.widget.TextView;

import com.dmobile.pulltorefresh.PullRefreshContainerView;
import com.hb.views.PinnedSectionListView;
import com.jalmeren.jalmeren.db.reminders.ReminderDBHelper;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * Base screen of the daily to-do list: a pinned-section list inside a pull-to-refresh container,
 * with the refresh header text behind it, and the screen's localized texts. The view fields and
 * texts are set once onCreate has run.
 */
public class ToDoListView extends BaseView {

	/**
	 * These views are null until onCreate has called setContentView and looked them up.
	 */
	protected PullRefreshContainerView mContainerView;
	protected TextView mRefreshHeader;
	protected PinnedSectionListView todoList;

	/**
	 * These texts are filled in by setLocalization and stay null before onCreate runs it.
	 */
	protected String kTitleToDoList, kMsgPullToRefresh, kMsgReleaseToRefresh, kMsgLoading;
	protected String kLoaderLoadingActions, kLoaderUpdating;
	protected String kTextSetupReminder, kMedications, kTextScheduled, kTextCompleted;
	protected String kTextToday, kTextMore, kTextReminders, kTextDateEntry;
	protected String kAlertCompleteAllActions, kAlertUndoActions, kLabelYes, kLabelNo, kCancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list's reminders are kept in the local reminder database.
		ReminderDBHelper.init(this);
		// This call has to come before the header text is set below, because that step reads
		// kMsgPullToRefresh.
		setLocalization();

		setContentView(R.layout.todo_list);
		// The layout must contain these ids with these view types. A wrong type throws
		// ClassCastException, and a missing refresh header makes the setText call below throw
		// NullPointerException.
		this.mContainerView = (PullRefreshContainerView) findViewById(R.id.todoContainer);
		this.mRefreshHeader = (TextView) findViewById(R.id.pull_to_refresh_text);
		this.todoList = (PinnedSectionListView) findViewById(R.id.todoList);

		// The header starts with the pull prompt. The release and loading texts are not applied
		// anywhere in this class.
		this.mRefreshHeader.setText(kMsgPullToRefresh);
	}

	/**
	 * Each text keeps its English default when the engine has no localized value for its key.
	 */
	private void setLocalization() {
		Engine engine = Engine.getInstance();
		kTitleToDoList = engine.getLocalizedString("kTitleToDoList", "To-do List");
		kMsgPullToRefresh = engine.getLocalizedString("kMsgPullToRefresh", "Pull to refresh...");
		kMsgReleaseToRefresh = engine.getLocalizedString("kMsgReleaseToRefresh", "Release to refresh...");
		kMsgLoading = engine.getLocalizedString("kMsgLoading", "Loading...");
		kLoaderLoadingActions = engine.getLocalizedString("kLoaderLoadingActions", "Loading actions...");
		kLoaderUpdating = engine.getLocalizedString("kLoaderUpdating", "Updating...");
		kTextSetupReminder = engine.getLocalizedString("kTextSetupReminder", "Setup Reminders");
		kMedications = engine.getLocalizedString("kMedications", "Medications");
		kTextScheduled = engine.getLocalizedString("kTextScheduled", "Scheduled");
		kTextCompleted = engine.getLocalizedString("kTextCompleted", "Completed");
		kTextToday = engine.getLocalizedString("kTextToday", "Today");
		kTextMore = engine.getLocalizedString("kTextMore", "More");
		kTextReminders = engine.getLocalizedString("kTextReminders", "Reminders");
		kTextDateEntry = engine.getLocalizedString("kTextDateEntry", "Select Date");
		kAlertCompleteAllActions = engine.getLocalizedString("kAlertCompleteAllActions", "Are you sure you want to complete all scheduled actions?");
		kAlertUndoActions = engine.getLocalizedString("kAlertUndoActions", "Are you sure you want to undo all completed actions?");
		kLabelYes = engine.getLocalizedString("kLabelYes", "Yes");
		kLabelNo = engine.getLocalizedString("kLabelNo", "No");
		kCancel = engine.getLocalizedString("kCancel", "Cancel");
	}

	/**
	 * Each of these BaseView callbacks is deliberately empty, so date, height or weight entries,
	 * permission results and clinic reads have no effect unless a subclass overrides them.
	 */
	@Override
	protected void handleDateEntry(Calendar calendar) {
	}

	@Override
	protected void handleHeightEntry(String heightString) {
	}

	@Override
	protected void handleWeightEntry(String weightString) {
	}

	@Override
	protected void permission(String from) {
	}

	@Override
	protected void clinicreaded(String clinic) {
	}
}
