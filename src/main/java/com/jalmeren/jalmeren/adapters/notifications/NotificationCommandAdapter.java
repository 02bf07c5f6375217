/*
 * Backs a list of notification guides shown as rows with a title and a small arrow, and narrows
 * them by a typed search. The adapter keeps two list references: the full list it was built with,
 * and the list currently shown, which getCount, getItem and getView all read. getFilter builds a
 * Filter whose background step matches titles against the query. Its result step swaps the shown
 * list and asks the view to redraw.
 */
package com.jalmeren.jalmeren.adapters.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.model.NotificationGuides;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCommandAdapter extends android.widget.BaseAdapter implements Filterable
{
    Context ctx;
    LayoutInflater inflator;
    List<NotificationGuides> notificationGuidesList;
    /**
     * The list this adapter filters from.
     */
    public List<NotificationGuides> orginalnotificationGuidesList ;

    /**
     * Both fields start as the same list reference, so until a filter runs the shown rows are
     * exactly the caller's list.
     */
    public NotificationCommandAdapter(Context ctx, List<NotificationGuides>  list)
    {
        this.ctx=ctx;
        this.notificationGuidesList =list;
        this.orginalnotificationGuidesList=list;
        inflator=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return notificationGuidesList.size();
    }

    @Override
    public Object getItem(int i) {
        return notificationGuidesList.get(i);
    }

    /**
     * The id is just the row position, so a row's id changes when filtering removes rows before
     * it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    public class ViewHolder {
        TextView txtName;
        View vi;
        ImageView checkb;
        public ViewHolder(View vi){
            this.vi=vi;
            txtName=(TextView)vi.findViewById(R.id.item);
            checkb=(ImageView) vi.findViewById(R.id.checkb);
        }
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Reuses a recycled row when one is passed in; the holder stored as its tag avoids
        // repeating findViewById on every bind.
        if(view==null){

            view=inflator.inflate(R.layout.symptomlistitem, null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }
        else{
            holder=(ViewHolder)view.getTag();
        }

        holder.txtName.setText(notificationGuidesList.get(position).getTitle());
        // The arrow image is set again on every bind, so recycled rows always show it.
        holder.checkb.setImageDrawable(ctx.getResources().getDrawable(R.drawable.lv_arrow_small));
        return view;
    }

    @Override
    public android.widget.Filter getFilter()
    {
        return new Filter()
        {

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {

                FilterResults result = new FilterResults();

                List<NotificationGuides> searchNotificationsResult=new ArrayList<NotificationGuides>();

                // Falls back to a copy of the shown list when no original is held, so later
                // filters still start from a full set.
                if(orginalnotificationGuidesList ==null)
                    orginalnotificationGuidesList=new ArrayList<NotificationGuides>(notificationGuidesList);

                // An empty or null query restores the full list instead of matching every title.
                if(constraint==null || constraint.length() ==0)
                {
                    result.count = orginalnotificationGuidesList.size();
                    result.values =orginalnotificationGuidesList;

                }
                else
                {
                    // Matching is a case-insensitive substring test: the query "Bat" keeps a title
                    // "Low battery" because "low battery" contains "bat".
                    String filterString = constraint.toString().toLowerCase();
                    for (int i = 0; i <orginalnotificationGuidesList.size(); i++) {

                        if (orginalnotificationGuidesList.get(i).getTitle().toLowerCase().contains(filterString.toString())) {
                            NotificationGuides notificationGuides = orginalnotificationGuidesList.get(i);
                            searchNotificationsResult.add(notificationGuides);

                        }
                    }
                    result.count = searchNotificationsResult.size();
                    result.values = searchNotificationsResult;
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence arg0,
                                          FilterResults results) {
                // Runs after filtering finishes; replacing the shown list and then notifying is
                // what makes getCount and getView reflect the new rows.
                notificationGuidesList = (ArrayList<NotificationGuides>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
