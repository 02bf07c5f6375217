/*
 * Shows the care plan screen: a title bar with a back button above three swipeable tabs. The tabs
 * are the task, completed and general lists, each a CarePlanNewTaskListFragment created with its
 * mode string. onCreate first looks up the views and applies an optional custom text color in
 * finding, then fills in the title, pager, back action and calendar in initial.
 */
package com.jalmeren.jalmeren.activities.careplan;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmeren.jalmeren.activities.careplan.fragment.CarePlanNewTaskListFragment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.ViewPagerAdapter;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Calendar;

public class CarePlanNewActivity extends FragmentActivity {
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    Context context;
    ImageView imgBack;
    TextView txtTitle;
    public Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_plan_new);

        finding();
        initial();

    }

    private void finding() {
        context=this;
        viewPager = findViewById(R.id.viewPagerCarePlan);
        tabLayout = findViewById(R.id.tabLayoutCarePlan);
        txtTitle=findViewById(R.id.txtTitle);
        imgBack=findViewById(R.id.imgBack);
        // The custom color is applied only when the setCustomColor string resource equals exactly
        // "true"; otherwise the layout colors stay.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }
    }

    private void initial() {
        // The title text comes from the Engine language lookup for the kCarePlan key.
        txtTitle.setText(Engine.getInstance().setLanguageValue("kCarePlan"));
        setViewPager(viewPager);
        imgBack.setOnClickListener(v -> finish());
        calendar=Calendar.getInstance();
    }

    // set view pager
    private void setViewPager(final ViewPager2 viewPager) {
        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        viewPagerAdapter.addFrag(CarePlanNewTaskListFragment.newInstance("task"), "Task");
        viewPagerAdapter.addFrag(CarePlanNewTaskListFragment.newInstance("completed"), Engine.getInstance().setLanguageValue("kCompleted"));
        viewPagerAdapter.addFrag(CarePlanNewTaskListFragment.newInstance("general"), "General");
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current page alive while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tab labels are read by position from the adapter's title list, so they follow
                // the order of the addFrag calls.
                tab.setText(viewPagerAdapter.mFragmentTitleList.get(position));
            }
        }).attach();
        // Fixed mode with fill gravity splits the bar width evenly across the three tabs instead
        // of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }
}
