package com.jalmeren.jalmeren.adapters.findproviders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved providers grouped under header rows ("My Doctors", "My Hospitals", "My Pharmacies").
 * A Provider with a non-empty header is a header row and shows only that text; the others show
 * their name and, below it, their address and phone. Every item must be a Provider.
 */
public class MyProvidersAdapter extends ArrayAdapter<RestfulResource> {

    private final int resourceId;

    public MyProvidersAdapter(Context context, int resourceId, ArrayList<RestfulResource> providers) {
        super(context, resourceId, providers);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        Provider provider = (Provider) getItem(position);
        TextView header = view.findViewById(R.id.txtListHeader);
        TextView title = view.findViewById(R.id.txtListTitle);
        TextView subtitle = view.findViewById(R.id.txtListSubtitle);

        if (!TextUtils.isEmpty(provider.getHeader())) {
            header.setText(provider.getHeader());
            header.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            return view;
        }
        header.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText(provider.getName() == null ? "" : provider.getName());
        String details = details(provider);
        subtitle.setText(details);
        subtitle.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
        return view;
    }

    /** "address, city, state zip" then the phone on its own line, from the parts that are set. */
    private static String details(Provider provider) {
        String stateZip = join(" ", provider.getState(), provider.getZipcode());
        String address = join(", ", provider.getAddress(), provider.getCity(), stateZip);
        return join("\n", address, provider.getPhone());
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
