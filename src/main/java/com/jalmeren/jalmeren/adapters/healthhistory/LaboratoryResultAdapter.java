/*
 * Binds a list of lab results to RecyclerView rows inflated from row_lab_result. onBindViewHolder
 * turns the numeric subtype and status codes into text by looking them up in the testType and
 * testResult lists held on the Engine singleton. It then picks an icon from the status code and
 * formats the result date. If those lookup lists are not filled before rows are bound, the test
 * and result lines come out empty.
 */
package com.jalmeren.jalmeren.adapters.healthhistory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the lab result history: the test (label of its labSubType in the clinic's test types),
 * the result (label of its resultStatus; 0 negative, 1 positive, 2 unknown, 3 rejected, with their
 * icons) and the result date.
 */
public class LaboratoryResultAdapter extends RecyclerView.Adapter<LaboratoryResultAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private final List<LaboratoryResultResponse.LaboratoryResult> results;

    public LaboratoryResultAdapter(Activity activity, List<LaboratoryResultResponse.LaboratoryResult> results) {
        this.activity = activity;
        this.results = results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lab_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LaboratoryResultResponse.LaboratoryResult result = results.get(position);
        holder.txtTestName.setText(label(Engine.getInstance().testType, result.getLabSubType()));
        String status = label(Engine.getInstance().testResult, result.getResultStatus());
        // The default icon covers a null code, code 2 and any other code not matched below.
        Integer code = result.getResultStatus();
        int icon = R.drawable.covid_unknown;
        if (code != null) {
            if (code == 0)
                icon = R.drawable.covid_negative;
            else if (code == 1)
                icon = R.drawable.covid_positive;
            else if (code == 3) {
                icon = R.drawable.covid_rejected;
                // For code 3 the text comes from setLanguageValue("kRejected") instead of the
                // testResult lookup.
                status = Engine.getInstance().setLanguageValue("kRejected");
            }
        }
        holder.txtResult.setText(status);
        holder.imgResult.setImageDrawable(ContextCompat.getDrawable(activity, icon));
        // The date value is read by Date as epoch milliseconds and formatted in the device locale.
        // The else branch clears text that a recycled holder would otherwise keep from an earlier
        // row.
        if (result.getResultDate() != null)
            holder.txtResultDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(result.getResultDate())));
        else
            holder.txtResultDate.setText("");
    }

    /**
     * Linear search that returns the value of the first entry whose id equals the code;
     * Integer.equals compares values, not identity. A null list, a null code or no match gives "".
     * Example: code 1 against entries {0:"Negative", 1:"Positive"} gives "Positive".
     */
    private String label(List<LaboratoryResultResponse.LaboratoryResultById> labels, Integer id) {
        if (labels != null && id != null)
            for (LaboratoryResultResponse.LaboratoryResultById label : labels)
                if (id.equals(label.getId()))
                    return label.getValue();
        return "";
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    /**
     * Looks up the four views once per created holder, so binding never calls findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTestName, txtResult, txtResultDate;
        final ImageView imgResult;

        ViewHolder(View view) {
            super(view);
            txtTestName = view.findViewById(R.id.txtTestName);
            txtResult = view.findViewById(R.id.txtResult);
            txtResultDate = view.findViewById(R.id.txtResultDate);
            imgResult = view.findViewById(R.id.imgResult);
        }
    }
}
