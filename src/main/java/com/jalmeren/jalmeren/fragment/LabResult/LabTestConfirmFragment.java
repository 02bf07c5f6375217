/*
 * Shows the order-confirmed screen: a title, a localized confirmation message, and back and home
 * icons. Views are looked up and configured during onCreateView. Home closes the host activity.
 * Back picks its navigation action based on whether the host activity's launch intent carries a
 * "fromHome" extra.
 */
package com.jalmeren.jalmeren.fragment.LabResult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

public class LabTestConfirmFragment extends Fragment {
    View view;
    ImageView imgBack,imgHome;
    AppCompatTextView txtTitle;
    NavController navController;
    Context context;
    Activity activity;
    TextView txtCovidInfo,txtCovidInfoConfirm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab_test_confirm, container, false);
        this.view = view;
        finding();
        initials();
        onClick();
        return view;
    }

    private void finding() {
        // The NavController is fetched here, during onCreateView, from the parent fragment's host;
        // requireParentFragment throws if this fragment has no parent fragment.
        navController = NavHostFragment.findNavController(requireParentFragment());
        imgBack = view.findViewById(R.id.imgBack);
        imgHome = view.findViewById(R.id.imgHome);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtCovidInfo = view.findViewById(R.id.txtCovidInfo);
        txtCovidInfoConfirm = view.findViewById(R.id.txtCovidInfoConfirm);
    }

    private void initials(){
        this.context = getContext();
        this.activity = getActivity();
        imgBack.setVisibility(View.VISIBLE);
        imgHome.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgHome.setImageResource(R.drawable.home_ico);
        txtTitle.setText(Engine.getInstance().setLanguageValue("kOrderConfirmed"));

        // The custom color is applied only when the setCustomColor string resource is exactly
        // "true"; any other value keeps the layout's colors.
        if (getResources().getString(R.string.setCustomColor).equals("true")){
            txtTitle.setTextColor(ContextCompat.getColor(context,R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
            imgHome.setColorFilter(ContextCompat.getColor(context,R.color.custom_txt_color));
        }
        txtCovidInfo.setText("Your request has been send successfully.");
        // The send-success text is set but then hidden, so only the localized confirmation below
        // is shown.
        txtCovidInfo.setVisibility(View.GONE);
        // Translated strings may contain a literal backslash followed by n; replacing that pair
        // with a real newline makes the message break onto separate lines.
        txtCovidInfoConfirm.setText(Engine.getInstance().setLanguageValue("kCovidKitOrderConfirmedMsg").replace("\\n","\n"));
    }
    private void onClick() {
        imgHome.setOnClickListener(v->{
            requireActivity().finish();
        });
        imgBack.setOnClickListener(v->{
            // Only the presence of the extra matters, not its value.
            if (requireActivity().getIntent().hasExtra("fromHome")){
                navController.navigate(R.id.action_labOrderConfirmFragment_to_labAddressInfoFragment);
            }else{
                navController.navigate(R.id.action_labOrderConfirmFragment_to_laboratoryFragment);
            }
        });
    }

}
