/*
 * Shows each dependant as a row with full name plus a spouse or child label, gender and age, and a
 * photo. Taps and deletes go to a DependantDetailInterface as indexes into originalDependentList.
 * dependentList holds the rows shown and is swapped by the filter, while originalDependentList
 * keeps the full set; both start as the list passed in. The delete button's visibility follows the
 * static DependantListactivity.isEdit flag at bind time, so a change to that flag shows only after
 * rows are rebound. Helpers also read and write strings in the "user" SharedPreferences file.
 */
package com.jalmeren.jalmeren.adapters.newassessment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.listener.DependantDetailInterface;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.owater.library.CircleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists a user's dependants. Filtering searches originalDependentList, not the rows
 * currently shown.
 */
public class DependantListAdapter extends RecyclerView.Adapter<DependantListAdapter.ViewHolder> implements Filterable {
    Context ctx;
    LayoutInflater inflater;
    List<DependentenList.Lists> dependentList;
    DependantDetailInterface dependantInterface;
    /**
     * Callback indexes point into this list, so code holding it can resolve them to dependants.
     */
    public List<DependentenList.Lists> originalDependentList;
    Intent intent;
    /**
     * Label text built once in the constructor and reused by every bind, e.g. male + ", " + age +
     * " " + 30.
     */
    String male, female,age,other;

    public DependantListAdapter(Context ctx, List<DependentenList.Lists> dependentList, DependantDetailInterface dependantInterface, Intent intent) {
        this.dependentList = dependentList;
        this.ctx = ctx;
        this.dependantInterface = dependantInterface;
        // Both fields start as the same list object.
        this.originalDependentList = dependentList;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.intent = intent;
        male=   Engine.getInstance().getLocalizedString("kMale","Male");
        female=   Engine.getInstance().getLocalizedString("kFemale","Female");
        age=   Engine.getInstance().getLocalizedString("kTextAge","age");
        other=   Engine.getInstance().getLocalizedString("kOther","Other");
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = inflater.inflate(R.layout.converslistitem, viewGroup, false);


        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // i indexes the shown list, which may be a filtered subset.
        final DependentenList.Lists dependentlist = dependentList.get(i);
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.rightArrow.setVisibility(View.VISIBLE);
        // The static flag is read only here, so toggling edit mode needs a rebind to show or hide
        // the delete buttons.
        if (DependantListactivity.isEdit) {
            viewHolder.close_btn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.close_btn.setVisibility(View.GONE);
        }
        // Passes the dependant's index in the full list, which the activity reads (a filtered row's
        // index would name another dependant).
        viewHolder.close_btn.setOnClickListener(v -> dependantInterface.onDeleteDependant(originalDependentList.indexOf(dependentlist)));
        // The middle name is added only when non-empty, so "Ann", "", "Lee" gives "Ann Lee" and
        // "Ann", "B", "Lee" gives "Ann B Lee".
        String firstName = dependentList.get(i).getFirstName()
                + (TextUtils.isEmpty(dependentlist.getMiddle()) ? "" : (" " + dependentlist.getMiddle()))
                + " " + dependentlist.getLastName();
        // Role 1 is labeled spouse; every other role, including 0 and 2, is labeled child.
        if (dependentlist.getRole() == 1) {
            firstName=firstName +" - "+   Engine.getInstance().setLanguageValue("kDependentSpouse");
        } else {
            firstName=firstName +" - "+   Engine.getInstance().setLanguageValue("kDependentChild");
        }

        viewHolder.dependentName.setText(firstName);

        Date d = null;
        try {
            // Dates must be yyyy-MM-dd; on a parse failure d stays null and getAge returns 0, so
            // the row shows age 0.
            d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dependentlist.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String text="";
        // getGender() must not be null, since equals is called on it. "0" is male, "2" is other,
        // and any other value, such as "1", falls through to female.
        if(dependentlist.getGender().equals("0")){
            text=male+", "+age +" "+getAge(d);
        }else if(dependentlist.getGender().equals("2")){
            text=other+", "+age +" "+getAge(d);

        }else {
            text=female+", "+age +" "+getAge(d);

        }
        viewHolder.message.setText(text);
        viewHolder.wholeItem.setOnClickListener(v -> {
            // Authorized dependants open details; unauthorized ones with role 0 or 2 open the
            // update flow, and any other role, such as 1, only shows a pending-invitation toast.
            if (dependentlist.isAuthorized()) {
                dependantInterface.onClickDependant(originalDependentList.indexOf(dependentlist));
            } else {
                if (dependentlist.getRole() == 2 || dependentlist.getRole() == 0) {
                    dependantInterface.onClickDependantUpdate(originalDependentList.indexOf(dependentlist));
                } else {
                    Utility.showToastMessage(ctx, "Invitation is pending approval");
                }
            }
        });

        // A null or empty URL sets the default image directly; otherwise Glide shows that same
        // image while loading and on failure.
        if (dependentlist.getImageUrl() != null && !dependentlist.getImageUrl().isEmpty()) {
            Glide.with(ctx)
                    .load(dependentlist.getImageUrl())
                    .placeholder(R.drawable.img_user)
                    .error(R.drawable.img_user)
                    .into(viewHolder.profile_image);

        } else {
            viewHolder.profile_image.setImageResource(R.drawable.img_user);
        }

        if (dependentlist.getFirstName() != null) {
            viewHolder.layProfileImage.setVisibility(View.VISIBLE);
            viewHolder.profile_txt.setVisibility(View.GONE);
            viewHolder.imgBg.setVisibility(View.VISIBLE);
            String middleName = "";

            // Builds initials in middleName; only names longer than one character add a letter, so
            // "Ann" "Lee" gives "AL" and "A" "Lee" gives "L". The text goes into profile_txt,
            // which this branch hides.
            if (dependentlist.getFirstName().length() > 1) {
                middleName = dependentlist.getFirstName().substring(0, 1);
            }
            if (dependentlist.getLastName() != null && dependentlist.getLastName().length() > 1) {
                middleName = middleName + dependentlist.getLastName().substring(0, 1);
            }
            viewHolder.profile_txt.setText(middleName);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering this is the number of matches.
        return dependentList.size();
    }

    /**
     * Returns "" when the key is absent and null if the read throws.
     */
    public String adapterRestorePreferences(String key) {
        String value;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("user", Context.MODE_PRIVATE);
            value = prefs.getString(key, "");

        } catch (Exception e) {
            return null;
        }

        return value;
    }

    /**
     * Returns whole years from dateOfBirth to now, or 0 when dateOfBirth is null, since the null
     * dereference is caught.
     */
    protected int getAge(Date dateOfBirth) {

        int age = 0;

        try {
            Date now = new Date();

            long timeBetween = now.getTime() - dateOfBirth.getTime();

            // Date.getYear() counts from 1900, so an epoch-based span starts at 70
            age = new Date(timeBetween).getYear();
        } catch (Exception e) {
            return 0;
        }

        // Example: born 30 years and a few days ago, the span read as a date falls early in 2000,
        // getYear() gives 100, and 100 - 70 = 30.
        return age - 70;
    }

    public void storePreferences(String key, String value) {
        SharedPreferences prefs = ctx.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following adapterRestorePreferences already sees the value.
        prefsEditor.apply();
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on the Filter's worker thread and publishResults on the main
        // thread, so dependentList is swapped only on the thread RecyclerView reads it from.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<DependentenList.Lists> tempList=new ArrayList<DependentenList.Lists>();
                //constraint is the result from text you want to filter against.
                //dependentList is your object that is held in a list against which you want to filter.

                if(originalDependentList==null) {
                    // Reached only if the full list was set to null; the shown rows then become
                    // the base for later searches.
                    originalDependentList =  new ArrayList<DependentenList.Lists>(dependentList);
                }
                if (constraint != null && constraint.length()!=0) {
                    String searchText = constraint.toString().toLowerCase();
                    for(int i=0;i<originalDependentList.size();i++) {
                        String middle=TextUtils.isEmpty(originalDependentList.get(i).getMiddle())?"":(originalDependentList.get(i).getMiddle());
                        // Name parts are joined with no spaces and matched as a lower-case
                        // substring, so "annlee" or "nle" matches Ann Lee but "ann lee" does not.
                        String fullname = originalDependentList.get(i).getFirstName()
                                + middle + originalDependentList.get(i).getLastName();

                        if (fullname.toLowerCase().contains(searchText.toString())) {
                            tempList.add(originalDependentList.get(i));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                }else{
                    // A null or empty query returns the full list object itself, so dependentList
                    // and originalDependentList become the same list again.
                    filterResults.count = originalDependentList.size();
                    filterResults.values = originalDependentList;
                }


                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults filterResults) {

                // Replaces only the shown list and redraws every row; the full list is left as it
                // is.
                dependentList = (ArrayList<DependentenList.Lists>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    /**
     * Finds the converslistitem views once per holder; binding always hides time and shows
     * rightArrow.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dependentName;
        public TextView message;
        public TextView time;

        View vi;
        ImageView close_btn, rightArrow,newStar;
        RelativeLayout wholeItem;
        CircleImageView profile_image;
        CircleTextView profile_txt;
        ImageView imgBg,imageViewNew;
        RelativeLayout layProfileImage;

        public ViewHolder(View v) {
            super(v);
            this.vi = v;
            dependentName = vi.findViewById(R.id.item);
            time = vi.findViewById(R.id.time);
            message = vi.findViewById(R.id.message);
            close_btn = vi.findViewById(R.id.close_btn);
            rightArrow = vi.findViewById(R.id.rightarrow);
            newStar = vi.findViewById(R.id.newstar);
            wholeItem = vi.findViewById(R.id.wholeitem);
            profile_image = vi.findViewById(R.id.profile_image);
            layProfileImage = vi.findViewById(R.id.layProfileImage);
            profile_txt = vi.findViewById(R.id.profile_txt);
            imgBg = vi.findViewById(R.id.imgBg);
            imageViewNew = vi.findViewById(R.id.hoverring_img);
        }
    }
}
