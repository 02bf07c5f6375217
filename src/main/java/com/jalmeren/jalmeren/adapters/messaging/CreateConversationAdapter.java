/*
 * Lists patients in a ListView so the user can pick one to start a conversation with. It reuses
 * the conversation row layout but hides the time and message fields, so only the name and photo
 * show. A tap passes the patient's email and full name to CreateConversationInt. getFilter narrows
 * the rows by first name, swapping patientList while patientListOriginal keeps the full list.
 * Recycled row views keep their ViewHolder in the view tag.
 */
package com.jalmeren.jalmeren.adapters.messaging;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.messaging.CreateConversationInt;
import com.jalmeren.jalmeren.model.MessageUserList;
import com.jalmeren.jalmeren.oem.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter listing patients to start a conversation with, filterable by first name.
 * patientList is shown and patientListOriginal is the unfiltered source.
 */
public class CreateConversationAdapter extends BaseAdapter implements Filterable {

    List<MessageUserList.PatientList> patientList;
    List<MessageUserList.PatientList> patientListOriginal;
    Context ctx;
    LayoutInflater inflator;
    String userID;
    CreateConversationInt createConversationInt;


    public CreateConversationAdapter(Context context, List<MessageUserList.PatientList> patients, String userID,
                                  CreateConversationInt createConversationInt) throws Exception {
        patientList = patients;
        // Both fields start as the same list object; filtering only ever replaces patientList.
        patientListOriginal = patients;

        ctx = context;

        this.userID = userID;
        this.createConversationInt = createConversationInt;

        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the displayed list, so after a search it is the number of matches.
        return patientList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item objects or IDs are exposed; getView reads rows from patientList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * All rows share one view type, so any row view may be recycled for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public class ViewHolder {
        TextView txtName, time, message;
        ImageView newstar,close_btn;
        RelativeLayout wholeitem;
        CircleImageView profile_image;
        /**
         * The photo drawable the layout sets, captured when the row is inflated, so it can be put
         * back on rows without a URL.
         */
        Drawable defaultImage;

        View vi;

        public ViewHolder(View vi) {
            this.vi = vi;
            txtName = vi.findViewById(R.id.item);
            time = vi.findViewById(butterknife.R.id.time);
            message = vi.findViewById(com.chaos.view.R.id.message);
            close_btn = vi.findViewById(R.id.close_btn);
            newstar = (ImageView) vi.findViewById(R.id.newstar);
            wholeitem = (RelativeLayout) vi.findViewById(R.id.wholeitem);
            profile_image =  vi.findViewById(R.id.profile_image);
            defaultImage = profile_image.getDrawable();
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when the ListView has none to recycle; a recycled row brings
        // its holder back through the tag.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.converslistitem, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind because the shared row layout would otherwise show them.
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.message.setVisibility(View.GONE);

        viewHolder.txtName.setText(patientList.get(position).getFirstName()+" "
                +patientList.get(position).getLastName());


        // A new listener is set on each bind; it reads the patient from patientList by the bound
        // position when clicked.
        viewHolder.wholeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createConversationInt.createaconversation(patientList.get(position).getEmail(),
                        patientList.get(position).getFirstName()+" "+
                                patientList.get(position).getLastName()
                        );

            }
        });

        // An empty URL skips loading and restores the image the layout set.
        if (!patientList.get(position).getImageUrl().equals("")) {
            Picasso.get()
                    .load(patientList.get(position).getImageUrl())
                    .placeholder(R.drawable.anonymous_big)
                    .error(R.drawable.anonymous_big)
                    .into(viewHolder.profile_image);
        } else {
            // Cancelling first stops an earlier load for a recycled row from replacing the default
            // image after it is restored.
            Picasso.get().cancelRequest(viewHolder.profile_image);
            viewHolder.profile_image.setImageDrawable(viewHolder.defaultImage);
        }


        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();

                final List<MessageUserList.PatientList> filteredList = new ArrayList<MessageUserList.PatientList>();

                // If the full list is null, it is rebuilt from a copy of the displayed list before
                // searching.
                if (patientListOriginal == null) {
                    patientListOriginal = new ArrayList<>(patientList);

                }
                if (text != null && text.length() != 0) {

                    // Matching is a case-insensitive substring test on first names only; "jo"
                    // matches both "John" and "Marjorie".
                    String textsearch = text.toString().toLowerCase();

                    for (int i = 0; i < patientListOriginal.size(); i++) {

                        String firstname1 = patientListOriginal.get(i).getFirstName();


                        if (firstname1.toLowerCase().contains(textsearch.toString()) ){
                            filteredList.add(patientListOriginal.get(i));
                        }

                    }

                    results.count = filteredList.size();
                    results.values = filteredList;

                } else {
                    // An empty or null query returns the full list itself, not a copy.
                    results.count = patientListOriginal.size();
                    results.values = patientListOriginal;
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The displayed list is replaced on the UI thread, then the ListView redraws with
                // the new count.
                patientList = (ArrayList<MessageUserList.PatientList>) results.values;

                notifyDataSetChanged();
            }
        };
    }


}
