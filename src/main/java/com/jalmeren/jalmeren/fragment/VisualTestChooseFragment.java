/*
 * Builds the vision test's landing screen from Engine's localized strings and the session list
 * VisualTestActivity.visionTestListBoth1, which keeps one entry per test type (index 0 distance, 1
 * near) and is shared with VisualTestStartFragment. Tapping a test row swaps in that type's start
 * screen marked as a new run. The results button opens CTestResultFragment and is shown only when
 * the saved profile data holds vision results. Back and Done both close the whole activity.
 */
package com.jalmeren.jalmeren.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.model.VisionTestModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONObject;

/**
 * First screen of the vision test: the two tests (distance, near) with what has been measured in
 * this session, and the saved results. The intro text is shown when the test is just opened
 * (showIntro); coming back from a test or the results it is left out.
 */
public class VisualTestChooseFragment extends Fragment {

    /**
     * Filled from the arguments in onCreate, never from a constructor directly.
     */
    private boolean showIntro;

    /**
     * Used when the framework re-creates the fragment; it restores the saved arguments, so
     * onCreate still finds showIntro.
     */
    public VisualTestChooseFragment() {
    }

    /**
     * The flag goes into the arguments Bundle rather than the field, because only arguments
     * survive re-creation.
     */
    public VisualTestChooseFragment(boolean showIntro) {
        Bundle args = new Bundle();
        args.putBoolean("showIntro", showIntro);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment re-created by the system shows the intro as before.
        showIntro = requireArguments().getBoolean("showIntro");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visual_test_choose, container, false);
        Engine engine = Engine.getInstance();

        ImageView back = view.findViewById(R.id.onmenu);
        TextView header = view.findViewById(R.id.header_txt);
        TextView done = view.findViewById(R.id.doneLabel);
        header.setText(engine.getLocalizedString("kVisionTitle", "Vision Acuity Test"));
        header.setAllCaps(true);
        done.setText(engine.getLocalizedString("kDone", "Done"));
        // The custom colour applies only when the string resource is exactly "true"; it tints the
        // header, Done and the back icon alike.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            int color = ContextCompat.getColor(requireContext(), R.color.custom_txt_color);
            header.setTextColor(color);
            done.setTextColor(color);
            back.setColorFilter(color);
        }
        // Finishing the activity leaves the vision test entirely, rather than stepping back one
        // fragment.
        back.setOnClickListener(v -> requireActivity().finish());
        done.setOnClickListener(v -> requireActivity().finish());

        TextView intro = view.findViewById(R.id.txtVisionIntro);
        intro.setText(engine.getLocalizedString("kVisionIntro", getString(R.string.home_vision_intro)));
        // GONE, not INVISIBLE, so the intro leaves no empty space.
        intro.setVisibility(showIntro ? View.VISIBLE : View.GONE);

        ((TextView) view.findViewById(R.id.txtDistanceTitle)).setText(
                engine.getLocalizedString("kDistanceTest", getString(R.string.home_vision_distance_test)));
        ((TextView) view.findViewById(R.id.txtNearTitle)).setText(
                engine.getLocalizedString("kNearTest", getString(R.string.home_vision_near_test)));
        ((TextView) view.findViewById(R.id.txtDistanceStatus)).setText(status(0));
        ((TextView) view.findViewById(R.id.txtNearStatus)).setText(status(1));

        // newTest is true, so the start screen empties that type's session entry before showing
        // it.
        view.findViewById(R.id.layDistanceTest).setOnClickListener(v -> open(new VisualTestStartFragment("DISTANCE", true)));
        view.findViewById(R.id.layNearTest).setOnClickListener(v -> open(new VisualTestStartFragment("NEAR", true)));

        Button results = view.findViewById(R.id.btnVisionResults);
        // Visibility is fixed when the view is built; results saved later appear only after the
        // view is rebuilt.
        results.setVisibility(hasSavedResults() ? View.VISIBLE : View.GONE);
        results.setOnClickListener(v -> open(new CTestResultFragment("", "")));
        return view;
    }

    /** This session's results of one test (0 distance, 1 near). */
    private String status(int index) {
        // Guards both a missing list and a short one: with a one-entry list, index 1 yields null.
        VisionTestModel.VisionTest test = VisualTestActivity.visionTestListBoth1 != null
                && VisualTestActivity.visionTestListBoth1.size() > index
                ? VisualTestActivity.visionTestListBoth1.get(index) : null;
        String notTested = getString(R.string.home_vision_not_tested);
        // With no entry for the type, the status line stays blank rather than showing "not tested"
        // three times.
        if (test == null) {
            return "";
        }
        // Values go to the format string in the order right, left, both; each empty one is
        // replaced by the not-tested text.
        return getString(R.string.home_vision_status, or(test.getRight(), notTested),
                or(test.getLeft(), notTested), or(test.getBoth(), notTested));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back.
     */
    private static String or(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** Whether the profile (or the selected dependant's) holds vision test results. */
    private boolean hasSavedResults() {
        String extraData = Engine.getInstance().extraData;
        // The dependant's data is used only when both the dependant data and its profile are set;
        // otherwise the main profile's extraData is checked.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentProfile != null) {
            extraData = Engine.getInstance().currentDependentProfile.getExtraData();
        }
        if (TextUtils.isEmpty(extraData)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(extraData);
            // A missing key, an empty value or the text "[]" all count as no results; any other
            // value shows the button.
            return json.has("VisionTest") && !TextUtils.isEmpty(json.getString("VisionTest"))
                    && !"[]".equals(json.getString("VisionTest"));
        } catch (Exception e) {
            // Extra data that is not valid JSON is treated as having no results.
            return false;
        }
    }

    /**
     * Replaces the current screen without adding a back-stack entry; commitAllowingStateLoss lets
     * the swap run even after the activity has saved its state.
     */
    private void open(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
    }
}
