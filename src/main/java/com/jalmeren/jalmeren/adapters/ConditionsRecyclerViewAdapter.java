/*
 * Lists the user's conditions in rows of the row_conditions layout, each with its description and
 * an optional source line taken from the condition's extraData JSON. Tapping a row depends on the
 * static ConditionsActivity.editMode flag. In edit mode the tap toggles a single selection stored
 * on the UserConditionList items and reports it through RecyclerClick. Otherwise it starts
 * SearchConditionResultActivity for that condition. The selection lives in the caller's list
 * objects, so it survives rebinding and is visible to the screen that owns the list.
 */
package com.jalmeren.jalmeren.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.conditions.ConditionsActivity;
import com.jalmeren.jalmeren.activities.conditions.SearchConditionResultActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.UserConditionList;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionsRecyclerViewAdapter extends RecyclerView.Adapter<ConditionsRecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty default with the caller's list, which the adapter reads
     * and updates in place.
     */
    List<UserConditionList> userConditionLists = new ArrayList<>();
    LayoutInflater inflater;
    RecyclerClick clickListener;

    public ConditionsRecyclerViewAdapter(Context context, List<UserConditionList> userConditionLists, RecyclerClick clickListener) {
        this.context = context;
        this.userConditionLists = userConditionLists;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.row_conditions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {

        final int position = pos;
        UserConditionList userCondition = userConditionLists.get(position);
        // A null entry gets no text, colour or click listener bound.
        if (userCondition != null) {
            if (userCondition.getDescription() != null) {

                viewHolder.txtCondition.setText(userCondition.getDescription());
            }
            // extraData is a JSON string. The source line is set only when both "sourceName" and
            // "dateEntered" are present. For example, name "Lab" and date "d" give "Source : Lab -
            // d" with the localized label. Otherwise txtSource is left empty, and malformed JSON
            // is only logged.
            viewHolder.txtSource.setText("");
            if (userCondition.getExtraData() != null && !userCondition.getExtraData().isEmpty()) {
                String dateEntered = null, sourceName = null;
                try {
                    JSONObject jsonObject = new JSONObject(userCondition.getExtraData());
                    if (jsonObject.has("dateEntered")) {
                        dateEntered = jsonObject.getString("dateEntered");
                    }
                    if (jsonObject.has("sourceName")) {
                        sourceName = jsonObject.getString("sourceName");
                    }
                    if (sourceName != null && dateEntered != null) {
                        viewHolder.txtSource.setText(Engine.getInstance().getLocalizedString("kSource", "Source") + " : " + sourceName + " - " + dateEntered);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Selected rows get a light blue background (RGB 102, 204, 255); the others are set
            // back to transparent, because holders are reused.
            if (userCondition.isSelected()) {
                viewHolder.layRow.setBackgroundColor(Color.rgb(102, 204, 255));
            } else {
                viewHolder.layRow.setBackgroundColor(Color.TRANSPARENT);
            }

            viewHolder.layRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConditionsActivity.editMode) {
                        // Toggles the tapped row and clears every other row, so at most one
                        // condition is selected. For example, tapping the row that is already
                        // selected leaves none selected.
                        for (int i = 0; i < userConditionLists.size(); i++) {
                            if (i == viewHolder.getAbsoluteAdapterPosition()) {
                                userConditionLists.get(i).setSelected(!userConditionLists.get(i).isSelected());
                            } else {
                                userConditionLists.get(i).setSelected(false);
                            }
                        }
                        // The position is read before notifyDataSetChanged, which redraws every
                        // row from the updated flags.
                        final int clickedPosition = viewHolder.getAbsoluteAdapterPosition();
                        notifyDataSetChanged();
                        // Reports action code 0 with the condition captured at bind time; the
                        // caller can read its isSelected flag to tell a select from a deselect.
                        clickListener.onClicked(0, clickedPosition, userCondition);
                    } else {
                        /**
                         * When the ConditionsActivity is in view mode, clicking a condition
                         * opens its search result screen.
                         */

                        Intent intent = new Intent(context, SearchConditionResultActivity.class);
                        // The result screen receives the description text and the condition id
                        // converted to a String.
                        intent.putExtra("userCondition", userCondition.getDescription());
                        intent.putExtra("conditionId", String.valueOf(userCondition.getConditionID()));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userConditionLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCondition, txtSource;
        RelativeLayout layRow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCondition = itemView.findViewById(R.id.txtCondition);
            txtSource = itemView.findViewById(R.id.txtSource);
            layRow = itemView.findViewById(R.id.layRow);

        }
    }
}
