/*
 * Binds a list of labels and a parallel array of image resource ids to list rows, inflating a new
 * row for each getView call. Each row gets the label and icon for its position, and when the
 * build's OEM name matches, it also gets a resized arrow image.
 */
package com.jalmeren.jalmeren;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;

import java.util.List;

public class CustomListAdapter extends ArrayAdapter<String>{
	private final Activity context;
	private final List<String> itemname;
	private final Integer[] imgid;

	public CustomListAdapter(Activity context, List< String> itemname, Integer[] imgid) {
		super(context, R.layout.lvview, itemname);
		this.context=context;
		this.itemname=itemname;
		this.imgid=imgid;
	}

	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		View rowView=inflater.inflate(R.layout.lvview, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.item);

		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		ImageView arrowIcon = (ImageView) rowView.findViewById(R.id.icon_arrow);

		// True only when the oem_name string resource equals the parkwaytitle resource. The 20 by
		// 20 arrow sizing below is in pixels.
		boolean mOemName= context.getResources().getString(R.string.oem_name).equals(context.getResources().getString(R.string.parkwaytitle));

		if(mOemName) {
			arrowIcon.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
			arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.rigt_ico));
		}

		txtTitle.setText(itemname.get(position));


		// imgid needs an entry for every list position. With three labels and two ids, position 2
		// throws ArrayIndexOutOfBoundsException.
		imageView.setImageResource(imgid[position]);




		return rowView;

	};
}
