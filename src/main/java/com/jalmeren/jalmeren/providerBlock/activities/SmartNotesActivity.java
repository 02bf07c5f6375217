/*
 * Shows a provider's smart notes in one list and switches between the user's own notes, read from
 * the Engine singleton's smartNotes string, and system notes, read from the intent or the
 * "Clinic_notes" preference. onCreate binds the views, starts an asynchronous profile load, shows
 * the own notes and wires the listeners; the search box filters only the adapter that belongs to
 * the current tab. Add, edit and delete change notesArray in place, write it into the profile's
 * extra data JSON under "smartNotes" and send the profile to the server, and the list is rebuilt
 * from the reply. Positions taken from a possibly filtered list are mapped back to notesArray by
 * matching a note's name or title and its note or description. Picking a system note finishes the
 * screen with result code 2 and the text in the extra "MESSAGE".
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.SmartNotesAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.ActivitySmartNotesBinding;
import com.jalmeren.jalmeren.providerBlock.Adapter.AddUpdateSmartNotesAdapter;
import com.jalmeren.jalmeren.providerBlock.dialog.AddSmartNotesBottomSheet;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartNotesActivity extends AppCompatActivity {

    Activity activity;
    Context context;
    private ActivitySmartNotesBinding binding;
    private SmartNotesAdapter adapter;
    private ImageView imgAdd;
    private UserProfileNew profile;
    ServiceHandler serviceHandler;
    /**
     * Working copy of the notes on screen; each add, update and delete changes this array, and it
     * is what gets saved. Both tabs reuse it, so each tab switch replaces it.
     */
    JSONArray notesArray = new JSONArray();;
    /**
     * Snapshot of the adapter's notesList, which may be a filtered subset, used only to translate
     * a tapped position into an index in notesArray.
     */
    JSONArray notesCheckingArray = new JSONArray();;

    /**
     * The note being read for editing, or the object just built from the bottom sheet's input.
     */
    JSONObject notesObject = new JSONObject();
    /**
     * True while the system tab is shown; the search listener uses it to pick which adapter to
     * filter.
     */
    private boolean isSystemNotes;
    /**
     * Static, so the value outlives one instance; initials resets it on each onCreate. Taps that
     * are not adds open the editor only while it is true.
     */
    public static boolean isEdit;
    TextView txtNoSmartNotesAvailable;
    TextView txtMyNotes;
    TextView txtSystemNotes;
    AddUpdateSmartNotesAdapter addUpdateSmartNotesAdapter;
    private AddUpdateSmartNotesAdapter systertemSmartNoteAdapter;
    RecyclerView notesList;
    LinearLayout layToggle;
    TextView txtCancel,txtEdit,txtHeading;

    /**
     * The order matters: findings must run before initials and setMyNotes because both use
     * notesList. getProfileDetails returns at once, and profile stays null until its reply
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_smart_notes);
        findings();
        initials();
        getProfileDetails();
        setMyNotes();
        onClicks();
    }

    //Setting onclicks for all buttons and other functions..

    private void onClicks() {
        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a tab switch both adapters can be non-null, so the tab flag decides which
                // one receives the filter text.
                if (addUpdateSmartNotesAdapter != null && !isSystemNotes) {
                    addUpdateSmartNotesAdapter.getFilter().filter(s);
                }
                if (adapter != null && isSystemNotes) {
                    adapter.getFilter().filter(s);
                }
            }
        });

        binding.txtCancel.setOnClickListener(view -> {
            finish();
        });

        binding.txtEdit.setOnClickListener(view -> {
            // Clearing the search runs afterTextChanged with empty text, so the list is unfiltered
            // before the adapter is rebuilt.
            binding.searchView.setText("");
            // The button's own label holds the mode: text equal to the localized "Edit" string
            // means edit mode is off, and any other text counts as Done.
            if (binding.txtEdit.getText().toString().equals(Engine.getInstance().getLocalizedString("kEdit", "Edit"))) {
                binding.txtEdit.setText(Engine.getInstance().getLocalizedString("kTextDone", "Done"));
                isEdit = true;
            } else {
                binding.txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
                isEdit = false;
            }

            if (addUpdateSmartNotesAdapter != null) {
                addUpdateSmartNotesAdapter.notifyDataSetChanged();
                // A new adapter over the full notesArray replaces the old one after the toggle.
                addUpdateSmartNotesAdapter = new AddUpdateSmartNotesAdapter(this, notesArray);
                notesList.setAdapter(addUpdateSmartNotesAdapter);
            }
        });
        binding.imgAdd.setOnClickListener(view -> {
            // With isAdd true the position is not read by addUpdateAlert; the new note is appended
            // to notesArray, and the 0 only passes through the position mapping, which returns 0
            // if the snapshot is empty.
            addUpdateAdapterClick(0, true);
        });
        // Only the own-notes tab shows the Edit and add controls, since only these notes are saved
        // to the profile.
        txtMyNotes.setOnClickListener(view -> {
            isSystemNotes = false;
            binding.searchView.setText("");
            binding.layToggle.setBackground(getResources().getDrawable(R.drawable.border_stroke_blue));
            binding.txtMyNotes.setBackground(getResources().getDrawable(R.drawable.border_stroke_left_blue));
            binding.txtMyNotes.setTextColor(getResources().getColor(R.color.white));
            binding.txtSystemNotes.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.txtSystemNotes.setTextColor(getResources().getColor(R.color.blue));
            setMyNotes();
            binding.txtEdit.setVisibility(View.VISIBLE);
            binding.imgAdd.setVisibility(View.VISIBLE);

        });
        // System notes are read-only here, so Edit and add are hidden and taps go through
        // adapterClick instead of the editor.
        binding.txtSystemNotes.setOnClickListener(view -> {
            isSystemNotes = true;
            binding.searchView.setText("");
            onClicks();
            binding.layToggle.setBackground(getResources().getDrawable(R.drawable.border_stroke_green));
            binding.txtSystemNotes.setBackground(getResources().getDrawable(R.drawable.border_stroke_right_green));
            binding.txtSystemNotes.setTextColor(getResources().getColor(R.color.white));
            binding.txtMyNotes.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.txtMyNotes.setTextColor(getResources().getColor(R.color.green));
            setSystemNotes();
            binding.txtEdit.setVisibility(View.GONE);
            binding.imgAdd.setVisibility(View.GONE);

        });
    }

    /**
     * Builds a new array with the elements in reverse order, for example [a, b, c] gives [c, b,
     * a]; an empty array gives an empty array, and a JSONException is rethrown as a
     * RuntimeException.
     */
    public static JSONArray reverseJsonArray(JSONArray jsonArray) {
        JSONArray reversedArray = new JSONArray();
        try {
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                reversedArray.put(jsonArray.get(i));
            }
            return reversedArray;
        } catch (JSONException e) {
            // Handle JSON exception
            throw new RuntimeException(e);
        }
    }


    //Shows the logged in user's own smart notes...

    private void setMyNotes() {
        // Reset first so that a parse failure leaves an empty array rather than the other tab's
        // notes.
        notesArray = new JSONArray();
        // An empty stored string shows the placeholder text. A non-empty string that fails to
        // parse still shows the list, backed by an empty array.
        if (!Engine.getInstance().getAsString(Engine.getInstance().smartNotes).isEmpty()) {
            try {
                notesArray = new JSONArray(Engine.getInstance().getAsString(Engine.getInstance().smartNotes));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addUpdateSmartNotesAdapter = new AddUpdateSmartNotesAdapter(SmartNotesActivity.this, notesArray);
            notesList.setAdapter(addUpdateSmartNotesAdapter);
            notesList.setVisibility(View.VISIBLE);
            txtNoSmartNotesAvailable.setVisibility(View.GONE);
        } else {
            notesList.setVisibility(View.GONE);
            txtNoSmartNotesAvailable.setVisibility(View.VISIBLE);
        }

    }


    //Shows the system smart notes, taken from the intent or else from the stored clinic notes...

    private void setSystemNotes() {
        notesArray = new JSONArray();
        // The preference is only the fallback; an intent extra "smartNotes" takes precedence when
        // present.
        String notesCurrentString = Utility.restorePreferences("Clinic_notes", SmartNotesActivity.this);
        String notes = notesCurrentString;
        if (getIntent().hasExtra("smartNotes")) {
            notes = getIntent().getStringExtra("smartNotes");
        }
        try {
            // A parse failure leaves notesArray empty, which shows the placeholder below.
            notesArray = new JSONArray(notes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (notesArray.length() != 0) {
            adapter = new SmartNotesAdapter(SmartNotesActivity.this, 0, notesArray);
            binding.notesList.setAdapter(adapter);
            binding.notesList.setVisibility(View.VISIBLE);
            binding.txtNoSmartNotesAvailable.setVisibility(View.GONE);
        } else {
            binding.notesList.setVisibility(View.GONE);
            binding.txtNoSmartNotesAvailable.setVisibility(View.VISIBLE);
        }
    }

    //Click interface to select the desired note on clicking which will be returned
    // in the previous activity etc...

    public void adapterClick(String message) {
        // The result code is the literal 2, not RESULT_OK, so the caller must check for 2 to read
        // "MESSAGE".
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", message);
        setResult(2, intent);
        finish();
    }

    //Adapter interface for different types of click index, getting position...

    public void addUpdateAdapterClick(int position, boolean isAdd) {
        // Refresh the snapshot from the adapter, because the tapped position refers to its
        // current, possibly filtered, list.
        if (addUpdateSmartNotesAdapter != null) {
            notesCheckingArray = addUpdateSmartNotesAdapter.notesList;
        }
        // Outside edit mode a tap on an existing note does nothing. When the screen was not opened
        // with "isFromProviderNotes", isEdit is true, so every tap opens the editor.
        if (isEdit || isAdd) {
            addUpdateAlert(sendExactPositionForUpdateDelete(position), isAdd);
            binding.searchView.setText("");
        }
    }

    //If any change ou want to make in the position of the notes the this function helps you to get locate the exact position of that particular element for delete some other tasks..

    public int sendExactPositionForUpdateDelete(int position) {
        // Reads the entry at position in the snapshot, then returns the first index in notesArray
        // whose name or title and note or description both match. For example, with notesArray [A,
        // B] and a search showing only B, position 0 maps to 1. If nothing matches or the snapshot
        // lookup fails, the position is returned unchanged.
        try {
            JSONObject object = notesCheckingArray.getJSONObject(position);
            // "note" wins over "description" when the object has it; a missing key gives an empty
            // string through optString, so two notes without text can match.
            String note = object.has("note") ? object.optString("note") : object.optString("description");
            String name = "";
            if (object.has("name")) {
                name = object.optString("name");
            } else if (object.has("title")) {
                name = object.optString("title");
            }
            for (int i = 0; i < notesArray.length(); i++) {
                try {
                    JSONObject itemObject = notesArray.getJSONObject(i);
                    String name2 = "";
                    if (itemObject.has("name")) {
                        name2 = itemObject.getString("name");
                    } else if (itemObject.has("title")) {
                        name2 = itemObject.getString("title");
                    }
                    String note2 = itemObject.has("note") ? itemObject.optString("note") : itemObject.optString("description");
                    // Among duplicate name and note pairs, the first index found is the one
                    // updated or deleted.
                    if (note.equals(note2) && name2.equals(name)) {
                        return i;
                    }
                } catch (Exception e1) {
                    e1.getMessage();
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return position;
    }

    //Function to delete the notes or data...

    public void deleteSmartNotesAdapterClick(int position) {
        // Needs addUpdateSmartNotesAdapter to exist, so a delete is only reachable after the
        // own-notes list has been built.
        notesCheckingArray = addUpdateSmartNotesAdapter.notesList;
        // Equal lengths are taken to mean the list is unfiltered, so the position is used
        // directly; otherwise it is mapped through the name and note match.
        if(notesCheckingArray.length() == notesArray.length()){
            notesArray.remove(position);
        }else{
            int currentPosition = sendExactPositionForUpdateDelete(position);
            notesArray.remove(currentPosition);
        }

        // While profile is null, for example before the profile reply or after its failure, the
        // note is removed only locally, nothing is sent and the list is not rebuilt.
        if (profile != null && profile.getExtraData() != null) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(profile.getExtraData());
                // The notes go into the extra data as a JSON string, not as a nested array,
                // matching how setMyNotes parses Engine's smartNotes string.
                obj.put("smartNotes", notesArray.toString());
                profile.setExtraData(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateprofile(profile);

        }
        binding.searchView.setText("");
    }


    //Adding a add update alert to edit or delete notes getting addsmartbottomsheetdialog...

    private void addUpdateAlert(int position, boolean isAdd) {
        // Empty strings prefill the bottom sheet when adding.
        String title = "", note = "";
        try {
            if (!isAdd) {
                // The position is already an index into notesArray; if it is out of range the
                // JSONException is caught below and no sheet is shown.
                notesObject = notesArray.getJSONObject(position);
                if (notesObject != null) {
                    title = "";
                    if (notesObject.has("name")) {
                        title = notesObject.getString("name");
                    } else if (notesObject.has("title")) {
                        title = notesObject.getString("title");
                    }
                    if (notesObject.has("note")) {
                        note = notesObject.getString("note");
                    } else if (notesObject.has("description")) {
                        note = notesObject.getString("description");
                    }
                }
            }
            // The callback receives the entered title and note and runs after the sheet is shown,
            // so it uses the notesArray current at that time.
            AddSmartNotesBottomSheet addSmartNotesBottomSheet = new AddSmartNotesBottomSheet((title1, note1) -> {
                if (isAdd) {
                    // Saved notes always use the keys "title" and "note", even when the edited
                    // entry used "name" or "description".
                    notesObject = new JSONObject();
                    try {
                        notesObject.put("title", title1);
                        notesObject.put("note", note1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (notesArray != null) {
                        notesArray.put(notesObject);
                    } else {
                        notesArray = new JSONArray();
                        notesArray.put(notesObject);
                    }
                } else {
                    notesObject = new JSONObject();
                    try {
                        notesObject.put("title", title1);
                        notesObject.put("note", note1);
                        // put at an index replaces the entry there, so an edit keeps the note's
                        // place in the list.
                        notesArray.put(position, notesObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Same save path as delete: without a loaded profile the change stays local and
                // the list is not refreshed.
                if (profile != null && profile.getExtraData() != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(profile.getExtraData());
                        obj.put("smartNotes", notesArray.toString());
                        profile.setExtraData(obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    updateprofile(profile);
                }
            }, title, note);
            addSmartNotesBottomSheet.show(getSupportFragmentManager(), "addSmart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This are the interface which attach to your xml elements like recyclerview, textviews, etc.

    private void findings() {
        // These lookups must run before initials and setMyNotes, which use notesList.
        notesList = findViewById(R.id.notesList);
        txtNoSmartNotesAvailable = findViewById(R.id.txtNoSmartNotesAvailable);
        txtMyNotes = findViewById(R.id.txtMyNotes);
        txtSystemNotes = findViewById(R.id.txtSystemNotes);
        layToggle = findViewById(R.id.layToggle);
    }

    //This is the function where you do all initial task like getting value from intent,
    // context, etc after attaching your layout...

    private void initials() {
        activity = this;
        context = this;
        // The service handler must exist before getProfileDetails runs in onCreate.
        serviceHandler = new ServiceHandler(context);
        notesList.setLayoutManager(new LinearLayoutManager(this));
        binding.txtCancel.setVisibility(View.VISIBLE);
        binding.txtHeading.setText(Engine.getInstance().getLocalizedString("kTextSmartNotes", "Smart Notes"));
        binding.txtMyNotes.setText(Engine.getInstance().getLocalizedString("kMySmartNotes", "My Smart Notes"));
        binding.txtSystemNotes.setText(Engine.getInstance().getLocalizedString("kSystemSmartNotes", "System Smart Notes"));
        binding.txtNoSmartNotesAvailable.setText(Engine.getInstance().getLocalizedString("kNoSmartNotes", "No Smart Notes Available"));
        // The string resource setCustomColor equal to "true" tints the header controls; any other
        // value keeps the layout's colors.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            binding.txtHeading.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            binding.txtEdit.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            binding.txtCancel.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            binding.imgAdd.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }
        // Only the presence of the extra is tested, not its value. With it, the user gets the Edit
        // toggle and the tab switcher; without it, edit mode is on and the tabs stay hidden.
        if (getIntent().hasExtra("isFromProviderNotes")) {
            isEdit = false;
            binding.txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit", "Edit"));
            binding.txtEdit.setVisibility(View.VISIBLE);
            binding.layToggle.setVisibility(View.VISIBLE);
        } else {
            isEdit = true;
            binding.txtEdit.setVisibility(View.GONE);
            binding.layToggle.setVisibility(View.GONE);
        }
    }

    //Calling the API to get the user profile details if we want to add, update or delete
    // the my notes manually from Providers profile...

    void getProfileDetails() {
        // On success profile is set, which enables saving notes; on failure profile stays null and
        // changes are never sent.
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kLoading", "Loading..."));
        // The user id comes from the "user_iD" preference.
        serviceHandler.getProfileDetails(Utility.restorePreferences("user_iD", this), new DataListener() {
            @Override
            public void onSuccess(Object o) {
                Engine.getInstance().dismissLoading();
                profile = (UserProfileNew) o;
            }

            @Override
            public void onFailure(String string) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(context, string, Toast.LENGTH_LONG).show();
            }
        });
    }

    //Updating the profile after adding or deleting the notes...

    void updateprofile(UserProfileNew upn) {
        // Both replies dismiss the loading indicator and rebuild the list from notesArray, showing
        // the placeholder when it is empty.
        Engine.getInstance().showLoading(SmartNotesActivity.this, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.updateUserProfile(upn, new DataListener() {
            @Override
            public void onSuccess(Object o) {
                Engine.getInstance().dismissLoading();
                // Only a successful save updates Engine's smartNotes, which setMyNotes reads on
                // the next switch to this tab.
                Engine.getInstance().smartNotes = notesArray.toString();
                if (notesArray.length() != 0) {
                    notesList.setVisibility(View.VISIBLE);
                    txtNoSmartNotesAvailable.setVisibility(View.GONE);
                    addUpdateSmartNotesAdapter = new AddUpdateSmartNotesAdapter(SmartNotesActivity.this, notesArray);
                    notesList.setAdapter(addUpdateSmartNotesAdapter);
                } else {
                    notesList.setVisibility(View.GONE);
                    txtNoSmartNotesAvailable.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String string) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(context, string, Toast.LENGTH_LONG).show();
                // After a failed save the local change is still shown, but Engine's smartNotes
                // keeps the earlier notes, so switching tabs reloads the notes as last saved.
                if (notesArray.length() != 0) {
                    notesList.setVisibility(View.VISIBLE);
                    txtNoSmartNotesAvailable.setVisibility(View.GONE);
                    addUpdateSmartNotesAdapter = new AddUpdateSmartNotesAdapter(SmartNotesActivity.this, notesArray);
                    notesList.setAdapter(addUpdateSmartNotesAdapter);
                } else {
                    notesList.setVisibility(View.GONE);
                    txtNoSmartNotesAvailable.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Restarts the engine's time handling on every touch event. **/
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
