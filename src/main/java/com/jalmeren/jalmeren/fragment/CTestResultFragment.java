/*
 * Shows the user's stored vision acuity results, with one card for the distance test and one for
 * the near test. The results come from a JSON string kept on Engine, either the user's own or the
 * current dependent's. Its "VisionTest" entry is itself a JSON array, which Gson turns into
 * VisionTest objects. onCreateView binds and styles the views, and initialise then loads and
 * renders the results straight away. The Done button either finishes the activity or returns to
 * the test chooser, depending on VisualTestActivity.fromHome.
 */
package com.jalmeren.jalmeren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.model.VisionTestModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CTestResultFragment extends Fragment {
    Context context;
    ImageView onmenu;
    TextView header_txt, txtAbort, txtNoRecordsFound, txtDate;
    CardView cardDistance, cardNear;

    String strType, strScore;
    View view;
    ServiceHandler serviceHandler;

    public CTestResultFragment() {
    }

    public CTestResultFragment(String strType, String strScore) {
        this.strType = strType;
        this.strScore = strScore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_c_test_result, container, false);
        finding();
        initialise();
        onClick();
        return view;
    }

    private void finding() {
        onmenu = (ImageView) view.findViewById(R.id.onmenu);
        header_txt = (TextView) view.findViewById(R.id.header_txt);
        txtAbort = (TextView) view.findViewById(R.id.doneLabel);
        cardDistance = view.findViewById(R.id.root);
        cardNear = view.findViewById(R.id.root1);
        txtNoRecordsFound = view.findViewById(R.id.txtNoRecordsFound);
        txtDate = view.findViewById(R.id.txtDate);
        // The menu icon is hidden, and the doneLabel view is shown with the text Done.
        onmenu.setVisibility(View.GONE);
        txtAbort.setVisibility(View.VISIBLE);
        header_txt.setText("Vision Acuity Test");
        header_txt.setAllCaps(true);
        txtAbort.setText("Done");

        if (getResources().getString(R.string.setCustomColor).equals("true"))
        {
            header_txt.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            txtAbort.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            onmenu.setColorFilter(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
        }

    }

    private void initialise() {
        context = getContext();
        serviceHandler = new ServiceHandler(context);
        getResultFromProfile();
    }

    private void getResultFromProfile() {
        String visionData = Engine.getInstance().extraData;
        // When a dependent is selected, that dependent profile's data replaces the user's own.
        if (Engine.getInstance().currentDependentData != null)
            visionData = Engine.getInstance().currentDependentProfile.getExtraData();

        ArrayList<VisionTestModel.VisionTest> visionTests = new ArrayList<>();
        // With no stored data at all, neither a card nor the no-record text is made visible, so
        // only the header shows.
        if (!TextUtils.isEmpty(visionData)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(visionData);
                // If parsing throws, visionTests keeps its empty initial value and the no-record
                // text is shown.
                visionTests = getVisionList(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // visionTests is null here when the JSON has no non-empty "VisionTest" entry; a null
            // list and an empty list both show the no-record text.
            if (visionTests != null && visionTests.size() > 0) {
                // Position matters: the first entry is shown only if its type is "distance" and
                // the second only if it is "near"; any other order or type is ignored.
                if (visionTests.get(0).getType() != null && visionTests.get(0).getType().equals("distance")) {
                    txtDate.setText("Date of test: " + visionTests.get(0).getDate());
                    renderDistantResult(visionTests.get(0));
                    cardDistance.setVisibility(View.VISIBLE);
                }

                if (visionTests.size() > 1 && visionTests.get(1).getType() != null && visionTests.get(1).getType().equals("near")) {
                    // When both tests are shown, the near test's date overwrites the distance
                    // date, so the single date line shows the near date.
                    txtDate.setText("Date of test: " + visionTests.get(1).getDate());
                    renderNearResult(visionTests.get(1));
                    cardNear.setVisibility(View.VISIBLE);
                }
            } else {
                txtNoRecordsFound.setVisibility(View.VISIBLE);
            }

        }

    }

    private void renderDistantResult(VisionTestModel.VisionTest visionTest) {
        TextView txtLeftScore = view.findViewById(R.id.txtLeftTestDistanceScore);
        TextView txtRightScore = view.findViewById(R.id.txtRightTestDistanceScore);
        TextView txtBothScore = view.findViewById(R.id.txtBothTestDistanceScore);

        // Each score is set only when present, so a missing eye keeps the layout's default text.
        if (visionTest.getLeft() != null)
            txtLeftScore.setText(visionTest.getLeft());

        if (visionTest.getRight() != null)
            txtRightScore.setText(visionTest.getRight());

        if (visionTest.getBoth() != null)
            txtBothScore.setText(visionTest.getBoth());
    }

    private void renderNearResult(VisionTestModel.VisionTest visionTest) {
        TextView txtLeftScore = view.findViewById(R.id.txtLeftTestNearScore);
        TextView txtRightScore = view.findViewById(R.id.txtRightTestNearScore);
        TextView txtBothScore = view.findViewById(R.id.txtBothTestNearScore);

        if (visionTest.getLeft() != null)
            txtLeftScore.setText(visionTest.getLeft());

        if (visionTest.getRight() != null)
            txtRightScore.setText(visionTest.getRight());

        if (visionTest.getBoth() != null)
            txtBothScore.setText(visionTest.getBoth());
    }

    /**
     * Returns null rather than an empty list when the key is absent or its string is empty; the
     * entry is read as a string and parsed a second time with Gson, so it must hold a JSON array
     * of VisionTest objects.
     */
    private ArrayList<VisionTestModel.VisionTest> getVisionList(JSONObject jsonObject) throws JSONException {
        ArrayList<VisionTestModel.VisionTest> visionTests = null;
        if (jsonObject.has("VisionTest") && !TextUtils.isEmpty(jsonObject.getString("VisionTest"))) {
            String list = jsonObject.getString("VisionTest");
            Type type = new TypeToken<ArrayList<VisionTestModel.VisionTest>>() {
            }.getType();
            visionTests = new Gson().fromJson(list, type);
        }
        return visionTests;
    }

    private void onClick() {
        txtAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromHome is a static flag on VisualTestActivity; when it is false the whole
                // activity closes, otherwise the chooser fragment replaces this one in
                // fragmentContainer.
                if (!VisualTestActivity.fromHome) {
                    CTestResultFragment.this.getActivity().finish();
                } else {
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state, at the cost of losing this transaction if that state is
                    // restored.
                    CTestResultFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.
                            fragmentContainer, new VisualTestChooseFragment(false)).commitAllowingStateLoss();

                }
            }
        });

    }
};
