package com.jalmeren.jalmeren.adapters.assessment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmeren.jalmeren.model.ClinicResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The clinic locations of an end point: name, address, phone and opening hours. The list read from
 * the clinic's cached "Clinic_centers"/"Clinic_supports" (keytype non-empty) carries the distance
 * to the user in miles in the lat field, which is then shown beside the name; a list from the
 * server (empty keytype) has real coordinates there and shows no distance.
 */
public class ClinincListAdapter extends BaseAdapter {

    private final List<ClinicResponse.Location> locations;
    private final String keytype;
    private final LayoutInflater inflater;

    public ClinincListAdapter(Context context, List<ClinicResponse.Location> locations, String keytype) {
        this.locations = locations == null ? new ArrayList<>() : locations;
        this.keytype = keytype;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public ClinicResponse.Location getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.row_clinic_location, parent, false);
        }
        ClinicResponse.Location location = locations.get(position);
        show(view.findViewById(R.id.txtLocationName), location.getName());
        String stateZip = join(" ", location.getState(), location.getZip());
        show(view.findViewById(R.id.txtLocationAddress), join(", ", location.getAddress(), location.getCity(), stateZip));
        show(view.findViewById(R.id.txtLocationPhone), location.getPhone());
        show(view.findViewById(R.id.txtLocationHours), location.getHours());
        String distance = !TextUtils.isEmpty(keytype) && !TextUtils.isEmpty(location.getLat()) ? location.getLat() + " mi" : null;
        show(view.findViewById(R.id.txtLocationDistance), distance);
        return view;
    }

    private static void show(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static String join(String separator, String... parts) {
        List<String> filled = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && part.trim().length() > 0) {
                filled.add(part.trim());
            }
        }
        return TextUtils.join(separator, filled);
    }
}
