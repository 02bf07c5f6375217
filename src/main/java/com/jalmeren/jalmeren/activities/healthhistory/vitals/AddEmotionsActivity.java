/*
 * Lets the user pick one of six moods, with notes and an entry date, for a new or edited emotions
 * entry. onCreate labels the radio buttons from EmotionAdapter.MOODS and then calls the base
 * form's showReading. showValues and putValues are the form's hooks for copying an entry onto the
 * screen and back.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.adapters.healthhistory.vitals.EmotionAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalFormView;

import org.json.JSONObject;

/**
 * Screen for adding a mood entry (vital type 4), or editing the one in the "vitalEdit" extra.
 * "MoodID" is the mood's position: happy, okay, satisfied, angry, sad, depressed.
 */
public class AddEmotionsActivity extends AddVitalFormView {

    /**
     * Button order is the mood number: the button at index i stands for MoodID i and is labelled
     * from EmotionAdapter.MOODS[i].
     */
    private static final int[] MOOD_BUTTONS = {R.id.mood0, R.id.mood1, R.id.mood2, R.id.mood3, R.id.mood4, R.id.mood5};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotions_form);
        Engine engine = Engine.getInstance();
        for (int i = 0; i < MOOD_BUTTONS.length; i++)
            ((RadioButton) findViewById(MOOD_BUTTONS[i])).setText(engine.getLocalizedString(EmotionAdapter.MOODS[i][0], EmotionAdapter.MOODS[i][1]));
        ((TextView) findViewById(R.id.emotionLabel)).setText(engine.getLocalizedString("kMood", "Mood"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        showReading(engine.getLocalizedString("kEmotions", "Emotions"));
    }

    @Override
    protected void showValues(JSONObject json) {
        // A missing MoodID parses as -1, and any value outside 0 to 5 is ignored, leaving no
        // button checked.
        int mood = Integer.parseInt(json.optString("MoodID", "-1"));
        if (mood >= 0 && mood < MOOD_BUTTONS.length)
            ((RadioButton) findViewById(MOOD_BUTTONS[mood])).setChecked(true);
    }

    @Override
    protected boolean putValues(VitalListModel.VitalsList vital, String notes) {
        // The checked button's id is mapped back to its index; with none checked the group returns
        // -1, which matches no button.
        int checked = ((RadioGroup) findViewById(R.id.emotionGroup)).getCheckedRadioButtonId();
        int mood = -1;
        for (int i = 0; i < MOOD_BUTTONS.length; i++)
            if (MOOD_BUTTONS[i] == checked)
                mood = i;
        // Without a selection the entry is refused with a toast and false.
        if (mood < 0) {
            Toast.makeText(this, Engine.getInstance().getLocalizedString("kPleaseSelectEmotion", "Please select an emotion"), Toast.LENGTH_SHORT).show();
            return false;
        }
        vital.setVitalTypeID(4);
        // Stores the index as text: with mood2 checked, MoodID is "2".
        vital.setEmotionsVitalData("" + mood, notes, user.getEmail());
        return true;
    }
}
