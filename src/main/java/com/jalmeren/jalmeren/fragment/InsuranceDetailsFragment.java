/*
 * Shows and edits one insurance record, primary or secondary, as a step inside InsuranceActivity's
 * navigation graph. The view is built by find, then initial, then onclick; initial picks the
 * record from fragment arguments, Gson JSON intent extras or Engine singleton state, and
 * setDataToView fills the fields. The holder buttons stand for the codes self 0, spouse 1 and
 * other 2, and handleHolder restyles them and fills or blanks the holder name, birth date and
 * address. On Next, setDataToModel writes the fields into one slot of the shared InsurancesModel,
 * then either navigates to a card image step or finishes the activity with a JSON result.
 */
package com.jalmeren.jalmeren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalmeren.jalmeren.activities.newview.InsuranceActivity;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceType;
import com.jalmeren.jalmeren.newModel.insurance.InsurancesModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Builds its view through BaseFragment's provideYourFragmentView hook and overrides its date and
 * permission callbacks.
 */
public class InsuranceDetailsFragment extends BaseFragment {
    EditText txtHolderName, address, txtPolicyNumber, txtGroupNumber, txtPlan, txtInsuranceCarrier;
    TextView title;
    ImageView imgAdd, imgBack;
    TextView txtNext, txtType, txtTitleInsurance;
    View view;

    RadioButton rb_self, rb_spouse, rb_other;
    RadioGroup holderGroup;
    NavController navController;
    /**
     * Holds both the primary and the secondary record; this screen replaces only one slot, chosen
     * by fromPage, and passes the whole object on.
     */
    InsurancesModel insurances;
    /**
     * The record currently on screen, set by setDataToView; handleHolder compares its holder code
     * with the selected button, and setDataToModel creates an empty one when it is still null.
     */
    InsuranceDetailsModel insuranceDetailsModel;
    /**
     * Null in the primary flow; "secondaryInsurance" selects the secondary slot, grey header
     * styling and the secondary navigation action.
     */
    String fromPage;

    TextView policyLabel, policyHolder, policyHolderNameLabel, birthDateLabel, birthDate
            , addressLabel, policyNumberLabel, groupNumberLabel, planLabel, typeLabel, insuranceCarrierLabel;

    /**
     * A type code is an index into this array: setDataToView reads types[code] and setDataToModel
     * stores the index of the matching label.
     */
    String[] types = {"Private", "Medicare", "Medicare Advantage", "Tricare"};
    List<InsuranceType> insuranceTypes = null;
    Context context;
    /**
     * The user's own details from the "insuranceOwnData" extra, used to prefill a new record and
     * to fill the self holder when the loaded record is held by someone else.
     */
    InsuranceDetailsModel insuranceOwnData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the secondary flow reads its record from arguments; initial skips the intent extras
        // whenever fromPage is set.
        if (getArguments() != null) {
            fromPage = getArguments().getString("fromPage", null);
            if (fromPage != null) {
                if (fromPage.equals("secondaryInsurance"))
                    insurances = (InsurancesModel) getArguments().getSerializable("data");
            }
        }
    }


    private void find() {
        imgAdd = view.findViewById(R.id.imgDeviceAdd);
        imgBack = view.findViewById(R.id.imgBack);
        txtNext = view.findViewById(R.id.txtNext);
        title = view.findViewById(butterknife.R.id.title);
        policyLabel = view.findViewById(R.id.policyLabel);
        rb_self = view.findViewById(R.id.rb_self);
        rb_spouse = view.findViewById(R.id.rb_spouse);
        rb_other = view.findViewById(R.id.rb_other);
        policyHolder = view.findViewById(R.id.policyHolder);
        policyHolderNameLabel = view.findViewById(R.id.policyHolderNameLabel);
        txtHolderName = view.findViewById(R.id.txtHolderName);
        birthDateLabel = view.findViewById(R.id.birthDateLabel);
        birthDate = view.findViewById(R.id.birthDate);
        address = view.findViewById(R.id.address);
        addressLabel = view.findViewById(R.id.addressLabel);
        policyNumberLabel = view.findViewById(R.id.policyNumberLabel);
        txtPolicyNumber = view.findViewById(R.id.txtPolicyNumber);
        groupNumberLabel = view.findViewById(R.id.groupNumberLabel);
        txtGroupNumber = view.findViewById(R.id.txtGroupNumber);
        planLabel = view.findViewById(R.id.planLabel);
        txtPlan = view.findViewById(R.id.txtPlan);
        txtType = view.findViewById(R.id.txtType);
        typeLabel = view.findViewById(R.id.typeLabel);
        insuranceCarrierLabel = view.findViewById(R.id.insuranceCarrierLabel);
        txtInsuranceCarrier = view.findViewById(R.id.txtInsuranceCarrier);
        holderGroup = view.findViewById(R.id.holderGroup);
        txtTitleInsurance = view.findViewById(R.id.txtTitleInsurance);

        // The flag is a string resource, so only the exact text "true" turns on the custom
        // colours.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {

            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            txtNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // find must run first because initial and onclick use the fields it sets, and initial's
        // handleHolder reads the radio buttons.
        view = inflater.inflate(R.layout.fragment_insurance_details, parent, false);
        find();
        initial();
        onclick();
        return view;
    }

    private void initial() {
        // insuranceDetailsModel is still null here, so this only styles the buttons, or blanks the
        // three holder fields if the layout checks spouse or other.
        handleHolder();
        context = getContext();
        setLocalization();
        if (Engine.getInstance().insuranceType != null) {
            insuranceTypes = Engine.getInstance().insuranceType;
        }

        // Names from Engine replace the default labels by position, so a stored code maps to the
        // name at that index, e.g. two names overwrite slots 0 and 1 and leave "Medicare
        // Advantage" and "Tricare" in place.
        if (insuranceTypes != null)
            for (int i = 0; i < insuranceTypes.size(); i++) {
                types[i] = insuranceTypes.get(i).getName();
            }
        // For a dependent in the primary flow the "insuranceUser" extra is loaded first; an
        // "insuranceData" extra, read next, replaces it when both are present.
        if (Engine.getInstance().currentDependentData != null && requireActivity().getIntent().hasExtra("insuranceUser") && fromPage == null) {
            insurances = new Gson().fromJson(requireActivity().getIntent().getStringExtra("insuranceUser")
                    , InsurancesModel.class);
        }

        if (requireActivity().getIntent().hasExtra("insuranceData") && fromPage == null)
            insurances = new Gson().fromJson(requireActivity().getIntent().getStringExtra("insuranceData")
                    , InsurancesModel.class);

        if (requireActivity().getIntent().hasExtra("insuranceOwnData")) {
            insuranceOwnData = new Gson().fromJson(requireActivity().getIntent().getStringExtra("insuranceOwnData")
                    , InsuranceDetailsModel.class);
        }


        // For a dependent, both existing slots take the holder name and birth date from the user's
        // own data and holder code 2, so the Other button is selected and those values are shown.
        if (Engine.getInstance().currentDependentData != null && fromPage == null && insuranceOwnData != null && insurances != null) {
            if (insurances.getPrimaryInsurance() != null) {
                insurances.getPrimaryInsurance().
                        setPolicyHolder(insuranceOwnData.getPolicyHolder());
                insurances.getPrimaryInsurance().setInsuranceUserDob(insuranceOwnData.getInsuranceUserDob());
                insurances.getPrimaryInsurance().setHolderName(2);
            }
            if (insurances.getSecondaryInsurance() != null) {
                insurances.getSecondaryInsurance().
                        setPolicyHolder(insuranceOwnData.getPolicyHolder());
                insurances.getSecondaryInsurance().setInsuranceUserDob(insuranceOwnData.getInsuranceUserDob());
                insurances.getSecondaryInsurance().setHolderName(2);
            }
        }

        //existing insurance data
        if (insurances != null) {
            //secondary Insurance
            if (fromPage != null && fromPage.equals("secondaryInsurance")) {
                if (insurances.getSecondaryInsurance() != null) {
                    setDataToView(insurances.getSecondaryInsurance());
                }
            } else {
                //primary Insurance
                if (insurances.getPrimaryInsurance() != null) {
                    setDataToView(insurances.getPrimaryInsurance());
                }
            }
        } else {
            //new Insurance
            //brand new insurance not in record
            if (fromPage == null) {
                // A fresh model is made only in the primary flow; when own data exists,
                // setDataToView makes insuranceOwnData the edited record itself, so later edits
                // write into that same object.
                insurances = new InsurancesModel();
                if (insuranceOwnData != null) {
                    setDataToView(insuranceOwnData);
                }
            }
        }

        // Next reads Done when no card image step follows and the activity came from home;
        // setDataToModel tests for "true" on its own, so any other non-empty value also finishes
        // at once.
        if (!TextUtils.isEmpty(Engine.getInstance().askForCardImage) &&
                Engine.getInstance().askForCardImage.equalsIgnoreCase("false")
                && ((InsuranceActivity) requireActivity()).fromHome)
            txtNext.setText(Engine.getInstance().setLanguageValue("kDone"));


        // Runs after setLocalization so these secondary labels replace the primary ones set there.
        if (fromPage != null && fromPage.equals("secondaryInsurance")) {

            txtTitleInsurance.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_grey));
            policyHolder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_grey));
            title.setText(Engine.getInstance().setLanguageValue("kSecondaryInsurance"));
            insuranceCarrierLabel.setText(Engine.getInstance().setLanguageValue("kSecondaryInsuranceCarrier"));

        }

    }

    private void setLocalization() {
        policyHolder.setText(Engine.getInstance().setLanguageValue("kPolicyHolder"));
        policyHolderNameLabel.setText(Engine.getInstance().setLanguageValue("kName"));
        birthDateLabel.setText(Engine.getInstance().setLanguageValue("kDob2").toUpperCase());
        addressLabel.setText(Engine.getInstance().setLanguageValue("kClaimAddress"));
        policyNumberLabel.setText(Engine.getInstance().setLanguageValue("kSubcriberOrPolicyNo"));
        groupNumberLabel.setText(Engine.getInstance().setLanguageValue("kGroupNumber"));
        planLabel.setText(Engine.getInstance().setLanguageValue("kPlanLbl"));
        typeLabel.setText(Engine.getInstance().setLanguageValue("kType2"));
        insuranceCarrierLabel.setText(Engine.getInstance().setLanguageValue("kInsurance"));
        title.setText(Engine.getInstance().setLanguageValue("kPrimaryInsurance"));
        txtNext.setText(Engine.getInstance().setLanguageValue("kNext"));
        txtTitleInsurance.setText(Engine.getInstance().setLanguageValue("kNext"));
    }

    private void onclick() {

        // Next performs no checks of its own; validateValue only copies the fields and moves on.
        txtNext.setOnClickListener(view -> {
            validateValue();
        });

        imgBack.setOnClickListener(view -> {
            // In edit mode back ends the activity with RESULT_OK and an empty intent; otherwise it
            // pops this step from the navigation stack.
            if (((InsuranceActivity) requireActivity()).forEdit) {
                Intent i = new Intent();
                requireActivity().setResult(Activity.RESULT_OK, i);
                requireActivity().finish();
            } else {
                if (((InsuranceActivity) requireActivity()).forEdit) {
                    Intent i = new Intent();
                    requireActivity().setResult(Activity.RESULT_CANCELED, i);
                    requireActivity().finish();
                } else
                    navController.navigateUp();
            }

        });

        // The current text seeds the picker as yyyy-MM-dd; empty or malformed text throws
        // ParseException, which is caught, so the picker opens on today's date.
        birthDate.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                c.setTime(Objects.requireNonNull(sdf1.parse(birthDate.getText().toString())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            birthDateEntry(true, c, "Date Entry");
        });


        // Every change of selection reruns handleHolder, which can overwrite the holder name,
        // birth date and address already typed.
        holderGroup.setOnCheckedChangeListener((radioGroup, id) -> handleHolder());
        txtType.setOnClickListener(view -> getType());

    }


    /**
     * Empty values leave a field as it is, so text already shown survives; the stored type code
     * indexes types directly.
     */
    private void setDataToView(InsuranceDetailsModel insuranceDetailsModel) {
        this.insuranceDetailsModel = insuranceDetailsModel;
        if (!TextUtils.isEmpty(insuranceDetailsModel.getPolicyHolder())) {
            txtHolderName.setText(insuranceDetailsModel.getPolicyHolder());
        }

        if (!TextUtils.isEmpty(insuranceDetailsModel.getPolicyNumber())) {
            txtPolicyNumber.setText(insuranceDetailsModel.getPolicyNumber());
        }


        if (!TextUtils.isEmpty(insuranceDetailsModel.getClaimSubmissionAddress())) {
            address.setText(insuranceDetailsModel.getClaimSubmissionAddress());
        }


        if (!TextUtils.isEmpty(insuranceDetailsModel.getCarrier())) {
            txtInsuranceCarrier.setText(insuranceDetailsModel.getCarrier());
        }


        if (!TextUtils.isEmpty(insuranceDetailsModel.getInsuranceUserDob())) {
            birthDate.setText((insuranceDetailsModel.getInsuranceUserDob()));
        }


        if (!TextUtils.isEmpty(insuranceDetailsModel.getGroupNumber())) {
            txtGroupNumber.setText((insuranceDetailsModel.getGroupNumber()));
        }

        if (!TextUtils.isEmpty(insuranceDetailsModel.getPlan())) {
            txtPlan.setText((insuranceDetailsModel.getPlan()));
        }

        txtType.setText(types[insuranceDetailsModel.getType()]);
        // Code 2 checks Other, 1 checks Spouse, any other value checks Self.
        if (insuranceDetailsModel.getHolderName() == 2)
            rb_other.setChecked(true);
        else if (insuranceDetailsModel.getHolderName() == 1)
            rb_spouse.setChecked(true);
        else
            rb_self.setChecked(true);

        // Checking a button already fires the group listener, which runs handleHolder; this call
        // covers a button that was already checked, when the listener does not fire.
        handleHolder();
    }

    private void validateValue() {
        setDataToModel();
    }

    /**
     * Called from Next; copies every field into insuranceDetailsModel, creating it and insurances
     * if needed.
     */
    private void setDataToModel() {
        if (insurances == null)
            insurances = new InsurancesModel();

        if (insuranceDetailsModel == null)
            insuranceDetailsModel = new InsuranceDetailsModel();

        insuranceDetailsModel.setCarrier(txtInsuranceCarrier.getText().toString());
        insuranceDetailsModel.setClaimSubmissionAddress(address.getText().toString());
        insuranceDetailsModel.setGroupNumber(txtGroupNumber.getText().toString());
        insuranceDetailsModel.setInsuranceUserDob(birthDate.getText().toString());
        insuranceDetailsModel.setPlan(txtPlan.getText().toString());
        insuranceDetailsModel.setPolicyHolder(txtHolderName.getText().toString());
        insuranceDetailsModel.setPolicyNumber(txtPolicyNumber.getText().toString());

        // Matches the shown label back to its index, the last match winning, e.g. text equal to
        // types[1] gives 1; the search runs only when Engine supplied names, otherwise type stays
        // null.
        Integer type = null;
        if (insuranceTypes != null)
            for (int i = 0; i < types.length; i++) {
                if (types[i].equals(txtType.getText().toString())) {
                    type = i;
                }
            }

        if (type != null) {
            insuranceDetailsModel.setType(type);
        } else {
            insuranceDetailsModel.setType("");
        }

        // Without a carrier both type and holder are set to the empty string, dropping the matched
        // type and the button choice.
        if (!TextUtils.isEmpty(insuranceDetailsModel.getCarrier())) {
            if (rb_other.isChecked())
                insuranceDetailsModel.setHolderName(2);
            else if (rb_spouse.isChecked())
                insuranceDetailsModel.setHolderName(1);
            else
                insuranceDetailsModel.setHolderName(0);
        } else {
            insuranceDetailsModel.setType("");
            insuranceDetailsModel.setHolderName("");
        }

        // Only this flow's slot is replaced; the other slot keeps whatever was loaded.
        if (fromPage != null && fromPage.equals("secondaryInsurance"))
            insurances.setSecondaryInsurance(insuranceDetailsModel);
        else
            insurances.setPrimaryInsurance(insuranceDetailsModel);


        // The card step gets the whole model as a Serializable plus fromPage, through the action
        // that matches the primary or secondary flow.
        if (!TextUtils.isEmpty(Engine.getInstance().askForCardImage) &&
                Engine.getInstance().askForCardImage.equalsIgnoreCase("true")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", insurances);
            bundle.putString("fromPage", fromPage);
            if (fromPage != null && fromPage.equals("secondaryInsurance"))
                navController.navigate(R.id.action_secondaryInsuranceFragment_to_secondaryInsuranceCardFragment, bundle);
            else
                navController.navigate(R.id.action_insuranceDetailsFragment_to_insuranceCardImageFragment, bundle);
        } else {

            finishTheSession(insurances);
        }
    }

    /**
     * The result carries the whole model as JSON under "insuranceData", the key initial reads, and
     * adds the primary carrier as the plan name when it is non-empty, even in the secondary flow.
     */
    private void finishTheSession(InsurancesModel insurances) {
        Intent intent = new Intent();
        intent.putExtra("success", "");
        intent.putExtra("insuranceData", new Gson().toJson(insurances));

        if (!TextUtils.isEmpty(insurances.getPrimaryInsurance().getCarrier())) {
            intent.putExtra("insurancePlanName", insurances.getPrimaryInsurance()
                    .getCarrier());
        }


        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }


    /**
     * Choosing a row writes types[position] into txtType; setDataToModel later turns that text
     * back into its index.
     */
    private void getType() {
        LayoutInflater inflater1 = getLayoutInflater();
        inflater1.inflate(R.layout.simple_text_view, null);
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom1)
                .setTitle("Select Type")
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {

                        txtType.setText(types[position]);
                    }

                })
                .setNegativeButton(
                        Engine.getInstance().getLocalizedString("kCancel", "Cancel"),
                        null).show();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after provideYourFragmentView has wired the listeners; only the back and Next
        // handlers use it, and they run on a click, later.
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    @Override
    protected void permission(String permission) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void handleDateTimeEntry(Calendar c) {

    }

    @Override
    protected void handleDateEntry(Calendar c) {
        // Formats the chosen day as yyyy-MM-dd, the pattern the birth date click handler parses,
        // with month and day padded to two digits.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String referralDate = sdf1.format(new Timestamp(c.getTimeInMillis()));
        birthDate.setText(referralDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Styles the checked button as on and the rest as off; spouse and other restore saved values
     * only when the record's holder code matches and blank them otherwise, while self restores
     * saved values for code 0 and otherwise uses the user's own data.
     */
    protected void handleHolder() {
        if (rb_spouse.isChecked()) {
            rb_self.setBackgroundResource(R.drawable.male_off);
            rb_self.setTextColor(getResources().getColor(R.color.blue_selector));

            rb_spouse.setTextColor(Color.WHITE);
            rb_spouse.setBackgroundResource(R.drawable.female_on);

            rb_other.setTextColor(getResources().getColor(R.color.blue_selector));
            rb_other.setBackgroundResource(R.drawable.other_off);
            if (insuranceDetailsModel != null) {
                if (insuranceDetailsModel.getHolderName() == 1) {
                    setProfileData();
                } else
                    clearProfileData();
            } else {
                clearProfileData();
            }
        } else if (rb_other.isChecked()) {
            rb_self.setBackgroundResource(R.drawable.male_off);
            rb_self.setTextColor(getResources().getColor(R.color.blue_selector));

            rb_spouse.setTextColor(getResources().getColor(R.color.blue_selector));
            rb_spouse.setBackgroundResource(R.drawable.female_off);

            rb_other.setTextColor(Color.WHITE);
            rb_other.setBackgroundResource(R.drawable.other_on);
            if (insuranceDetailsModel != null) {

                if (insuranceDetailsModel.getHolderName() == 2) {
                    setProfileData();
                } else
                    clearProfileData();
            } else {
                clearProfileData();
            }
        } else {
            rb_self.setBackgroundResource(R.drawable.male_on);
            rb_self.setTextColor(Color.WHITE);

            rb_spouse.setTextColor(getResources().getColor(R.color.blue_selector));
            rb_spouse.setBackgroundResource(R.drawable.female_off);

            rb_other.setTextColor(getResources().getColor(R.color.blue_selector));
            rb_other.setBackgroundResource(R.drawable.other_off);
            if (insuranceDetailsModel != null) {

                if (insuranceDetailsModel.getHolderName() == 0) {
                    setProfileData();
                } else {
                    seOwnData();

                }
            } else {

                // With no record, setProfileData leaves the fields unchanged.
                setProfileData();
            }
        }
    }

    /**
     * Copies name, birth date and address from the user's own data; without it the fields keep
     * their current text.
     */
    private void seOwnData() {

        if (insuranceOwnData != null) {

            txtHolderName.setText(insuranceOwnData.getPolicyHolder());
            birthDate.setText(insuranceOwnData.getInsuranceUserDob());
            address.setText(insuranceOwnData.getClaimSubmissionAddress());
        }
    }

    private void setProfileData() {
        if (insuranceDetailsModel != null) {
            txtHolderName.setText(insuranceDetailsModel.getPolicyHolder());
            birthDate.setText(insuranceDetailsModel.getInsuranceUserDob());
            address.setText(insuranceDetailsModel.getClaimSubmissionAddress());
        }
    }


    /**
     * Blanks only the three holder fields; carrier, numbers, plan and type keep their text.
     */
    void clearProfileData() {
        txtHolderName.setText("");
        birthDate.setText("");
        address.setText("");
    }

    private void showDialogError(final String msg) {
        // Posts to the UI thread so it can be called from a background thread.
        requireActivity().runOnUiThread(() -> showMessageDialog("", msg));
    }

    /**
     * Shows a non-cancelable dialog that closes only through its OK button; an empty head hides
     * the header line.
     */
    private void showMessageDialog(String head, String msg) {
        try {
            final Dialog notifyMsgDialog = new Dialog(requireContext(), R.style.borderless_dialog);

            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.alert_new);

            TextView tvhead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);

            if (TextUtils.isEmpty(head)) {
                tvhead.setVisibility(View.GONE);
            } else {
                tvhead.setText(head);
            }
            TextView tvcontent = (TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent);
            tvcontent.setText(msg);
            TextView btnok = (TextView) notifyMsgDialog.findViewById(R.id.btnok);
            btnok.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
