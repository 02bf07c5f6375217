/*
 * Runs the size-stepping part of a vision test for one eye. It shows a rotated C image at one size
 * for five seconds, asks which of four images matched it, and moves along a size ladder.
 * showProgressDialog runs a countdown overlay and then calls changePosition. changePosition either
 * shows the next rotated C through countDown or, after three passes or three fails, moves position
 * one size smaller or larger. When the test ends, endTheTest writes the last passed size into the
 * shared VisualTestActivity.visionTestListBoth1 entry for this type and eye, and profileUpdate
 * sends both entries with the profile's extra data. The timers and click listeners all read and
 * change the same fragment fields, so one round's counters and flags live here.
 */
package com.jalmeren.jalmeren.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.model.VisionTestModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/*
Vision screen intermediate with the small 'C'
 */
public class VisualCTestFragment extends Fragment {
    View view;
    RelativeLayout relayFullScreen, layinclueC, relayProgress, relayCPro;
    TextView txtAbort, txtCurrentlyTest, txtProgressCount, txtInstruction, txtInstructionScore, txtWhatYouSee;
    ImageView imgc1, imgc2, imgc3, imgc4, c_image, onmenu, imgType;
    View visibleSingleC;
    ProgressBar progressbar, circularProgressbar;
    /**
     * onNegative is set once three passes move the test to a smaller size, and onPositive once
     * three fails move it to a larger one. Once both are set, changePosition ends the test instead
     * of moving again.
     */
    boolean onNegative, onPositive;
    /**
     * currentPass and currentFail count answers at the current size and are zeroed on each size
     * change. currentPosition is the orientation index 0 to 3 drawn for the C now shown, and
     * numberofattempts counts the Cs shown at this size.
     */
    int currentPass = 0, currentFail = 0, currentPosition = 0, numberofattempts = 0;
    TextView header_txt;
    Button eye_CantSee, eye_showagain;
    /**
     * "DISTANCE" selects the distance ladder, and any other value selects the near one.
     */
    String Type = "";
    /**
     * "RIGHT" or "LEFT" picks the field visionTestSave fills; any other value fills the both-eyes
     * field.
     */
    String eyeDirection = "";


    ServiceHandler serviceHandler;
    Context context;
    RelativeLayout.LayoutParams layoutparams;
    /**
     * Label of the last size passed. It stays null until a pass moves the test down or three
     * passes happen at index 0, and endTheTest then falls back to the current size.
     */
    String StrPassPosition;
    protected CustomProgressDialog progressDialog;

    /**
     * imageIdNear and imageSizeNear are parallel arrays: index i of one is the drawable for the
     * label at index i of the other, ordered from 20/20 upward, so a lower position means a
     * smaller C.
     */
    private Integer[] imageIdNear = {R.drawable.eyetest_near_20_20, R.drawable.eyetest_near_20_25,
            R.drawable.eyetest_near_20_30, R.drawable.eyetest_near_20_40, R.drawable.eyetest_near_20_50,
            R.drawable.eyetest_near_20_60, R.drawable.eyetest_near_20_80, R.drawable.eyetest_near_20_100, R.drawable.eyetest_near_20_200};

    private String[] imageSizeNear = {"20/20", "20/25", "20/30", "20/40", "20/50", "20/60", "20/80", "20/100", "20/200"};

    /**
     * The distance ladder has no 20/50 and adds 20/400, so one position means different sizes per
     * type; position 4 is 20/50 for near but 20/60 for distance.
     */
    private Integer[] imageIdDistance = {R.drawable.eye_distance_20_20, R.drawable.eye_distance_20_25,
            R.drawable.eye_distance_20_30, R.drawable.eye_distance_20_40, R.drawable.eye_distance_20_60,
            R.drawable.eye_distance_20_80, R.drawable.eye_distance_20_100, R.drawable.eye_distance_20_200, R.drawable.eye_distance1_20_400};

    private String[] imageSizeDistance = {"20/20", "20/25", "20/30", "20/40", "20/60", "20/80", "20/100", "20/200", "20/400"};

    /**
     * Both point at the ladder chosen in finding, and changePosition, endTheTest and the result
     * screen read them through position.
     */
    private String[] imageSize;
    private Integer[] imageId;
    /**
     * Index into the chosen ladder. Both ladders have nine entries, so it must stay within 0 to 8.
     */
    int position;

    public VisualCTestFragment() {
    }

    /**
     * Values go into the arguments bundle rather than fields, and onCreate reads them back.
     */
    public VisualCTestFragment(int position, String type, String eye) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("type", type);
        args.putString("eye", eye);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment re-created by the system tests the same size, type and eye.
        position = requireArguments().getInt("position");
        Type = requireArguments().getString("type");
        eyeDirection = requireArguments().getString("eye");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_virtual_ctest, container, false);
        // finding needs Type, which onCreate has already set, and it picks the arrays that
        // changePosition reads later.
        finding();
        initialise();
        // Initial five-second overlay with an empty instruction, which keeps eye_CantSee hidden.
        // Its onFinish calls changePosition, which shows the first C.
        showProgressDialog(5000,"",false);

        onClick();
        return view;
    }
    /**
     * Shows the C layout for five seconds, with the bar advancing one step per tick against the
     * maximum of 300 set in finding. The counter sits in a one-element array because the anonymous
     * timer must change it.
     */
    private void countDown(){
        final int[] i = {0};
        new CountDownTimer(5000, 1) {

            public void onTick(long millisUntilFinished) {

                // Each tick re-applies the visibilities, so the C layout stays over
                // relayFullScreen for the whole five seconds.
                relayFullScreen.setVisibility(View.GONE);
                txtAbort.setVisibility(View.GONE);
                layinclueC.setVisibility(View.VISIBLE);
                progressbar.setProgress(i[0]);
                i[0]++;
            }

            // Hides the C, brings back relayFullScreen and the abort label, and empties the bar
            // for the next showing.
            public void onFinish() {
                layinclueC.setVisibility(View.GONE);
                relayFullScreen.setVisibility(View.VISIBLE);
                txtAbort.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);

            }

        }.start();
    }

    private void finding() {

        onmenu = view.findViewById(R.id.onmenu);
        header_txt = view.findViewById(R.id.header_txt);
        txtAbort = view.findViewById(R.id.doneLabel);
        txtCurrentlyTest = view.findViewById(R.id.txtCurrentlyTest);
        visibleSingleC = view.findViewById(R.id.visibleSingleC);
        relayFullScreen = view.findViewById(R.id.relayFullScreen);
        layinclueC = view.findViewById(R.id.layinclueC);
        c_image = view.findViewById(R.id.c_image);
        relayCPro = view.findViewById(R.id.relayCPro);
        progressbar = view.findViewById(R.id.progressBar1);
        eye_showagain = view.findViewById(R.id.eye_showagain);
        circularProgressbar = view.findViewById(R.id.circularProgressbar);
        txtProgressCount = view.findViewById(R.id.txtProgressCount);
        relayProgress = view.findViewById(R.id.relayProgress);
        txtInstruction = view.findViewById(R.id.txtInstruction);
        txtInstructionScore = view.findViewById(R.id.txtInstructionScore);
        eye_CantSee = view.findViewById(R.id.eye_CantSee);
        imgType = view.findViewById(R.id.imgType);
        txtWhatYouSee = view.findViewById(R.id.txtWhatYouSee);


        // The header, abort label and menu icon are tinted only when the setCustomColor string
        // resource is exactly "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            header_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            txtAbort.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            onmenu.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }

        // Only the exact value "DISTANCE" selects the distance ladder, text and icon; everything
        // else falls to near.
        if (Type.equals("DISTANCE")) {
            imageSize = imageSizeDistance;
            imageId = imageIdDistance;
            txtInstruction.setText(Engine.getInstance().getLocalizedString("kDistanceTestLoadingTxt", getResources().getString(R.string.Please_hold_the_phone_facing)));
            imgType.setImageResource(R.drawable.distance_process);

        } else {
            imageSize = imageSizeNear;
            imageId = imageIdNear;
            txtInstruction.setText(Engine.getInstance().getLocalizedString("kNearTestLoadingTxt", getResources().getString(R.string.Please_hold_near_instruction)));
            imgType.setImageResource(R.drawable.near_process);
        }

        onmenu.setImageDrawable(getResources().getDrawable(R.drawable.back_icon_w));
        onmenu.setVisibility(View.GONE);
        header_txt.setText(Engine.getInstance().getLocalizedString("kVisionTitle", "Vision Acuity Test"));
        header_txt.setAllCaps(true);
        txtAbort.setText(Engine.getInstance().getLocalizedString("kAbort", "Abort"));
        txtWhatYouSee.setText(Engine.getInstance().getLocalizedString("kWhatCJustSee", "Which C did you just see?"));


        imgc1 = view.findViewById(R.id.imgc1);
        imgc2 = view.findViewById(R.id.imgc2);
        imgc3 = view.findViewById(R.id.imgc3);
        imgc4 = view.findViewById(R.id.imgc4);

        // Shows the starting size. A position outside 0 to 8 would throw here.
        c_image.setImageResource(imageId[position]);

        // replaces the layout's progress bar with a black horizontal one added to relayCPro
        progressbar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = progressbar.getProgressDrawable().mutate();
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        progressbar.setProgressDrawable(drawable);
        layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin pulls the new bar 20 pixels up inside relayCPro.
        layoutparams.setMargins(0, -20, 0, 0);
        progressbar.setLayoutParams(layoutparams);
        progressbar.setMax(300);
        relayCPro.addView(progressbar);


    }


    private void initialise() {
        context = getContext();
        // serviceHandler is used only by profileUpdate.
        serviceHandler = new ServiceHandler(context);
    }

    /**
     * Runs after every non-replay overlay: it either shows one more C at the current size or
     * judges the finished size.
     */
    private void changePosition() {

        txtCurrentlyTest.setText(Engine.getInstance().getLocalizedString("kCurrentlyTesting", "Currently testing for:") + " " + imageSize[position]);

        // A size keeps going until three passes or three fails are counted.
        if ((numberofattempts < 6) && (currentPass < 3) && (currentFail < 3)) {
            relayFullScreen.setVisibility(View.GONE);
            c_image.setVisibility(View.VISIBLE);
            Random rand = new Random();
            // The index drawn here maps to a rotation: 0 is 270 degrees, 1 is 180, 2 is 0 and 3 is
            // 90. The click listeners compare taps against this index.
            int number = rand.nextInt(4);
            currentPosition = number;
            float degree;
            switch (number) {
                case 0:
                    degree = 270;
                    break;
                case 1:
                    degree = 180;
                    break;
                case 2:
                    degree = 0;
                    break;
                case 3:
                    degree = 90;
                    break;
                default:
                    degree = 0;
            }
            Log.e("ore", degree + "---" + currentPosition);
            c_image.setRotation(degree);
            // Replays from eye_showagain call countDown directly, so only new orientations count
            // as attempts.
            numberofattempts++;
            countDown();
        } else {
            boolean isAlertShow = false;
            String StrImage = imageSize[position];
            // Sizes can still move only while at most one direction has been taken.
            if (!onNegative || !onPositive) {
                // Three passes above the smallest size record this size as passed and try the next
                // smaller one, at index minus one.
                if ((currentPass > 2) && position != 0) {
                    StrPassPosition = StrImage;
                    position--;
                    onNegative = true;
                    String localizedString = "You have successfully passed " + StrImage + " test, testing the next smaller size...";

                    isAlertShow = true;
                } else if ((currentFail > 2) && position != imageId.length - 1) {
                    position++;
                    onPositive = true;

                    String localizedString = "You did not pass " + StrImage + " test, testing the next larger size...";
                    isAlertShow = true;
                }
                // Example, distance starting at position 3 (20/40): three passes record "20/40"
                // and move to 20/30. Three fails there move back to position 3 and set onPositive,
                // so with both flags set the message is dropped and the test ends with "20/40".
                if (onNegative && onPositive) {
                    isAlertShow = false;
                }
                // At the smallest size there is no step down, so three passes there record 20/20
                // directly.
                if (currentPass > 2) {
                    if (position == 0) {
                        StrPassPosition = imageSize[position];
                    }
                }
            }
            // isAlertShow stays false when both flags are set, after three fails at the largest
            // size, or after passes at the smallest size, and each of these ends the test.
            if (isAlertShow) {
                // %@ becomes the next size and %d the size just tested, giving for example
                // "Current vision is 20/40. Next testing for 20/30." with the default text.
                String localizedString =  Engine.getInstance().getLocalizedString("kCurrentVision", "Current vision is %d.\nNext testing for %@.").replace("%@", imageSize[position]).replace("%d", StrImage);

                // Counters restart for the new size, while onNegative and onPositive are kept so a
                // later reversal still ends the test.
                currentFail = currentPass = currentPosition = numberofattempts = 0;
                c_image.setImageResource(imageId[position]);
                // The three-second message overlay shows eye_CantSee only while onPositive is
                // unset, and then calls changePosition for the new size.
                showProgressDialog(3000, localizedString,false);
            } else {
                endTheTest();
            }
        }
    }

    private void onClick() {
        txtAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abort drops any results by replacing the shared list with two blank entries,
                // index 0 for distance and index 1 for near, before returning to the choose
                // screen.
                VisualTestActivity.visionTestListBoth1 = new ArrayList<>();
                VisualTestActivity.visionTestListBoth1.add(new VisionTestModel.VisionTest());
                VisualTestActivity.visionTestListBoth1.add(new VisionTestModel.VisionTest());
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fragmentContainer, new VisualTestChooseFragment(false))
                        .commitAllowingStateLoss();
            }
        });

        imgc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // imgc1 is correct only for index 0, which is the 270-degree rotation.
                if (currentPosition == 0) {
                    currentPass++;
                } else {
                    currentFail++;
                }
                // A zero-length CountDownTimer calls onFinish as soon as it starts, so the third
                // pass or fail is judged at once. Otherwise the next C follows after a
                // three-second pause.
                if (currentFail > 2 || currentPass > 2)
                    showProgressDialog(0,"",false);
                else
                    showProgressDialog(3000,"",false);
            }
        });


        imgc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgc2 is correct for index 1 (180 degrees) in NEAR and for index 2 (0 degrees)
                // in DISTANCE, and imgc3 takes the other of the two.
                if (currentPosition == 1 && Type.equals("NEAR")) {
                    currentPass++;
                } else if (Type.equals("DISTANCE") && currentPosition == 2) {
                    currentPass++;
                } else {
                    currentFail++;
                }
                if (currentFail > 2 || currentPass > 2)
                    showProgressDialog(0,"",false);
                else
                   showProgressDialog(3000,"",false);

            }
        });

        imgc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPosition == 2 && Type.equals("NEAR")) {
                    currentPass++;
                } else if (Type.equals("DISTANCE") && currentPosition == 1) {
                    currentPass++;
                } else {
                    currentFail++;
                }
                if (currentFail > 2 || currentPass > 2)
                    showProgressDialog(0,"",false);
                else
                   showProgressDialog(3000,"",false);
            }
        });

        imgc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgc4 is correct only for index 3, which is the 90-degree rotation.
                if (currentPosition == 3) {
                    currentPass++;
                } else {
                    currentFail++;
                }
                if (currentFail > 2 || currentPass > 2)
                    showProgressDialog(0,"",false);
                else
                    showProgressDialog(3000,"",false);
            }
        });
        eye_showagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the same C without drawing a new orientation or counting an attempt. The
                // overlay keeps c_image hidden for three seconds, and its onFinish with isAgain
                // shows c_image and calls countDown again.
                countDown();
                showProgressDialog(3000,"",true);
            }
        });
        eye_CantSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the test at once, recording StrPassPosition or, if nothing was passed, the
                // current size.
                endTheTest();
            }
        });
    }

    /**
     * The parameter Type is the lowercased field value and hides the field. "distance" picks entry
     * 0, matching the field's "DISTANCE" check below, and anything else picks entry 1.
     */
    private void setVisionValue(String Type) {
        if (Type.equals("distance")) {
            visionTestSave(Type, VisualTestActivity.visionTestListBoth1.get(0));
        } else {
            visionTestSave(Type, VisualTestActivity.visionTestListBoth1.get(1));
        }

        VisionTestModel.VisionTest visionTest = null;
        if (this.Type.equals("DISTANCE")) {
            visionTest = VisualTestActivity.visionTestListBoth1.get(0);

        } else {
            visionTest = VisualTestActivity.visionTestListBoth1.get(1);

        }

        // While any of left, right or both is still empty for this type, the test returns to the
        // start screen and saves quietly. Once all three are filled, profileUpdate(true) shows
        // loading and then the result screen.
        if (TextUtils.isEmpty(visionTest.getLeft()) || TextUtils.isEmpty(visionTest.getRight()) || TextUtils.isEmpty(visionTest.getBoth())) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction().replace(R.id.fragmentContainer, new VisualTestStartFragment(this.Type, false))
                    .commitAllowingStateLoss();
            profileUpdate(false);
        } else {
            profileUpdate(true);
        }

    }

    /**
     * Writes StrPassPosition into the slot for eyeDirection, and stores the given lowercase type
     * and a timestamp on the same entry.
     */
    void visionTestSave(String Type, VisionTestModel.VisionTest visionTest) {
        if (eyeDirection.equals("RIGHT")) {
            visionTest.setRight(StrPassPosition);
        } else if (eyeDirection.equals("LEFT")) {
            visionTest.setLeft(StrPassPosition);
        } else {
            visionTest.setBoth(StrPassPosition);
        }
        visionTest.setType(Type);

        // Day name, date and 12-hour time with an AM/PM marker, formatted in the device locale.
        SimpleDateFormat df = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a", Locale.getDefault());
        String date = df.format(new Date());
        visionTest.setDate(date);

    }

    /**
     * Saves both shared entries into the user's extra data and sends it with the profile update.
     * When endTest is set, it covers the call with a loading dialog and opens the result screen
     * afterwards.
     */
    private void profileUpdate(boolean endTest) {
        // When currentDependentData is set, the dependent profile's extra data is used instead of
        // the Engine's own.
        String str = Engine.getInstance().extraData;
        if (Engine.getInstance().currentDependentData != null)
            str = Engine.getInstance().currentDependentProfile.getExtraData();

        if (endTest) {
            Engine.getInstance().showLoading(requireActivity(),  Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        }

        Gson gson = new Gson();
        try {
            // With no existing extra data, the results start a new one.
            if (TextUtils.isEmpty(str))
                str = "{}";
            JSONObject extraDataJson = new JSONObject(str);


            List<UserProfileNew.ExtraData.VisionTest> visionTests = new ArrayList<>();

            // The Gson round trip copies the activity's VisionTest into the profile model type by
            // matching field names. The list order is distance first, then near.
            UserProfileNew.ExtraData.VisionTest distanceTest = gson.fromJson(new Gson().toJson(VisualTestActivity.visionTestListBoth1.get(0)), UserProfileNew.ExtraData.VisionTest.class);
            visionTests.add(distanceTest);

            UserProfileNew.ExtraData.VisionTest nearTest = gson.fromJson(new Gson().toJson(VisualTestActivity.visionTestListBoth1.get(1)), UserProfileNew.ExtraData.VisionTest.class);
            visionTests.add(nearTest);


            // gson.toJson returns a String, so the "VisionTest" key holds the array as a JSON
            // string rather than a nested array. Other keys already in the extra data are kept.
            extraDataJson.put("VisionTest", gson.toJson(visionTests));
            final UserProfileNew[] userProfileNew = {Engine.getInstance().profile};


            if (Engine.getInstance().currentDependentData != null)
                userProfileNew[0] = Engine.getInstance().currentDependentProfile;


            // The array holds the Engine's own profile object, or the dependent's, so these
            // setters change that shared object before the request is sent.
            userProfileNew[0].setExtraData(extraDataJson.toString());
            userProfileNew[0].setOemID("100");


            // Single-element arrays and final locals let the anonymous listener read these values.
            final UserProfileNew[] finalUserProfileNew = {userProfileNew[0]};
            final JSONObject finalJsonObject = extraDataJson;
            serviceHandler.getNewlyUpdateUserProfile(userProfileNew[0], new DataListener() {
                @Override
                public void onSuccess(Object object) {
                    // Success and failure run the same steps: the local copy of the extra data is
                    // updated, and with endTest the result screen opens even when the request
                    // fails.
                    if (Engine.getInstance().currentDependentData != null) {
                        Engine.getInstance().currentDependentProfile.setExtraData(finalJsonObject.toString());
                    } else {
                        Engine.getInstance().saveProfileAfterUpdate(finalUserProfileNew[0], getActivity());
                    }
                    if (endTest) {
                        Engine.getInstance().dismissLoading();
                        // The result screen gets the lowercased field Type and the label at the
                        // current position.
                        requireActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.fragmentContainer, new CTestResultFragment(Type.toLowerCase(), imageSize[position]))
                                .commitAllowingStateLoss();
                    }

                }

                @Override
                public void onFailure(String response) {
                    Log.e("", "");
                    if (Engine.getInstance().currentDependentData != null) {

                        Engine.getInstance().currentDependentProfile.setExtraData(finalJsonObject.toString());
                    } else {
                        Engine.getInstance().saveProfileAfterUpdate(finalUserProfileNew[0], getActivity());
                    }

                    if (endTest) {
                        Engine.getInstance().dismissLoading();
                        requireActivity().getSupportFragmentManager()
                                .beginTransaction().replace(R.id.fragmentContainer, new CTestResultFragment(Type.toLowerCase(), imageSize[position]))
                                .commitAllowingStateLoss();
                    }
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Falls back to the current size when nothing was passed; for example, three fails at the
     * largest size record that largest label.
     */
    private void endTheTest() {

        if (TextUtils.isEmpty(StrPassPosition)) {
            StrPassPosition = imageSize[position];
        }
        setVisionValue(Type.toLowerCase());
    }

    /**
     * Shows a countdown overlay with an optional message for millis, then either replays the same
     * C (isAgain) or calls changePosition.
     */
    void showProgressDialog(final long millis, String instruction,boolean isAgain) {

            txtAbort.setVisibility(View.GONE);
            layinclueC.setVisibility(View.VISIBLE);
            relayProgress.setVisibility(View.VISIBLE);
            c_image.setVisibility(View.GONE);
            relayFullScreen.setVisibility(View.GONE);
            txtInstructionScore.setVisibility(View.VISIBLE);
            txtInstructionScore.setText(instruction);

            // eye_CantSee appears only with a message and only before any move to a larger size.
            if (!TextUtils.isEmpty(instruction) && !onPositive){
                eye_CantSee.setVisibility(View.VISIBLE);
            }
            else{
                eye_CantSee.setVisibility(View.GONE);
            }




            new CountDownTimer(millis, 1000) {
                int i = 1;

                public void onTick(long millisUntilFinished) {
                    // Progress is i*100/(millis/1000), so a 3000 ms overlay gives 33, 66 and 100.
                    // The division needs millis of at least 1000, and a zero duration never
                    // reaches onTick.
                    circularProgressbar.setProgress((int) (i * 100 / (millis / 1000)));
                    // Adding a second before dividing shows the remaining seconds rounded up; 2990
                    // ms left shows 3.
                    txtProgressCount.setText("" +  (Math.round(millisUntilFinished + 1000) / 1000));
                    i++;
                }

                public void onFinish() {
                    txtProgressCount.setText("0");
                    layinclueC.setVisibility(View.GONE);
                    relayFullScreen.setVisibility(View.VISIBLE);
                    txtAbort.setVisibility(View.VISIBLE);
                    relayProgress.setVisibility(View.GONE);
                    txtInstructionScore.setVisibility(View.GONE);
                    circularProgressbar.setProgress(0);
                    // A replay shows the same C again through countDown instead of drawing a new
                    // orientation.
                    if(isAgain){
                        relayFullScreen.setVisibility(View.GONE);
                        c_image.setVisibility(View.VISIBLE);
                        countDown();
                    }
                    else {
                        changePosition();
                    }
                }
            }.start();


    }
}
