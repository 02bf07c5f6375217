/*
 * Lets the user edit a free-text note passed in under the notes extra and sends it back to the
 * caller. Choosing the Done action-bar item returns the edited text with RESULT_OK on the
 * launching intent. Back returns RESULT_CANCELED with that intent unchanged. The labels are
 * localized in onCreate before the menu is built.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

public class NotesActivity extends BaseView {
    Context context;
    String kTextDone = "Done";
    String kTitleEnterComments = "Enter Comments";

    private EditText notes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes);
        context = this;

        // This must run before setTitle and before the options menu is created, or both would show
        // the English defaults.
        setLocalization();

        notes = (EditText) findViewById(R.id.notes);

        setTitle(kTitleEnterComments);

        if(getIntent().hasExtra("notes"))
            notes.setText(getIntent().getStringExtra("notes"));
    }

    private void setLocalization() {
        kTextDone = Engine.getInstance().getLocalizedString("kTextDone","Done");
        kTitleEnterComments = Engine.getInstance().getLocalizedString("kTitleEnterComments","Enter Comments");
    }

    /**
     * The caller's own intent is returned, so its notes extra still holds the original text.
     */
    public void onBackPressed() {
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add DONE to view ActionBar
        menu.add(kTextDone).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every selected menu item is handled as Done: the current text overwrites the notes extra
        // and the screen closes with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("notes", this.notes.getText().toString());
        setResult(RESULT_OK, intent);
        finish();

        return false;
    }

    @Override
    protected void handleDateEntry(Calendar date) {

    }

    @Override
    protected void handleHeightEntry(String height) {

    }

    @Override
    protected void handleWeightEntry(String weight) {

    }

    @Override
    protected void clinicreaded(String message)
    {

    }
    @Override
    protected void permission(String message) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch restarts the shared inactivity timer before normal event dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // When a PIN is set and Engine reports timeOver, immediateStartDialog is called on resume.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

}
