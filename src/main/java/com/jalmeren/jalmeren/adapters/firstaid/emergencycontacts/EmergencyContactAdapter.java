/*
 * Turns each EmergencyContact in the list into a row of four text lines, reusing the recycled row
 * view when the list supplies one and inflating the given layout otherwise. getView hands each
 * field to show, which sets a line's text and hides the line when that text is empty. The address
 * line is first built by address and join, which drop blank parts so that no stray separators
 * appear.
 */
package com.jalmeren.jalmeren.adapters.firstaid.emergencycontacts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.EmergencyContact;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the emergency contact list: name, phone, e-mail and address of each contact. Lines with
 * nothing to show are hidden. Every item must be an EmergencyContact.
 */
public class EmergencyContactAdapter extends ArrayAdapter<RestfulResource> {

	/**
	 * Used to inflate rows; the constructor also passes it to ArrayAdapter.
	 */
	private final Activity context;
	private final int resourceId;

	public EmergencyContactAdapter(Activity context, int resourceId, ArrayList<RestfulResource> contacts) {
		super(context, resourceId, contacts);
		this.context = context;
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(resourceId, parent, false);
		}
		// The cast throws ClassCastException if an item is not an EmergencyContact.
		EmergencyContact contact = (EmergencyContact) getItem(position);

		// show sets both the text and the visibility of every line, so a recycled row never keeps
		// a line hidden or shown from the contact it last displayed.
		show((TextView) view.findViewById(R.id.txtEmergencyContactName), contact.getName());
		show((TextView) view.findViewById(R.id.txtEmergencyNumber), contact.getPhone());
		show((TextView) view.findViewById(R.id.txtEmail), contact.getEmail());
		show((TextView) view.findViewById(R.id.txtEmergencyAddress), address(contact));
		return view;
	}

	/**
	 * "street, city, state zip" from the parts that are filled in.
	 */
	private static String address(EmergencyContact contact) {
		// Example: street "A", city null, state "B", zip "C" gives stateZip "B C" and then "A, B
		// C"; with every part blank the result is "" and the line is hidden.
		String stateZip = join(" ", contact.getState(), contact.getZip());
		return join(", ", contact.getStreet(), contact.getCity(), stateZip);
	}

	private static String join(String separator, String... parts) {
		List<String> filled = new ArrayList<String>();
		for (String part : parts) {
			// isEmpty covers null and "", and the trim check drops parts made only of whitespace;
			// kept parts are trimmed, so " B " joins as "B". An empty list joins to "".
			if (!TextUtils.isEmpty(part) && part.trim().length() > 0) {
				filled.add(part.trim());
			}
		}
		return TextUtils.join(separator, filled);
	}

	private static void show(TextView textView, String text) {
		textView.setText(text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
