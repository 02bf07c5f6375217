/*
 * Runs the first step of the C vision test: it shows a column of chart images at set acuity sizes
 * and asks the user to tap the smallest C they can see. The chart type and eye arrive as
 * arguments; "DISTANCE" picks the distance image set and any other type picks the near set. A
 * tapped row picks a starting size and replaces this fragment with VisualCTestFragment for the
 * same type and eye. The back icon returns to VisualTestStartFragment instead.
 */
package com.jalmeren.jalmeren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.adapters.newiVisit.DistanceImageAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

public class DistanceTestFragment extends Fragment implements RecyclerClick {
    Context context;
    ImageView onmenu;
    View view;
    String Type = "";
    String eyeDirection = "";
    TextView header_txt,txtDes;
    TextView txtAbort;
    RecyclerView review;
    boolean isDistance;
    /**
     * Points at either the near or the distance pair below once finding has run; a label and a
     * drawable at the same index belong together.
     */
    private String[] imageSize;
    private Integer[] imageId;

    /**
     * Parallel arrays: label i names drawable i, so both must keep the same length and order,
     * which must also match the start table in onClicked.
     */
    private String[] imageSizeNear = {"20/20", "20/40",  "20/80", "20/200"};
    private Integer[] imageIdNear = {R.drawable.eyetest_near_20_20, R.drawable.eyetest_near_20_40, R.drawable.eyetest_near_20_80, R.drawable.eyetest_near_20_200};

    private String[] imageSizeDistance = {"20/20", "20/40", "20/80","20/400"};
    private Integer[] imageIdDistance = {R.drawable.eye_distance_20_20, R.drawable.eye_distance_20_40, R.drawable.eye_distance_20_80,R.drawable.eye_distance1_20_400};


    public DistanceTestFragment() {
    }

    /**
     * The no-argument constructor sets no arguments, and requireArguments in onCreate throws
     * IllegalStateException without them, so every instance needs arguments like the ones set
     * here.
     */
    public DistanceTestFragment(String Type, String eyeDirection) {
        Bundle args = new Bundle();
        args.putString("type", Type);
        args.putString("eye", eyeDirection);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment re-created by the system shows the same chart and eye.
        Type = requireArguments().getString("type");
        eyeDirection = requireArguments().getString("eye");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_distance_test, container, false);
        finding();
        initialise();
        onClick();
        return view;
    }

    private void finding() {
        onmenu = (ImageView) view.findViewById(R.id.onmenu);
        header_txt = (TextView) view.findViewById(R.id.header_txt);
        txtAbort = (TextView) view.findViewById(R.id.doneLabel);
        review = (RecyclerView) view.findViewById(R.id.reviewimage);
        txtDes = view.findViewById(R.id.txtDes);
        // Uses the back-arrow drawable, because onClick makes this icon act as Back.
        onmenu.setImageDrawable(getResources().getDrawable(R.drawable.back_icon_w));
        header_txt.setText(Engine.getInstance().getLocalizedString("kVisionTitle", "Vision Acuity Test"));
        header_txt.setAllCaps(true);
        txtAbort.setText(Engine.getInstance().getLocalizedString("kAbort", "Abort"));
        txtDes.setText(Engine.getInstance().getLocalizedString("kTapSmallC", "Tap the smallest C you can see"));

        // The comparison is exact and case-sensitive; only "DISTANCE" picks the distance set.
        if (Type.equals("DISTANCE")) {
            imageSize = imageSizeDistance;
            imageId = imageIdDistance;
            isDistance = true;
        } else {
            imageSize = imageSizeNear;
            imageId = imageIdNear;
            isDistance = false;
        }

        if (getResources().getString(R.string.setCustomColor).equals("true"))
        {
            header_txt.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            txtAbort.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            onmenu.setColorFilter(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
        }
    }

    private void initialise() {
        context = getContext();
        // The adapter gets the chosen arrays and isDistance, and reports taps through this
        // fragment's onClicked.
        DistanceImageAdapter adapter = new DistanceImageAdapter(getActivity(), imageSize, imageId, isDistance, this::onClicked);
        review.setHasFixedSize(true);
        review.setLayoutManager(new LinearLayoutManager(getActivity()));
        review.setAdapter(adapter);
    }

    private void onClick() {
        onmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back passes the same Type, with false, to VisualTestStartFragment.
                DistanceTestFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VisualTestStartFragment(Type, false)).commitAllowingStateLoss();
            }
        });
    }


    @Override
    public void onClicked(int section, int position, Object data) {
        // position is the tapped row's index into the chosen arrays. For example, position 3 on
        // the distance set is "20/400" and on the near set is "20/200".
        // The chart's rows are sizes 0, 3, 5 (near: 6) and 8 of the nine sizes the C test steps through.
        int start = (isDistance ? new int[]{0, 3, 5, 8} : new int[]{0, 3, 6, 8})[position];
        // start, Type and eyeDirection go to VisualCTestFragment, which replaces this fragment in
        // fragmentContainer.
        DistanceTestFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VisualCTestFragment(start, Type, eyeDirection)).commitAllowingStateLoss();
    }
}
