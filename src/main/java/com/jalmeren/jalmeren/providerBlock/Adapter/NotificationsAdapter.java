/*
 * Renders notification messages with a subject, a formatted body, a sender image and a relative
 * time stamp. An arrow is shown when the message carries a command. Taps go to the caller's
 * RecyclerClick with code 0, the holder's current position and the bound message. The sender image
 * is loaded from a URL through Picasso, or taken from a bundled drawable chosen by the sender
 * value and the app's configured name.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.MessageList;
import com.jalmeren.jalmeren.oem.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    RecyclerClick recyclerClick;
    Context context;
    List<MessageList> messageLists = new ArrayList<>();

    public NotificationsAdapter(Context context, List<MessageList> list, RecyclerClick<Object> recyclerClick) {
        this.context = context;
        messageLists = list;
        this.recyclerClick = recyclerClick;
    }


    @NonNull
    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_notif, viewGroup, false);
        NotificationsAdapter.ViewHolder viewHolder = new NotificationsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.ViewHolder viewHolder, final int i) {

        // Reads the message by the holder's absolute adapter position rather than by the i
        // parameter.
        MessageList message = messageLists.get(viewHolder.getAbsoluteAdapterPosition());

        viewHolder.subject.setText(message.getSubject());
        viewHolder.message.setText(message.getMessageFormatted());

        if (message.getSenderImage() != null && !message.getSenderImage().equals("")) {
            // A sender image of "Not used" shows the app icon; any other non-empty value is loaded
            // as a URL, with anonymous_big as both placeholder and error image.
            if (message.getSenderImage().equals("Not used")) {
                viewHolder.userImage.setImageDrawable(context.getResources().getDrawable(R.drawable.oem_icon));
            } else {
                Picasso.get().load(message.getSenderImage()).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(viewHolder.userImage);
            }
        } else {
            // With no sender image, the oem_parkway_logo drawable is shown when oem_name equals
            // parkwaytitle; otherwise the app icon is shown.
            if (context.getResources().getString(R.string.oem_name).equals(context.getResources().getString(R.string.parkwaytitle))) {
                viewHolder.userImage.setImageDrawable(context.getResources().getDrawable(R.drawable.oem_parkway_logo));
            } else {
                viewHolder.userImage.setImageDrawable(context.getResources().getDrawable(R.drawable.oem_icon));
            }
        }

        // getCommand must be non-null here; an empty command hides the arrow.
        if (!message.getCommand().equals("")) {
            viewHolder.right_arrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.right_arrow.setVisibility(View.GONE);
        }


        // getMessageTime must hold epoch milliseconds as a decimal string. A minimum resolution of
        // 0 lets the text go down to seconds, for example "30 seconds ago".
        String relativeTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(message.getMessageTime()), new Date().getTime(), 0).toString();

        // Any text mentioning seconds, or containing " 1 minute", becomes "Just Now"; for example,
        // "30 seconds ago" becomes "Just Now".
        if (relativeTime.contains("second") || relativeTime.contains(" 1 minute")) relativeTime = "Just Now";

        // Shortens plural minutes only: "5 minutes ago" becomes "5 mins ago".
        if (relativeTime.contains("minutes")) relativeTime = relativeTime.replace("minutes", "mins");

        viewHolder.messageTime.setText(relativeTime);

        // The message is captured at bind time, while the position is read again at click time.
        viewHolder.layWhole.setOnClickListener(v -> {
            recyclerClick.onClicked(0, viewHolder.getAbsoluteAdapterPosition(), message);
        });

    }


    @Override
    public int getItemCount() {
        return messageLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layWhole;
        public TextView subject, message, messageTime;
        public ImageView userImage, right_arrow;

        public ViewHolder(View v) {
            super(v);
            layWhole = (LinearLayout) itemView.findViewById(R.id.layWhole);
            subject = (TextView) v.findViewById(R.id.subject);
            message = (TextView) v.findViewById(com.chaos.view.R.id.message);
            messageTime = (TextView) v.findViewById(R.id.messageTime);
            userImage = (ImageView) v.findViewById(R.id.userImage);
            right_arrow = (ImageView) v.findViewById(R.id.right_arrow);
        }
    }
}
