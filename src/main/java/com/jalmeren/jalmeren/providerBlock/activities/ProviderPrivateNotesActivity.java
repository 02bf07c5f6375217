/*
 * Lists a patient's private notes from the server and lets the provider add, edit or delete them.
 * The patient id comes from the "patientId" extra; without it nothing is loaded. Add and edit both
 * open ProviderNotesActivity with request code 123, and any non-null result reloads the whole
 * list; a delete calls the server and reloads on success. The Edit/Done header button toggles the
 * public static isEdit flag and redraws the rows. Each touch restarts Engine's inactivity timer,
 * and onResume calls immediateStartDialog when a security PIN is set and the timer has run out.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.PrivateNotesAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.PrivateNotesDelete;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesAdd;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesList;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ProviderPrivateNotesActivity extends AppCompatActivity {

    //VIEW
    ImageView imgBack, imgAdd;
    TextView txtEdit, txtNoPrivateNotes;
    RecyclerView rvPrivateNotes;
    Context context;
    /**
     * Static and set in initials(); used for the loading overlay, stored preferences and toasts.
     */
    static Activity activity;

    ServiceHandler serviceHandler;
    List<SubjectiveNotesAdd> notesList = new ArrayList<>();
    PrivateNotesAdapter adapter;
    String patientId;
    /**
     * Public and static so code outside this activity can read the edit mode; reset to false in
     * initials() on each create.
     */
    public static boolean isEdit;
    /**
     * English defaults, replaced with localized strings in getLocalization(); the Edit button's
     * text is compared with kEdit to tell which mode is on.
     */
    String kDone = "Done",kEdit= "Edit", kLoading= "Loading...",kDeleting= "Deleting...";
    TextView txtHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_private_notes);

        // Order matters: getLocalization sets texts on views found by findings(), and
        // getSubjectiveNotes needs the service handler and activity set in initials().
        findings();
        getLocalization();
        initials();
        listeners();

        if (getIntent().hasExtra("patientId")) {
            patientId = getIntent().getStringExtra("patientId");
            getSubjectiveNotes();
        }
    }

    private void getLocalization(){

        kDone = Engine.getInstance().getLocalizedString("kDone","Done");
        kEdit = Engine.getInstance().getLocalizedString("kEdit","Edit");
        kLoading = Engine.getInstance().getLocalizedString("kMsgLoading","Loading...");
        kDeleting = Engine.getInstance().getLocalizedString("kTextDeleting","Deleting...");
        txtHeader.setText(Engine.getInstance().getLocalizedString("kProviderPrivateNotes","Provider Private Notes"));
        txtEdit.setText(kEdit);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null returned data triggers a reload, whatever the request or result code; a
        // null result leaves the list as it is.
        if (data != null) {
            if (getIntent().hasExtra("patientId")) {
                patientId = getIntent().getStringExtra("patientId");
                getSubjectiveNotes();
            }
        }
    }

    private void listeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProviderNotesActivity.class);
                intent.putExtra("isFromProviderPrivateNotes", true);
                intent.putExtra("patientId", patientId);
                startActivityForResult(intent, 123);
            }
        });

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the button's text, so kEdit and kDone must differ; each
                // switch also redraws every row through the adapter.
                if (txtEdit.getText().toString().equals(kEdit)) {
                    txtEdit.setText(kDone);
                    isEdit = true;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    txtEdit.setText(kEdit);
                    isEdit = false;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void getSubjectiveNotes() {
        Engine.getInstance().showLoading(activity,kLoading);
        // The user id is read from stored preferences under the "user_iD" key.
        String userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        serviceHandler.getSubjectiveNotes(userId, patientId, new DataListener() {
            @Override
            public void onSuccess(Object classObject) {
                Engine.getInstance().dismissLoading();

                SubjectiveNotesList object = (SubjectiveNotesList) classObject;
                // A null response leaves the current list, label and adapter untouched.
                if (object != null) {
                    // The list is cleared and refilled in place rather than replaced with a new
                    // one.
                    notesList.clear();
                    notesList.addAll(object.getList());
                    if (notesList.size() != 0) {
                        txtNoPrivateNotes.setVisibility(View.GONE);
                        // A fresh adapter is set on every non-empty load; a row click with type 1
                        // edits the note and any other type deletes it, and only when the note and
                        // its id are non-null.
                        adapter = new PrivateNotesAdapter(context, notesList, new RecyclerClick() {
                            @Override
                            public void onClicked(int position, int type, Object object) {
                                SubjectiveNotesAdd model = (SubjectiveNotesAdd) object;
                                if (model != null && model.getId() != null) {
                                    if (type == 1) {
                                        editNotes(model);
                                    } else {
                                        deleteNotes(model.getId());
                                    }
                                }
                            }
                        });
                        rvPrivateNotes.setAdapter(adapter);
                    } else {
                        // With no notes the empty label shows, and any earlier adapter is
                        // refreshed after the list was cleared.
                        txtNoPrivateNotes.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String classObject) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity,classObject);

            }
        });
    }

    /**
     * Opens the editor prefilled with the note's id and text under request code 123, the same code
     * as a new note; onActivityResult handles what comes back.
     */
    private void editNotes(SubjectiveNotesAdd model) {
        Intent intent = new Intent(context, ProviderNotesActivity.class);
        intent.putExtra("isFromProviderPrivateNotes", true);
        intent.putExtra("patientId", patientId);
        intent.putExtra("noteId", model.getId());
        intent.putExtra("note", model.getNote());
        intent.putExtra("title", "Private Note");
        startActivityForResult(intent, 123);
    }

    /**
     * Sends the note id, patient id and stored user id; a non-null response triggers a full
     * reload, so the deleted row disappears only after that second call.
     */
    private void deleteNotes(Integer notesId) {
        Engine.getInstance().showLoading(activity,kDeleting);
        String userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        PrivateNotesDelete privateNotesDelete = new PrivateNotesDelete();
        privateNotesDelete.setId(notesId);
        privateNotesDelete.setPatientID(patientId);
        privateNotesDelete.setUserID(userId);
        serviceHandler.privateNotesDelete(privateNotesDelete, new DataListener() {
            @Override
            public void onSuccess(Object classObject) {
                Engine.getInstance().dismissLoading();
                ResponseBody object = (ResponseBody) classObject;
                if (object != null) {
                    getSubjectiveNotes();
                }
            }

            @Override
            public void onFailure(String classObject) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity,classObject);
            }
        });
    }

    private void initials() {
        activity = this;
        context = this;
        isEdit = false;

        serviceHandler = new ServiceHandler(context);

        rvPrivateNotes.setLayoutManager(new LinearLayoutManager(this));

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtHeader.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            txtEdit.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgAdd.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    private void findings() {
        imgBack = findViewById(R.id.imgBack);
        imgAdd = findViewById(R.id.imgAdd);
        txtEdit = findViewById(R.id.txtEdit);
        txtNoPrivateNotes = findViewById(R.id.txtNoPrivateNotes);
        rvPrivateNotes = findViewById(R.id.rvPrivateNotes);
        txtHeader = findViewById(R.id.txtHeader);
    }


    /** Timer Handling  **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch on this screen restarts the inactivity timer before the event is dispatched
        // as usual.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent( ev );
    }
    @Override
    public void onResume() {
        super.onResume();
        // Points the timer at this screen first; then, if a security PIN is set and the timer has
        // already run out, immediateStartDialog is called at once.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if(Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }
    /*-----END-----*/
}
