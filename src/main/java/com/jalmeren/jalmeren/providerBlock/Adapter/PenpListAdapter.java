/*
 * Lists titled items that each carry a URL and opens one on tap, either handing it back to the
 * hosting EncounterListingActivity or showing it in the app's WebViewcustom screen. When
 * providerNote is true the tap goes to the activity's educationClickListener; otherwise an Intent
 * is built with the title, URL and patient id, and PDF links are wrapped in a Google Docs viewer
 * URL. If the hosting activity was itself started with a wizardMode extra, that value is forwarded
 * and used as the request code so a result can flow back. Title search reads originalList, and
 * publishResults replaces list with the matches.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PenpListAdapter extends RecyclerView.Adapter<PenpListAdapter.ViewHolder> implements Filterable {
    LayoutInflater inflater;
    Activity activity;
    List<PenpList> list = new ArrayList<>();
    List<PenpList> originalList = new ArrayList<>();
    /**
     * Passed unchanged to the opened screen as the patientId extra.
     */
    String patientId ;
    /**
     * Chooses the click path: true hands the item to the host activity, false opens the web view
     * screen.
     */
    boolean providerNote;
    DateFormat df = new SimpleDateFormat("E yyyy-MM-dd HH:mm aa");

    public PenpListAdapter(Activity activity, List<PenpList> list,String patientId, boolean providerNote) {
        this.activity = activity;
        this.list = list;
        originalList = list;
        inflater = LayoutInflater.from(this.activity);
        this.patientId = patientId;
        this.providerNote = providerNote;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {

        holder.textView.setText(list.get(pos).getTitle());
        // Hidden on every bind, so rows in this list never show a time.
        holder.txtTime.setVisibility(View.GONE);
        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads by pos, the position captured when the row was bound, not the
                // holder's current position.
                String url = list.get(pos).getUrl();
                // This path needs the host activity to be an EncounterListingActivity, since
                // activity is cast to that type.
                if (providerNote) {
                    ((EncounterListingActivity) activity).educationClickListener(list.get(pos));
                } else {
                    Intent intent = new Intent(activity, WebViewcustom.class);

                    intent.putExtra("title", list.get(pos).getTitle());
                    intent.putExtra("showtitle", true);
                    // Any URL containing ".pdf" anywhere, such as ".../guide.pdf?x=1", takes this
                    // branch; the URL is percent-encoded so it travels as a single query value
                    // inside the viewer link.
                    if(url.contains(".pdf")) {
                        String encodedPDFURL = null;
                        try {
                            // UTF-8 is required on every Java platform, so this encode does not
                            // throw in practice; if it did, encodedPDFURL stays null and nothing
                            // is opened.
                            encodedPDFURL = URLEncoder.encode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if(encodedPDFURL != null) {
                            // The viewer link goes as "url" while the raw link goes as
                            // "fromSendDocuments", so the opened screen gets both.
                            intent.putExtra("url", "https://docs.google.com/gview?embedded=true&url=" + encodedPDFURL);
                            intent.putExtra("patientId", patientId);
                            intent.putExtra("fromSendDocuments", url);
                            // With wizardMode present, its int value (default 0) is both forwarded
                            // and used as the request code, so the host's onActivityResult
                            // receives that code.
                            if(activity.getIntent().hasExtra("wizardMode")){
                                intent.putExtra("wizardMode",activity.getIntent().getIntExtra("wizardMode",0));
                                activity.startActivityForResult(intent,activity.getIntent().getIntExtra("wizardMode",0));
                            }else{
                                activity.startActivity(intent);
                            }
                        }
                    }else{
                        // Non-PDF links are passed as they are, with the same extras and the same
                        // wizardMode handling as the PDF path.
                        intent.putExtra("url", url);
                        intent.putExtra("patientId", patientId);
                        intent.putExtra("fromSendDocuments", url);
                        if(activity.getIntent().hasExtra("wizardMode")){
                            intent.putExtra("wizardMode",activity.getIntent().getIntExtra("wizardMode",0));
                            activity.startActivityForResult(intent,activity.getIntent().getIntExtra("wizardMode",0));
                        }else{
                            activity.startActivity(intent);
                        }
                    }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<PenpList> tempList = new ArrayList<>();
                if (originalList == null)
                    originalList = new ArrayList<>(list);
                if (constraint != null && constraint.length() != 0) {
                    // Matching ignores case: "diab" matches the title "Diabetes Care" because
                    // "diabetes care" contains it.
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i=0; i<originalList.size(); i++) {
                        if (originalList.get(i).getTitle().toLowerCase().contains(filterPattern.toString())) {
                            //adding the element to filtered list
                            tempList.add(originalList.get(i));
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                } else {
                    // A null or empty query returns originalList itself, restoring the full list.
                    filterResults.count = originalList.size();
                    filterResults.values = originalList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the reference and then notifying redraws the rows from the filtered
                // list.
                list = (ArrayList<PenpList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView, txtTime;
        LinearLayout layItem;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            txtTime = itemView.findViewById(R.id.txtTime);
            layItem = itemView.findViewById(R.id.layItem);

        }
    }


}
