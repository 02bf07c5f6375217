/*
 * Holds the text and image views of one notification row so a RecyclerView can reuse them; the
 * constructor sets no field, so callers must assign each one.
 */
package com.jalmeren.jalmeren.adapters.viewholders.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NotificationsViewHolderAdapter  extends RecyclerView.ViewHolder {

    public TextView subject,message,messageTime;
    public ImageView userImage,imgStatus,right_arrow;

    public NotificationsViewHolderAdapter(View itemView) {
        super(itemView);
    }
}
