/*
 * Same label-plus-icon binding as CustomListAdapter, without the OEM arrow handling. Each getView
 * call inflates a new lvviews row and fills its text and image from the list and the imgid array
 * at that position.
 */
package com.jalmeren.jalmeren;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;

import java.util.List;

public class CustomListAdapters extends ArrayAdapter<String>{
	private final Activity context;
	private final List<String> itemname;
	private final Integer[] imgid;

	public CustomListAdapters(Activity context, List< String> itemname, Integer[] imgid) {
		super(context, R.layout.lvview, itemname);
		this.context=context;
		this.itemname=itemname;
		this.imgid=imgid;
	}

	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// Rows use lvviews rather than the lvview id passed to super, because getView is
		// overridden and does its own inflation.
		View rowView=inflater.inflate(R.layout.lvviews, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.item);

		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);

		txtTitle.setText(itemname.get(position));


		imageView.setImageResource(imgid[position]);




		return rowView;

	};
}
