package com.jalmeren.jalmeren.opentok;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.Downloader;
import com.jalmeren.jalmeren.oem.R;

/**
 * Base screen of the scheduled-visits list: the list (meetingListTableView), the text shown when
 * there is none (no_text) and an "Edit" menu action, whose title the subclass toggles between
 * "Edit" and "Done". The view fields are set in onCreate. Pictures the screen fetches through
 * Downloader are reported to it (downloaded).
 */
public abstract class MeetingView extends BaseNewView implements Downloader.DownloadedDelegate {

    protected RecyclerView meetingListTableView;
    protected TextView no_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetings);

        meetingListTableView = findViewById(R.id.meeting_list);
        meetingListTableView.setLayoutManager(new LinearLayoutManager(this));
        no_text = findViewById(R.id.no_text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_edit_meetings, Menu.NONE, "Edit")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
}
