/*
 * Lets a provider write or edit a private note and hand it back to the screen that launched it.
 * The note box is prefilled from an "editValue" extra. Text picked in SmartNotesActivity, launched
 * with request code 2, is appended to the box when that screen returns. Done with a non-empty note
 * opens a three-button dialog whose choice becomes the "privateNoteKey" flag, and the note and
 * flag go back on the launching intent with RESULT_OK. Cancel also returns RESULT_OK, marked only
 * by a "cancel" extra, so callers must read the extras and not the result code to tell the
 * outcomes apart.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;

/**
 * The header views txtNext, txtCancel and title are inherited from BaseNewView; this class only
 * relabels them, shows them and wires their clicks.
 */
public class PrivateNoteActivity extends BaseNewView {
    //Getting Referance
    TextView smart;
    /**
     * Set to this activity in initial() and used for the empty-note alert and as the share
     * dialog's context.
     */
    Context context;
    EditText editNote;
    /*END*/

    /*OVERRIDE*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_note);
        // find() must run before initial() and onclick(), because both use the smart and editNote
        // views it looks up.
        find(); //Find by id
        initial(); //Setup initial
        onclick();//Handle on Click
    }
    /*End*/

    private void initial(){
        context= PrivateNoteActivity.this;
        txtNext.setText(Engine.getInstance().getLocalizedString("kDone","Done"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel","Cancel"));
        title.setText(Engine.getInstance().getLocalizedString("kProviderPrivateNotes","Provider Private Notes"));
        smart.setText(Engine.getInstance().getLocalizedString("kTextSmartNotes","Smart Notes"));
        // Both header buttons are made visible here, since this screen relies on them for Done and
        // Cancel.
        txtCancel.setVisibility(View.VISIBLE);
        txtNext.setVisibility(View.VISIBLE);
        //Get Previous status if already exist
        if(getIntent().hasExtra("editValue")){
            editNote.setText(getIntent().getStringExtra("editValue"));
        }
    }

    /**Click Events **/
    private void onclick(){
        smart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(PrivateNoteActivity.this,SmartNotesActivity.class);
                intent1.putExtra("isFromProviderNotes",true);
                // Request code 2 is the value onActivityResult checks to pick up the chosen smart
                // note.
                startActivityForResult(intent1,2);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, so extras it arrived with, such as
                // "editValue", go back with it; the "cancel" flag is the only thing marking this
                // as a cancel.
                Intent intent = getIntent();
                intent.putExtra("cancel",true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty note only shows an alert and keeps the screen open; text made only of
                // spaces is not empty by this check and passes.
                if (TextUtils.isEmpty(editNote.getText().toString())) {
                    Engine.getInstance().iosLikeAlert(context,Engine.getInstance().getLocalizedString("kPleaseSpecifyNotes","Please specify notes."));
                } else{
                    notesShare(true); //Share
                }
            }
        });
    }
    /**End**/

    /*FIND BY ID*/
    private void find(){
        smart = findViewById(R.id.txtSmartNotes);
        editNote = findViewById(R.id.edtMessageBox);
    }
    /*END*/

    /*NOTES SHARE*/
    private void notesShare(boolean keepPrivate){

        try {
            final Dialog notifyMsgDialog = new Dialog(context,
                    R.style.borderless_dialog);
            // Not cancelable, so back or a tap outside cannot close it; only its three buttons do.
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.show_profile_card_alert);
            TextView txtInfo = (TextView) notifyMsgDialog.findViewById(R.id.txtTitle);
            notifyMsgDialog.findViewById(R.id.belowAddCard);
            TextView txtAddCard = (TextView) notifyMsgDialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = (TextView) notifyMsgDialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = notifyMsgDialog.findViewById(R.id.txtCancel);
            txtInfo.setText(Engine.getInstance().getLocalizedString("kSharePrivateNotes","Share Private Notes?"));
            // The Share button returns privateNoteKey false and the No button returns true; the
            // dialog's Cancel only closes it and leaves the note open for editing.
            txtAddCard.setText(Engine.getInstance().getLocalizedString("kShare","Share"));
            txtRemoveCard.setText(Engine.getInstance().getLocalizedString("kNo","No"));
            txtAddCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    subjectiveAddNotes(false); //Save
                }
            });
            txtRemoveCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    subjectiveAddNotes(true); //Privat Notes
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the note text as "editPrivateNote" and the dialog choice as "privateNoteKey" to the
     * launching intent, returns it with RESULT_OK and closes the screen.
     */
    private void subjectiveAddNotes(boolean status){
        Intent intent = getIntent();
        intent.putExtra("editPrivateNote",editNote.getText().toString());
        intent.putExtra("privateNoteKey",status);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from the smart notes screen carry text to merge; other request codes and
        // null results are ignored.
        if (requestCode == 2) {
            if (intent != null) {
                if (intent.hasExtra("MESSAGE")) {
                    String smart = intent.getStringExtra("MESSAGE");
                    String extractEntry = editNote.getText().toString();
                    // Existing text and the smart note are joined with a blank line between them,
                    // so "abc" plus "xyz" becomes abc, an empty line, then xyz; an empty box just
                    // takes the smart note as is.
                    if(editNote.getText().toString().isEmpty()){
                        extractEntry = extractEntry+smart;
                    }else{
                        extractEntry = extractEntry+"\n\n"+smart;
                    }
                    try {
                        editNote.setText(extractEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Moves the cursor to the end so typing continues after the appended text.
                    editNote.setSelection(editNote.getText().length());
                }
            }
        }
    }

    /**
     * These base-class callbacks are left empty; this screen takes no action on them.
     */
    @Override
    protected void permission(String permit) {
    }

    @Override
    protected void clinicreaded(String selectedClinic) {
    }

    @Override
    protected void handleDateEntry(Calendar dob) {

    }

    @Override
    protected void handleHeightEntry(String height) {

    }

    @Override
    protected void handleWeightEntry(String weightValue) {

    }
}
