/*
 * Fills the rows of the condition search list. Each row gets the entry's title and an arrow that
 * is hidden but still wired to open SearchConditionResultActivity. The intent carries the
 * condition's title and its id as a string. View lookup goes through getElements, which builds a
 * new holder from the row's views each time it is called.
 */
package com.jalmeren.jalmeren.adapters.conditions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.jalmeren.jalmeren.activities.conditions.SearchConditionResultActivity;
import com.jalmeren.jalmeren.adapters.viewholders.conditions.ConditionsViewHolderAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionAdapter extends SearchBaseAdapter {

    public SearchConditionAdapter(Activity context, int viewResourceId, List<PenpList> lst) {
        // The cast needs an ArrayList; any other List type throws ClassCastException here.
        super(context, viewResourceId, (ArrayList<PenpList>) lst);
    }

    @Override
    public void setElements(View v, final PenpList d) {

        // setElements finds the views again through getElements and does not read the holder
        // stored as the tag.
        ConditionsViewHolderAdapter elements = new ConditionsViewHolderAdapter();
        elements = getElements(v);

        elements.title.setText(d.getTitle());

        // The arrow is set to GONE yet still gets a click listener.
        elements.arrow.setVisibility(View.GONE);
        elements.arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent mainIntent1 = new Intent(context, SearchConditionResultActivity.class);
                // The result screen receives the title under "userCondition" and the id, as a
                // string, under "conditionId".
                mainIntent1.putExtra("userCondition", d.getTitle());
                mainIntent1.putExtra("conditionId", d.getId().toString());
                context.startActivity(mainIntent1);


            }

        });

    }

    @Override
    public ConditionsViewHolderAdapter getElements(View view) {

        ConditionsViewHolderAdapter elements = new ConditionsViewHolderAdapter();

        elements.title = (TextView) view.findViewById(R.id.title);
        elements.arrow = (ImageView) view.findViewById(com.jalmeren.jalmeren.oem.R.id.arrow);

        return elements;

    }

}
