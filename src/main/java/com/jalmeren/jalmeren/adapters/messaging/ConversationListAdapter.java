/*
 * Shows a list of conversations in a RecyclerView and lets a search narrow it by participant first
 * name. conversationLists holds the rows on screen and conversationListsorg the full list;
 * getFilter builds a narrowed list from the full one, and setData replaces both. Each bind shows
 * the other participant's name, a localized relative time of the last message, the unescaped last
 * message and either two avatars or initials. Taps on a row report the conversation's index in the
 * full list to ConversationInterface, and the close button reports its ID for deletion. Whether
 * the close button shows depends on a static isEdit flag of the hosting screen.
 */
package com.jalmeren.jalmeren.adapters.messaging;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.messaging.ConversationInterface;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.fragment.MessageFragment;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> implements Filterable {

    /**
     * English defaults for the relative-time labels; the constructor replaces them with localized
     * text, and onBindViewHolder puts them in place of the English phrases.
     */
    String kMins="mins";
    String kHourAgo="hour ago";
    String kHoursAgo="hours ago";

    /**
     * Rows on screen, which may be a search result; positions passed to onBindViewHolder index
     * this list.
     */
    List<ConversationList> conversationLists;
    /**
     * Full list that searches run against; the constructor and setData make it the same object as
     * conversationLists.
     */
    List<ConversationList> conversationListsorg;
    Context ctx;
    LayoutInflater inflator;
    String email;
    ConversationInterface conversationInterface;
    /**
     * Index of the participant shown for a row. It is written early in onBindViewHolder and read
     * again later in the same call for the avatar and initials, so it only holds a meaningful
     * value during a bind.
     */
    int userpos = 0;

    public ConversationListAdapter(Context context, List<ConversationList> conversations, String email,
                                  ConversationInterface conversationInterface) {
        this.conversationLists = conversations;
        conversationListsorg=conversations;
        this.ctx = context;
        this.email = email;
        this.conversationInterface = conversationInterface;

        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each lookup passes its English default, which stands in when no localized text is found.
        kMins= Engine.getInstance().getLocalizedString("kMins","mins");
        kHourAgo= Engine.getInstance().getLocalizedString("kHourAgo","hour ago");
        kHoursAgo= Engine.getInstance().getLocalizedString("kHoursAgo","hours ago");
    }

    @Override
    public ConversationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflator.inflate(R.layout.converslistitem, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ConversationListAdapter.ViewHolder holder, final int position) {
        ConversationList conversationList = conversationLists.get(position);


        // Only Secure_Messaging and DashboardActivity hosts can show the close button, each from
        // its own static edit flag; any other host always hides it.
        if (ctx instanceof Secure_Messaging){
            if (Secure_Messaging.isEdit){
                holder.close_btn.setVisibility(View.VISIBLE);
            }else {
                holder.close_btn.setVisibility(View.GONE);
            }
        }else if (ctx instanceof DashboardActivity){
            if (MessageFragment.isEdit){
                holder.close_btn.setVisibility(View.VISIBLE);
            }else {
                holder.close_btn.setVisibility(View.GONE);
            }
        }else {
            holder.close_btn.setVisibility(View.GONE);
        }

        try {
            // The stored time is epoch milliseconds as a string; a value that is not a number
            // throws and lands in the catch below.
            if (conversationList.getLastMessageTime() != null && !TextUtils.isEmpty(conversationList.getLastMessageTime())) {
                long date = Long.parseLong(conversationList.getLastMessageTime());

                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);

                // A minimum resolution of 0 lets spans count down to seconds. For a message 3
                // hours before now this gives "3 hours ago", which the checks below turn into "3 "
                // plus kHoursAgo.
                String sendDate = (String) DateUtils.getRelativeTimeSpanString(Long.parseLong(conversationList.getLastMessageTime()),
                        new Date().getTime(), 0L);

                // Spans measured in seconds are shown as "Just Now" instead of a count.
                if (sendDate.contains("second") || sendDate.contains(" 1 minute"))
                    sendDate = "Just Now";

                if (sendDate.contains("minutes")) {
                    sendDate = sendDate.replace("minutes", kMins);
                }

                // "1 hour ago" matches here but not the plural check, and "2 hours ago" does not
                // contain "hour ago", so at most one of these two replacements applies.
                if (sendDate.contains("hour ago")) {
                    sendDate = sendDate.replace("hour ago", kHourAgo);
                }

                if (sendDate.contains("hours ago")) {
                    sendDate = sendDate.replace("hours ago", kHoursAgo);
                }

                holder.time.setText(sendDate);

            } else
                holder.time.setVisibility(View.GONE);

            String message = conversationList.getLastMessage();

            if (!TextUtils.isEmpty(message)) {
                // Java escape sequences stored in the message are turned back into characters, so
                // a stored backslash-n shows as a line break.
                holder.message.setText(StringEscapeUtils.unescapeJava(message));
                holder.message.setVisibility(View.VISIBLE);
            } else
                holder.message.setVisibility(View.GONE);

        } catch (Exception e) {
            // A failure here only skips the rest of the time and message setup; name, marker and
            // avatar binding still run.
            e.printStackTrace();
        }

        String name;
        if (conversationList.getUsers() != null) {

            // Show the other participant rather than the current user
            if (conversationList.getUsers().get(0).getEmail().trim().equals(email)){
                if (conversationList.getUsers().size()>1){
                    userpos = 1;
                }else {
                    userpos = 0;
                }
            }else {
                userpos = 0;
            }
            name = conversationList.getUsers().get(userpos).getFirstName()+" "
                    +conversationList.getUsers().get(userpos).getLastName() +
                    (conversationList.getUsers().size() > 2 ? ",..." : "");
        }
        else
            name = "";

        holder.txtName.setText(name);

        // The new-message marker follows the conversation's flag on every bind.
        if (conversationList.getHasNewMessage()){
            holder.newstar.setVisibility(View.VISIBLE);
        }else {
            holder.newstar.setVisibility(View.GONE);
        }

        // The host reads its full list, so the row's conversation is handed over by its place
        // there (a filtered row's position would name another conversation). The close button
        // deletes the conversation captured at bind time.
        holder.wholeitem.setOnClickListener(view -> conversationInterface.selectedConversation(conversationListsorg.indexOf(conversationList)));

        // The ID is taken from the conversation object bound here, not looked up by position at
        // click time.
        holder.close_btn.setOnClickListener(view -> conversationInterface.deleteConversation(conversationList.getConversationID()));

        if (conversationList.getUsers() != null) {
            // Group conversations show two photos: the participant chosen above and the third user
            // in the list. Photos with an empty URL are not loaded.
            if (conversationList.getUsers().size()>2){
                holder.profile_txt.setVisibility(View.GONE);
                holder.profileimage_layout.setVisibility(View.GONE);
                holder.profileimage_layout_group.setVisibility(View.VISIBLE);
                holder.profile_image_b.setVisibility(View.VISIBLE);

                if (!conversationList.getUsers().get(userpos).getImageURL().equals("")) {
                    Picasso.get()
                            .load(conversationList.getUsers().get(userpos).getImageURL())
                            .placeholder(R.drawable.anonymous_big)
                            .error(R.drawable.anonymous_big)
                            .into(holder.profile_image_a);
                }

                if (!conversationList.getUsers().get(2).getImageURL().equals("")) {
                    Picasso.get()
                            .load(conversationList.getUsers().get(2).getImageURL())
                            .placeholder(R.drawable.anonymous_big)
                            .error(R.drawable.anonymous_big)
                            .into(holder.profile_image_b);
                }

            }else {
                // Conversations with one or two users show the chosen participant's initials
                // instead of a photo.
                holder.profileimage_layout_group.setVisibility(View.GONE);
                holder.profileimage_layout.setVisibility(View.GONE);
                holder.profile_txt.setVisibility(View.VISIBLE);
                holder.imgBg.setVisibility(View.VISIBLE);
                if (conversationList.getUsers().size() > userpos) {
                    // Initials are set only when both names are longer than one character. "Ana"
                    // and "Lee" give "AL"; with "A" and "Lee" the text is left as it was.
                    if (conversationList.getUsers().get(userpos).getFirstName().length() > 1 &&
                            conversationList.getUsers().get(userpos).getLastName().length() > 1) {
                        holder.profile_txt.setText(conversationList.getUsers().get(userpos).getFirstName().substring(0, 1)
                                + conversationLists.get(position).getUsers().get(userpos).getLastName().charAt(0));
                    }

                }
                // The initials are displayed in upper case whatever case the names have.
                holder.profile_txt.setAllCaps(true);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the same
        // position (after a search, that position may hold another conversation).
        return position;
    }


    @Override
    public int getItemCount() {
        // A null list, which publishResults skips refreshing for, counts as no rows.
        return conversationLists != null ? conversationLists.size() : 0;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();

                final List<ConversationList> filteredList = new ArrayList<ConversationList>();

                // If the full list is null, it is rebuilt from a copy of the rows on screen before
                // searching.
                if (conversationListsorg == null) {
                    conversationListsorg = new ArrayList<>(conversationLists);
                }
                if (text != null && text.length() != 0) {

                    // Matching is case-insensitive and checks only the first names of the first
                    // two participants. For example "an" matches a conversation whose second user
                    // is "Ana".
                    String textsearch = text.toString().toLowerCase();

                    for (int i = 0; i < conversationListsorg.size(); i++) {

                        // Conversations without a user list can never match a non-empty search.
                        if (conversationListsorg.get(i).getUsers() == null) {
                            continue;
                        }
                        String firstname1 = conversationListsorg.get(i).getUsers().get(0).getFirstName();
                        String firstname2 = conversationListsorg.get(i).getUsers().size() > 1
                                ? conversationListsorg.get(i).getUsers().get(1).getFirstName() : "";

                        if (firstname1.toLowerCase().contains(textsearch.toString()) ||
                                firstname2.toLowerCase().contains(textsearch.toString())){
                            filteredList.add(conversationListsorg.get(i));
                        }

                    }

                    results.count = filteredList.size();
                    results.values = filteredList;

                } else {
                    // An empty or null query brings back the full list itself, not a copy.
                    results.count = conversationListsorg.size();
                    results.values = conversationListsorg;
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The displayed list is swapped on the UI thread, and the view is refreshed only
                // when the result is not null.
                conversationLists = (ArrayList<ConversationList>) results.values;

                if (conversationLists != null) {
                    notifyDataSetChanged();
                }
            }
        };

    }

    /**
     * Both the displayed list and the source list are replaced here, so a later filter searches
     * this list.
     */
    public void setData(List<ConversationList> conversationLists) {
        this.conversationLists = conversationLists;
        this.conversationListsorg = conversationLists;
        notifyDataSetChanged();
    }

    // True when both dates fall on the same calendar day
    public boolean sameday(Date date, Date date1) {
        // Dates are compared by year and day of year in the device's default calendar and time
        // zone.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        calendar.setTime(date);
        calendar1.setTime(date1);
        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same ID, 0.
        return 0L;
    }


    /**
     * Looks up each row's child views once, when the row is created in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtName, time, message,profile_txt;
        ImageView newstar,close_btn,imgBg;
        RelativeLayout wholeitem,profileimage_layout,profileimage_layout_group;
        CircleImageView profile_image,profile_image_a,profile_image_b;
        View vi;

        public ViewHolder(View vi) {
            super(vi);
            this.vi = vi;
            txtName = vi.findViewById(R.id.item);
            time = vi.findViewById(butterknife.R.id.time);
            message = vi.findViewById(com.chaos.view.R.id.message);
            profile_txt = vi.findViewById(R.id.profile_txt);
            close_btn = vi.findViewById(R.id.close_btn);
            newstar = (ImageView) vi.findViewById(R.id.newstar);
            wholeitem = (RelativeLayout) vi.findViewById(R.id.wholeitem);
            profileimage_layout = (RelativeLayout) vi.findViewById(R.id.profileimage_layout);
            profileimage_layout_group = (RelativeLayout) vi.findViewById(R.id.profileimage_layout_group);
            profile_image =  vi.findViewById(R.id.profile_image);
            profile_image_b =  vi.findViewById(R.id.profile_image_b);
            profile_image_a =  vi.findViewById(R.id.profile_image_a);
            imgBg =  vi.findViewById(R.id.imgBg);
        }

    }




}
