/*
 * Shows one mood entry. "MoodID" is parsed as an index into three parallel arrays, which give the
 * localized mood name, its text color and its image. The note, source and date are then filled as
 * in the other vital rows. An index outside the arrays, or one that does not parse, blanks the
 * mood text and hides the image.
 */
package com.jalmeren.jalmeren.adapters.healthhistory.vitals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.jalmeren.jalmeren.adapters.healthhistory.BaseAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.ViewHolderAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.healthhistory.vitals.EmotionViewHolderAdapter;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds mood rows. "MoodID" is the position in the mood list: 0 happy, 1 okay, 2 satisfied,
 * 3 angry, 4 sad, 5 depressed.
 */
public class EmotionAdapter extends BaseAdapter {

    /**
     * The three arrays are parallel and must keep the same length and order, because one index
     * reads all of them while the bounds check uses only MOODS.length. Each MOODS pair is a
     * localization key and its English text.
     */
    public static final String[][] MOODS = {
            {"kHappy", "Happy"}, {"kOkay", "Okay"}, {"kSatisfied", "Satisfied"},
            {"kAngry", "Angry"}, {"kSad", "Sad"}, {"kDepressed", "Depressed"}};
    public static final int[] MOOD_IMAGES = {R.drawable.happy, R.drawable.okay, R.drawable.satisfied,
            R.drawable.angry, R.drawable.sad, R.drawable.depressed};
    public static final int[] MOOD_COLORS = {Color.rgb(0, 190, 0), Color.rgb(2, 2, 255), Color.rgb(20, 200, 200),
            Color.rgb(255, 128, 0), Color.rgb(255, 25, 25), Color.rgb(111, 111, 111)};

    public EmotionAdapter(Activity context, int resource, List<VitalListModel.VitalsList> items) {
        super(context, resource, items);
    }

    @Override
    public void setElements(View view, JSONObject vitalObj) {
        EmotionViewHolderAdapter holder = (EmotionViewHolderAdapter) getElements(view);
        // -1 means "no valid mood" and stays when "MoodID" is missing, because optString then
        // yields "" and parseInt("") throws. For example, "3" gives the angry text in orange (255,
        // 128, 0) with the angry image, while "6" or "x" gives empty text.
        int mood = -1;
        try {
            mood = Integer.parseInt(vitalObj.optString("MoodID"));
        } catch (NumberFormatException ignored) {
        }
        if (mood >= 0 && mood < MOODS.length) {
            holder.emotion.setText(Engine.getInstance().getLocalizedString(MOODS[mood][0], MOODS[mood][1]));
            holder.emotion.setTextColor(MOOD_COLORS[mood]);
            holder.emotionImage.setImageResource(MOOD_IMAGES[mood]);
            holder.emotionImage.setVisibility(View.VISIBLE);
        } else {
            holder.emotion.setText("");
            // INVISIBLE rather than GONE keeps the image's space in the layout while showing
            // nothing.
            holder.emotionImage.setVisibility(View.INVISIBLE);
        }
        String note = decodeNote(vitalObj.optString("N"));
        holder.note.setText(note);
        holder.note.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.txtUser.setText(sourceName(vitalObj));
        holder.date.setText(displayDate(vitalObj.optString("vitalDate")));
    }

    @Override
    public ViewHolderAdapter getElements(View view) {
        EmotionViewHolderAdapter holder = new EmotionViewHolderAdapter();
        holder.emotionImage = view.findViewById(R.id.emotionImage);
        holder.emotion = view.findViewById(R.id.emotion);
        holder.date = view.findViewById(R.id.date);
        holder.note = view.findViewById(R.id.note);
        holder.txtUser = view.findViewById(R.id.txtUser);
        return holder;
    }
}
