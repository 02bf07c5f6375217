/*
 * Shows one test type's instructions and the three eye rows, all read from one entry of the
 * session list VisualTestActivity.visionTestListBoth1 (index 0 distance, 1 near). results() first
 * makes sure the list holds both entries and, for a new run, replaces this type's entry with an
 * empty one. Rows, their dots and the results button all read that entry. Tapping an eye opens
 * DistanceTestFragment with the type and eye. Back returns to the choose screen without the intro,
 * and Abort also empties the type's entry.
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

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * One test type ("DISTANCE" or "NEAR") of the vision test: how to hold the phone, and the three
 * eyes to test (right, left, both) with the acuity measured so far; a tap opens the chart
 * (DistanceTestFragment) for that eye. A new run (newTest) clears this type's earlier results of
 * the session; coming back from a chart or an eye's result keeps them.
 */
public class VisualTestStartFragment extends Fragment {

    /**
     * The order matches the rows added below, so a tapped row's index also selects the eye passed
     * to the chart.
     */
    private static final String[] EYES = {"RIGHT", "LEFT", "BOTH"};

    /**
     * Any value other than "DISTANCE" is handled as the near test.
     */
    private String type;
    private boolean newTest;

    public VisualTestStartFragment() {
    }

    /**
     * Both values go into the arguments and are read back in onCreate, so they survive
     * re-creation.
     */
    public VisualTestStartFragment(String type, boolean newTest) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("newTest", newTest);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment re-created by the system shows the same test type.
        type = requireArguments().getString("type");
        newTest = requireArguments().getBoolean("newTest");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visual_test_start, container, false);
        Engine engine = Engine.getInstance();
        // For example "NEAR", or any other string, gives false and index 1.
        boolean distance = "DISTANCE".equals(type);
        // Must run before the Abort listener can be used: it guarantees two entries, so the set()
        // below has a valid index.
        final VisionTestModel.VisionTest results = results(distance ? 0 : 1);

        ImageView back = view.findViewById(R.id.onmenu);
        TextView header = view.findViewById(R.id.header_txt);
        TextView abort = view.findViewById(R.id.doneLabel);
        header.setText(distance ? engine.getLocalizedString("kDistanceTest", getString(R.string.home_vision_distance_test))
                : engine.getLocalizedString("kNearTest", getString(R.string.home_vision_near_test)));
        header.setAllCaps(true);
        abort.setText(engine.getLocalizedString("kAbort", "Abort"));
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            int color = ContextCompat.getColor(requireContext(), R.color.custom_txt_color);
            header.setTextColor(color);
            abort.setTextColor(color);
            back.setColorFilter(color);
        }
        back.setOnClickListener(v -> open(new VisualTestChooseFragment(false)));
        abort.setOnClickListener(v -> {
            // Replaces the entry with an empty one instead of removing it, so indexes 0 and 1 stay
            // valid for the choose screen's status lookup.
            VisualTestActivity.visionTestListBoth1.set(distance ? 0 : 1, new VisionTestModel.VisionTest());
            open(new VisualTestChooseFragment(false));
        });

        ((ImageView) view.findViewById(R.id.imgVisionType)).setImageResource(
                distance ? R.drawable.distance_process : R.drawable.near_process);
        ((TextView) view.findViewById(R.id.txtVisionInstruction)).setText(distance
                ? engine.getLocalizedString("kDistanceTestInstruction", getString(R.string.home_vision_distance_instruction))
                : engine.getLocalizedString("kNearTestInstruction", getString(R.string.home_vision_near_instruction)));

        UITableView eyes = view.findViewById(R.id.eyesTableView);
        // Cleared first so the three rows are not appended to rows that are already there.
        eyes.clear();
        eyes.addBasicItem(eyeRow(R.string.home_vision_right_eye, R.string.home_vision_cover_left, results.getRight()));
        eyes.addBasicItem(eyeRow(R.string.home_vision_left_eye, R.string.home_vision_cover_right, results.getLeft()));
        eyes.addBasicItem(eyeRow(R.string.home_vision_both_eyes, R.string.home_vision_keep_both_open, results.getBoth()));
        eyes.setClickListener(index -> {
            // Guards against indexes outside the three eyes.
            if (index >= 0 && index < EYES.length) {
                open(new DistanceTestFragment(type, EYES[index]));
            }
        });
        // Rows are only built after commit, once all items have been added.
        eyes.commit();

        Button seeResults = view.findViewById(R.id.btnVisionTypeResults);
        // All three eyes need a value: right "20/20", left "20/25" and an empty both keeps the
        // button hidden.
        boolean complete = !TextUtils.isEmpty(results.getRight()) && !TextUtils.isEmpty(results.getLeft())
                && !TextUtils.isEmpty(results.getBoth());
        seeResults.setVisibility(complete ? View.VISIBLE : View.GONE);
        // Passes the lower-cased type ("distance" or "near") and the both-eyes value from the
        // entry captured when the view was built.
        seeResults.setOnClickListener(v -> open(new CTestResultFragment(type.toLowerCase(), results.getBoth())));
        return view;
    }

    /** This session's entry of the type (0 distance, 1 near), emptied first for a new run. */
    private VisionTestModel.VisionTest results(int index) {
        if (VisualTestActivity.visionTestListBoth1 == null) {
            VisualTestActivity.visionTestListBoth1 = new java.util.ArrayList<>();
        }
        // Pads the list to two entries: an empty list gets two, a one-entry list gets one.
        while (VisualTestActivity.visionTestListBoth1.size() < 2) {
            VisualTestActivity.visionTestListBoth1.add(new VisionTestModel.VisionTest());
        }
        // Only a new run replaces the entry; otherwise the stored values of earlier eyes are kept.
        if (newTest) {
            VisualTestActivity.visionTestListBoth1.set(index, new VisionTestModel.VisionTest());
        }
        return VisualTestActivity.visionTestListBoth1.get(index);
    }

    /**
     * Text reads "<eye> (<how to cover>)", followed by ": <result>" when there is one. A green dot
     * marks a measured eye and a gray dot an untested one.
     */
    private BasicItem eyeRow(int eye, int how, String result) {
        String text = getString(eye) + " (" + getString(how) + ")";
        if (!TextUtils.isEmpty(result)) {
            text += ": " + result;
        }
        BasicItem item = new BasicItem(text);
        item.setDrawable(TextUtils.isEmpty(result) ? R.drawable.ic_circle_gray : R.drawable.ic_circle_green);
        item.setImageSize(20);
        return item;
    }

    /**
     * Same swap as the choose screen: the fragment is replaced in fragmentContainer without a
     * back-stack entry, even after the state is saved.
     */
    private void open(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
    }
}
