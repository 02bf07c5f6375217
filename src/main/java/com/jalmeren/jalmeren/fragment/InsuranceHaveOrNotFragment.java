/*
 * Shows a three-choice insurance question with a back button and reports the choice to the host
 * activity or moves on within the navigation graph. provideYourFragmentView inflates the layout
 * and then runs find, initial and onclick in that order, because the later two use the views that
 * find stores in fields. "No" and "Set up later" both end the activity with RESULT_OK and a
 * boolean "success" extra of false. "Yes" navigates to the insurance details destination with the
 * NavController that onViewCreated assigns. The Yes listener reads that field when clicked, not
 * when it is attached.
 */
package com.jalmeren.jalmeren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Calendar;

public class InsuranceHaveOrNotFragment extends BaseFragment {
    View view;
    NavController navController;
    ImageView imgBack;
    AppCompatTextView txtYes, txtSetUpLater, txtNo;
    TextView title, txt_header;
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller comes from the parent fragment, not this one; requireParentFragment
        // throws if this fragment has no parent fragment.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // attachToRoot is false; the caller adds the returned view to the hierarchy.
        view = inflater.inflate(R.layout.insurance_have_or_not, parent, false);
        find();
        initial();
        onclick();

        return view;

    }

    private void find() {

        imgBack = view.findViewById(R.id.imgBack);
        txtYes = view.findViewById(R.id.txtYes);
        txt_header = view.findViewById(R.id.txt_header);
        txtNo = view.findViewById(R.id.txtNo);
        txtSetUpLater = view.findViewById(R.id.txtSetUpLater);
        title = view.findViewById(butterknife.R.id.title);

    }

    private void initial() {
        context = getContext();
        txt_header.setText(Engine.getInstance().setLanguageValue("kDoYouHaveInsurance"));
        txtYes.setText(Engine.getInstance().setLanguageValue("kInsuranceSetupNow"));
        txtNo.setText(Engine.getInstance().setLanguageValue("kInsuranceDontHave"));
        txtSetUpLater.setText(Engine.getInstance().setLanguageValue("kInsuranceSetupLater"));
        // The custom colour applies only when the string resource is exactly "true"; any other
        // value keeps the layout's colours.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            title.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    private void onclick() {
        imgBack.setOnClickListener(v -> {
            // No setResult here, so the caller gets whatever result was set before, which by
            // Android default is RESULT_CANCELED.
            requireActivity().finish();
        });

        txtSetUpLater.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("success", false);
            // The caller must tell this case apart by the "success" extra, since the result code
            // is RESULT_OK as on any other exit.
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
            requireActivity().finish();
        });

        txtNo.setOnClickListener(v -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("success", false);
            // Produces exactly the same result as "Set up later", so the caller cannot tell these
            // two choices apart.
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
            requireActivity().finish();


        });

        // Unlike the other buttons this keeps the activity open and continues inside the
        // navigation graph.
        txtYes.setOnClickListener(v -> navController.navigate(R.id.action_insuranceHaveOrNot_to_insuranceDetailsFragment));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Left empty: this screen handles no date entry, date-time entry or permission callbacks.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar calendar) {

    }


    @Override
    protected void permission(String callback) {

    }
}
