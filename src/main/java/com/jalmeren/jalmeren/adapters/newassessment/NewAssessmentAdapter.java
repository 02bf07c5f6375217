package com.jalmeren.jalmeren.adapters.newassessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmeren.jalmeren.model.NewAssessmentListResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

/**
 * ListView rows of the assessments that match the chosen symptoms, one name per row. The list
 * screen reads the tapped assessment's id from its own list, so rows carry only the name.
 */
public class NewAssessmentAdapter extends BaseAdapter {

    Context context;
    List<NewAssessmentListResponse.Lists> assessments;
    LayoutInflater inflater;

    public NewAssessmentAdapter(Context context, List<NewAssessmentListResponse.Lists> assessments) {
        this.context = context;
        this.assessments = assessments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return assessments == null ? 0 : assessments.size();
    }

    @Override
    public Object getItem(int position) {
        return assessments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_assessment, parent, false);
        }
        TextView txtName = convertView.findViewById(R.id.txtAssessmentName);
        NewAssessmentListResponse.Lists item = assessments.get(position);
        txtName.setText(item.getName() != null ? item.getName() : "");
        return convertView;
    }
}
