/*
 * Shows inbox messages in a RecyclerView, one row per MessageList item with subject, body, a
 * relative time and an arrow for messages that carry a command. Binding parses the command as JSON
 * and appends a tap prompt for one particular command value. A click reports the row to the
 * RecyclerClick callback, refreshes the previously selected row, stores the new position in
 * preSelected and, in edit mode, tints the clicked row. setEditState and clearPreSelect let the
 * owning screen switch that highlighting and forget the last selection.
 */
package com.jalmeren.jalmeren.adapters.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.MessageList;
import com.jalmeren.jalmeren.oem.R;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    Activity ctx;

    LayoutInflater inflater;
    List<MessageList> list;
    boolean edit;
    int preSelected=-1;
    RecyclerClick<MessageList> recyclerClick;

    /**
     * The Activity serves both to inflate rows and to resolve drawables and colours while binding.
     */
    public NotificationsAdapter(Activity ctx, List<MessageList> list, RecyclerClick<MessageList> recyclerClick) {
        this.ctx = ctx;
        inflater= (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
        this.recyclerClick=recyclerClick;
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView subject, message, messageTime;
        public ImageView userImage,right_arrow,imgStatus;
        ConstraintLayout layWhole;

        public ViewHolder(View view) {
            super(view);
            subject = (TextView) view.findViewById(R.id.subject);
            message = (TextView) view.findViewById(com.chaos.view.R.id.message);
            messageTime = (TextView) view.findViewById(R.id.messageTime);
            userImage = (ImageView) view.findViewById(R.id.userImage);
            right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
            layWhole = (ConstraintLayout) view.findViewById(R.id.layWhole);
        }
    }

    /**
     * Reads a value from the "user" shared preferences, or null on failure
     */

    public String restorePreferences(String caption) {
        // A missing key yields the empty string; null comes back only when reading the preferences
        // throws.
        String result = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("user", Context.MODE_PRIVATE);
            String myResult = prefs.getString(caption, "");
            result = myResult;

        } catch (Exception ex) {

        }
        return result;
    }
    // Create new views (invoked by the layout manager)



    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = inflater.inflate(R.layout.notifications_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        MessageList messageList=list.get(position);
        if(messageList.getSubject()!=null)
            holder.subject.setText(messageList.getSubject());
        if(messageList.getMessageFormatted()!=null)
            holder.message.setText(messageList.getMessageFormatted());
        if(messageList.getMessageTime()!=null)
            holder.messageTime.setText(messageList.getMessageTime());
        if(messageList.getIsNew()!=null)
            messageList.getIsNew().booleanValue();
        try {
            if(!TextUtils.isEmpty(messageList.getCommand())) {
                String json = messageList.getCommand();
                JSONObject jsonObjectFirst = null;
                // The first attempt unescapes the stored text: each two-backslash-then-slash
                // sequence becomes a plain slash, then every remaining backslash becomes a double
                // quote, so escaped quotes turn into parseable JSON.
                jsonObjectFirst = new JSONObject(json.replace("\\\\/", "/").replace("\\", "\""));
                if (jsonObjectFirst.has("cmd")) {
                    String cmd = jsonObjectFirst.getString("cmd");
                    // Only the string "16" adds the prompt; other cmd values, or a command with no
                    // cmd key, leave the message text as set above.
                    if (cmd.equals("16")) {
                        holder.message.setText(messageList.getMessageFormatted()+" \n\nTap to respond");
                    }
                }
            }
        } catch (JSONException e) {
            // fall back to parsing the command as-is
            try {
                // Reached when the unescaped text is not valid JSON, so the raw command is tried
                // instead; if that fails too, both errors are printed and the row keeps its plain
                // message.
                if(!TextUtils.isEmpty(messageList.getCommand())) {
                    String json = messageList.getCommand();
                    JSONObject jsonObjectFirst = null;
                    jsonObjectFirst = new JSONObject(json);
                    if (jsonObjectFirst.has("cmd")) {
                        String cmd = jsonObjectFirst.getString("cmd");
                        if (cmd.equals("16")) {
                            holder.message.setText(messageList.getMessageFormatted()+" \n\nTap to respond");
                        }
                    }
                }
            }
             catch (JSONException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
         holder.userImage.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.oem_icon));

        // The arrow marks every row with a non-empty command, whether or not that command parsed.
        if(!TextUtils.isEmpty(messageList.getCommand()))
        {
            holder.right_arrow.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.right_arrow.setVisibility(View.GONE);
        }

        if(messageList.getMessageTime()!=null)
        {
            // The time is read as epoch milliseconds and replaces the raw text set earlier; a
            // non-numeric value makes Long.parseLong throw out of the bind. A minimum resolution
            // of 0 allows second-level text such as "30 seconds ago".
            String relative_date = (String) DateUtils.getRelativeTimeSpanString(Long.parseLong(messageList.getMessageTime()), new Date().getTime(), 0L);
            // Any text containing "second", or " 1 minute" with its leading space, collapses to
            // Just Now; "5 minutes ago" skips this and becomes "5 mins ago" below.
            if(relative_date.contains("second") || relative_date.contains(" 1 minute"))
            {
                relative_date="Just Now";
            }
            if(relative_date.contains("minutes"))
            relative_date=relative_date.replace("minutes","mins");
            holder.messageTime.setText(relative_date);
        }

        // Every bind resets the background to white, so a recycled view never keeps a highlight,
        // and notifyItemChanged on the old row clears it.
        holder.layWhole.setBackgroundColor(ContextCompat.getColor(ctx,R.color.white));



        holder.layWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after items move.
                recyclerClick.onClicked(-1,holder.getAbsoluteAdapterPosition(),messageList);

                // Rebinding the previous row runs onBindViewHolder again, which resets its
                // background to white.
                if(preSelected!=-1)
                    notifyItemChanged(preSelected);

                preSelected=holder.getAbsoluteAdapterPosition();

                // The tint is applied straight to the clicked view; outside edit mode the row
                // stays white.
                if(edit)
                    holder.layWhole.setBackgroundColor(ContextCompat.getColor(ctx,R.color.blue_alpha));
            }
        });

    }

    public void setEditState(boolean edit) {
        this.edit = edit;
    }

    /**
     * Forgets the last selection, so the next click does not refresh a stale row.
     */
    public void clearPreSelect() {
        preSelected=-1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
