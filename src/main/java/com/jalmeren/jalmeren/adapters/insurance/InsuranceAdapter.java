package com.jalmeren.jalmeren.adapters.insurance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserPlan;

import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;

/**
 * Rows of the user's insurance plans: the plan name, and as subtitle whether it is the primary plan
 * and when it expires. Every item must be a UserPlan; getItem gives it back for the row's position.
 */
public class InsuranceAdapter extends ArrayAdapter<RestfulResource> {

    private final int resourceId;

    public InsuranceAdapter(Context context, int resourceId, ArrayList<RestfulResource> plans) {
        super(context, resourceId, plans);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        UserPlan plan = (UserPlan) getItem(position);
        TextView title = view.findViewById(R.id.txtListTitle);
        TextView subtitle = view.findViewById(R.id.txtListSubtitle);
        view.findViewById(R.id.txtListHeader).setVisibility(View.GONE);

        String name = plan.getPlanName();
        if (TextUtils.isEmpty(name)) {
            name = plan.getSubscriberName();
        }
        title.setText(name == null ? "" : name);
        String details = subtitle(plan);
        subtitle.setText(details);
        subtitle.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
        return view;
    }

    /** "Primary, Expires: ..." without a trailing separator; a malformed expiration shows none. */
    private static String subtitle(UserPlan plan) {
        String text;
        try {
            text = plan.getPlanExpiration() == null ? (plan.isPrimary() ? "Primary" : "") : plan.getSubtitle();
        } catch (NumberFormatException e) {
            text = plan.isPrimary() ? "Primary" : "";
        }
        text = text.trim();
        if (text.endsWith(",")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }
}
