/*
 * Lists documents by file name and opens a tapped one in WebViewcustom. The title, URL, patient id
 * and raw document URL are passed as extras. URLs containing ".pdf" are wrapped in an embedded
 * Google Docs viewer address with the original URL encoded as its parameter. Other URLs are loaded
 * directly.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.Datum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<Datum> list = new ArrayList<>();
    /**
     * This formatter is not read in the shown code.
     */
    DateFormat df = new SimpleDateFormat("E yyyy-MM-dd HH:mm aa");
    String patientId;

    public DocumentAdapter(Context context, List<Datum> documents, String patientId) {
        this.context = context;
        this.list = documents;
        inflater = LayoutInflater.from(context);

        this.patientId = patientId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_listing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.textView.setText(list.get(position).getFileName());

        // The rows reuse the two-line listing layout, with the second line hidden.
        holder.txtTime.setVisibility(View.GONE);

        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String webUrl = list.get(position).getUrl();
                Intent in = new Intent(context, WebViewcustom.class);
                in.putExtra("title", list.get(position).getTitle());
                in.putExtra("showtitle", true);
                // The match is case-sensitive and can occur anywhere in the URL. For example,
                // "a/b.pdf?x=1" matches, but "a/B.PDF" does not.
                if (webUrl.contains(".pdf")) {
                    // PDFs are shown through the Google Docs viewer
                    String encodedUrl = null;
                    try {
                        // The whole document URL is percent-encoded so that its own "?" and "&" do
                        // not split the viewer's query. For example, "a/b.pdf" becomes
                        // "a%2Fb.pdf".
                        encodedUrl = URLEncoder.encode(webUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // If encoding fails, encodedUrl stays null and nothing opens.
                    if (encodedUrl != null) {
                        in.putExtra("url", "https://docs.google.com/gview?embedded=true&url=" + encodedUrl);
                        in.putExtra("patientId", patientId);
                        // This extra always carries the raw URL, even when "url" holds the viewer
                        // address.
                        in.putExtra("fromSendDocuments", webUrl);
                        context.startActivity(in);
                    }
                } else {
                    in.putExtra("url", webUrl);
                    in.putExtra("patientId", patientId);
                    in.putExtra("fromSendDocuments", webUrl);

                    context.startActivity(in);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView txtTime;
        LinearLayout layItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            txtTime = itemView.findViewById(R.id.txtTime);
            layItem = itemView.findViewById(R.id.layItem);
        }
    }
}
