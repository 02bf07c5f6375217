package com.jalmeren.jalmeren.views.caregivers;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import br.com.dina.ui.widget.UITableView;

import com.jalmeren.jalmeren.managers.Downloader;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * Base screen of the user's caregivers: one table row per caregiver, with their picture. The
 * pictures are downloaded into the cache, and the screen is told of each one through downloaded().
 */
public abstract class MyCaregiversView extends BaseView implements Downloader.DownloadedDelegate {

	protected UITableView myCaregivers;

	/**
	 * The edit mode of the list: while it shows, tapping a row offers to delete that caregiver.
	 * Closing it reloads the screen, which leaves the edit mode.
	 */
	protected final ActionMode.Callback editActionMode = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			if (!isFinishing()) {
				reload();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_caregivers);
		this.myCaregivers = (UITableView) findViewById(R.id.caregiversTableView);
	}

	@Override
	protected void handleDateEntry(Calendar calendar) {
	}

	@Override
	protected void handleHeightEntry(String heightString) {
	}

	@Override
	protected void handleWeightEntry(String weightString) {
	}
}
