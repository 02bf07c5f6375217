/*
 * Shows an editable policy-holder form and sends it to the server as an insurance update. The form
 * holds name, date of birth, gender, address, city, state, country and zip. onCreateView reads the
 * arguments bundle, which carries the profile and insurance as JSON plus payer, relationship,
 * member id and co-pay strings, then builds the gender spinner, prefills the fields and wires the
 * listeners. The address search icon opens the Places autocomplete screen, whose result returns
 * through onActivityResult to fill the address fields; the date field opens a month/day/year wheel
 * dialog that writes yyyy-MM-dd text back. Saving gathers the field text and the argument strings
 * into an UpdateInsuranceReq and finishes the activity on success.
 */
package com.jalmeren.jalmeren.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment
import com.jalmeren.jalmeren.managers.DateArrayAdapter
import com.jalmeren.jalmeren.managers.DateNumericAdapter
import com.jalmeren.jalmeren.managers.Utility
import com.jalmeren.jalmeren.model.PatientInsurance
import com.jalmeren.jalmeren.model.PolicyHolder
import com.jalmeren.jalmeren.model.UpdateInsuranceReq
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPolicyHolderBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.dialog.MaterialDialog
import com.jalmeren.jalmeren.views.phr.Utils
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import kankan.wheel.widget.OnWheelChangedListener
import kankan.wheel.widget.WheelView
import org.json.JSONObject

class PolicyHolderFragment : Fragment() {

    lateinit var binding : FragmentPolicyHolderBinding

    private var userProfile: UserProfileNew? = null
    private var insurance: PatientInsurance? = null

    /**
     * Key of the chosen gender, starting as the first key of the engine's gender map. The spinner
     * listener or a non-empty gender passed to setGenderSpinner replaces it. This key, not the
     * display text, is what updateInsurance sends.
     */
    var genderSpinnerKey = QuestionsAssessment.firstKey(Engine.getInstance().genderMap)
    /**
     * Display text of the chosen gender; setGenderSpinner uses it to find the spinner position
     * when it is given no gender.
     */
    var selectedGenderValue = QuestionsAssessment.getFirstValueFromMap(
        Engine.getInstance().genderMap)

    var genderAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * These strings are assigned only from the fragment arguments in onCreateView, with an empty
     * string for a missing key, and go unchanged into the update request.
     */
    private var payerCode = ""
    private var payerValue = ""
    private var relationShipCode = ""
    private var relationShipValue = ""
    private var subscriberMemberId = ""
    private var coPay = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPolicyHolderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // With no arguments every field keeps its default, userProfile and insurance stay null,
        // and the form starts empty. Gson returns null for null JSON text, so a bundle without an
        // insurance entry also leaves the form unfilled.
        arguments?.let {
            userProfile = Gson().fromJson(it.getString("userProfileResponse"),
                UserProfileNew::class.java)
            insurance = Gson().fromJson(it.getString("insurance"),
                PatientInsurance::class.java)
            payerCode = it.getString("payerCode") ?: ""
            payerValue = it.getString("payer") ?: ""
            relationShipCode = it.getString("relationShipCode") ?: ""
            relationShipValue = it.getString("relationShip") ?: ""
            subscriberMemberId = it.getString("subscriberMemberId") ?: ""
            coPay = it.getString("coPay") ?: ""
        }

        // The gender passed is empty, so the spinner selects the position of selectedGenderValue,
        // the first value of the gender map.
        setGenderSpinner("")
        initialize()
        listeners()

        return binding.root
    }

    private fun initialize() {

        // Initialize the SDK
        val key1 = getString(R.string.maps_api_key_one)
        val key2 = getString(R.string.maps_api_key_two)
        val key3 = getString(R.string.maps_api_key_three)

        // The three string resources are joined in order to form the key. Places is initialized
        // only when it is not yet initialized in this process, so returning to this screen reuses
        // the first setup.
        val mapApiKey = "$key1$key2$key3"
        if (!Places.isInitialized()) {
            Places.initialize(requireContext().applicationContext, mapApiKey)
        }

        // These labels are fixed English text, while the button and main title below go through
        // the localization lookups.
        binding.tvPolicyHolderTitle.text = "Policy Holder"
        binding.tvHolderFirstName.text = "First Name"
        binding.tvHolderLastName.text = "Last Name"
        binding.tvHolderDob.text = "Date of Birth"
        binding.tvHolderGender.text = "Gender"
        binding.tvAddress.text = "Address"
        binding.tvHolderCity.text = "City"
        binding.tvHolderState.text = "State"
        binding.tvHolderCountry.text = "Country"
        binding.tvHolderZipCode.text = "Zip Code"
        binding.tvSkip.visibility = View.GONE

        binding.btnPolicyHolderNext.text = Utils.localizedString("kSave")
        binding.tvMainTitle.text = Engine.getInstance().setLanguageValue("kPolicyHolder")

        // Prefill runs only when insurance came through the arguments. setInsurance does not touch
        // gender, so the spinner keeps its first entry.
        insurance?.let { setInsurance(it) }

    }

    /**
     * Fetches the profile for the engine's current user id and stores it in userProfile without
     * redrawing any view. onSuccess expects a UserProfileNew; the unchecked cast throws for any
     * other type, including null.
     */
    fun getProfileDetails() {
        Engine.getInstance().showLoading(requireActivity(),
            Utils.localizedString("kMsgLoading") )
        ServiceHandler(requireContext()).getProfileDetails(Engine.getInstance().user_iD,
            object : DataListener<Any> {
                override fun onSuccess(any: Any?) {
                    Engine.getInstance().dismissLoading()
                    userProfile = any as UserProfileNew
                }

                override fun onFailure(msg: String) {
                    Engine.getInstance().dismissLoading()
                    Toast.makeText(context, Engine.getInstance().
                    getLocalizedString("kSomethingWentWrong",msg), Toast.LENGTH_LONG).show()

                }

            })
    }

    /**
     * Copies each policy-holder field into its view. A null policyHolder or null field sets empty
     * text, since TextView treats null as empty. The city value goes into address1, which every
     * method here uses as the city field.
     */
    private fun setInsurance(patientInsurance: PatientInsurance) {
        binding.etHolderFirstName.setText(patientInsurance?.policyHolder?.firstName)
        binding.etLastName.setText(patientInsurance?.policyHolder?.lastName)
        binding.etHolderDob.setText(patientInsurance?.policyHolder?.dob)
        binding.etAddress.setText(patientInsurance?.policyHolder?.address)
        binding.address1.setText(patientInsurance?.policyHolder?.city)
        binding.state.setText(patientInsurance?.policyHolder?.state)
        binding.etHolderCountry.setText(patientInsurance?.policyHolder?.country)
        binding.zipcode.setText(patientInsurance?.policyHolder?.zipcode)
    }

    /**
     * Reads profile extraData JSON whose insuranceInfo entry holds a policyHolder entry, and fills
     * only fields whose value is present and non-empty, so existing text survives missing keys.
     * getString returns the JSON text of a nested object, so re-parsing works whether each level
     * was stored as an object or as a string. A null argument does nothing; malformed JSON or a
     * missing policyHolder key throws inside the try, is printed, and leaves every field as it
     * was.
     */
    private fun setInsuranceData(extraData: String?) {

        try {
            val jsonObject: JSONObject? = if(extraData != null) {
                JSONObject(extraData)
            }else{
                null
            }
            if (jsonObject != null && jsonObject.has("insuranceInfo") &&
                !TextUtils.isEmpty(jsonObject.getString("insuranceInfo"))) {
                val insuranceInfoObject = JSONObject(jsonObject.getString("insuranceInfo"))

                val policyHolderObject = JSONObject(insuranceInfoObject.getString("policyHolder"))

                if (policyHolderObject.has("firstName") && !TextUtils.isEmpty(policyHolderObject.getString(
                        "firstName"))) binding.etHolderFirstName.setText(
                    policyHolderObject.getString(
                        "firstName"))

                if (policyHolderObject.has("lastName") && !TextUtils.isEmpty(policyHolderObject.getString(
                        "lastName"))) binding.etLastName.setText(policyHolderObject.getString("lastName"))

                if (policyHolderObject.has("dob") && !TextUtils.isEmpty(policyHolderObject.getString("dob"))) binding.etHolderDob.setText(
                    policyHolderObject.getString("dob"))

                // Gender goes through setGenderSpinner, which rebuilds the adapter and selects
                // this key's index in the gender map.
                if (policyHolderObject.has("gender") && !TextUtils.isEmpty(policyHolderObject.getString("gender"))) {
                    val gender = policyHolderObject.getString("gender")
                    setGenderSpinner(gender)
                }
                if (policyHolderObject.has("address") && !TextUtils.isEmpty(policyHolderObject.getString(
                        "address"))) binding.etAddress.setText(policyHolderObject.getString("address"))

                if (policyHolderObject.has("city") && !TextUtils.isEmpty(policyHolderObject.getString("city"))) binding.address1.setText(
                    policyHolderObject.getString("city"))

                if (policyHolderObject.has("state") && !TextUtils.isEmpty(policyHolderObject.getString("state"))) binding.state.setText(
                    policyHolderObject.getString("state"))

                if (policyHolderObject.has("country") && !TextUtils.isEmpty(policyHolderObject.getString(
                        "country"))) binding.etHolderCountry.setText(policyHolderObject.getString("country"))

                if (policyHolderObject.has("zipcode") && !TextUtils.isEmpty(policyHolderObject.getString(
                        "zipcode"))) binding.zipcode.setText(policyHolderObject.getString("zipcode"))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun listeners() {

        // Back goes through a navigation action to the insurance screen instead of popping the
        // back stack.
        binding.ivBackArrow.setOnClickListener {
                    findNavController().navigate(R.id.action_policyHolderFragment_to_newInsurance)
        }

        binding.ivSearchAddress.setOnClickListener {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            val fields = listOf(
                Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS
            )
            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            )
                .setTypeFilter(TypeFilter.ADDRESS)
                .build(context)

            // Request code 201 is matched in onActivityResult. ADDRESS_COMPONENTS must stay in the
            // field list because setAddressData requires them to be non-null.
            startActivityForResult(intent, 201)
        }

        binding.etHolderDob.setOnClickListener {
            // The date field opens a wheel dialog instead of accepting typed text, so the keyboard
            // is hidden first.
            value -> hideKeyboard(value)

            val calender = Calendar.getInstance()

            try {
                // An empty field starts the wheels at 1980-01-01; otherwise the current text is
                // parsed with the same yyyy-MM-dd pattern that handleDateEntry writes. If the text
                // fails to parse, the exception is printed and the calendar keeps the current
                // date.
                if (binding.etHolderDob.text.toString().isEmpty()) {
                    val date = "1980-01-01"
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                    calender.time = Objects.requireNonNull(sdf.parse(date))
                } else {
                    val resultDate = binding.etHolderDob.text.toString()
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                    calender.time = Objects.requireNonNull(sdf.parse(resultDate))
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Passing true caps the year wheel at the current year and rejects future dates when
            // OK is pressed.
            birthDateEntry(true, calender, "Date Entry")
        }

        binding.btnPolicyHolderNext.setOnClickListener {
            updateInsurance()
        }
    }

    private fun setGenderSpinner(gender: String) {

        // The adapter lists the gender map's values in the map's iteration order. getDropDownView
        // forces white rows with black text, whatever the theme.
        genderAdapter = object : ArrayAdapter<CharSequence>(requireContext(),
            R.layout.custom_spinner_item, Engine.getInstance().genderMap.values.toTypedArray()) {
            override fun getDropDownView(
                position: Int, convertView: View?, parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                view.setBackgroundColor(Color.WHITE)
                val textView = view.findViewById<TextView>(android.R.id.text1)
                textView.setTextColor(Color.BLACK)
                return view
            }
        }
        // specify the layout to use when the list of choices appears
        genderAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // apply the adapter to the spinner
        binding.etHolderGender.adapter = genderAdapter

        binding.etHolderGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long) {

                // Keeps the display text and its map key in step. The programmatic setSelection
                // below can also trigger this callback, so the key is derived back from the
                // selected text here.
                selectedGenderValue = binding.etHolderGender.selectedItem.toString()
                genderSpinnerKey = QuestionsAssessment.getKeyFromValue(
                    Engine.getInstance().genderMap,
                    selectedGenderValue
                )
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // With an empty gender, the spinner moves to the current display text's position.
        // Otherwise the given key is stored directly and its index in the gender map is selected.
        // That index matches the adapter position because the adapter was built from the map's
        // values in the same order.
        var spinnerPosition: Int? = genderAdapter?.getPosition(selectedGenderValue)

        if (TextUtils.isEmpty(gender)) {
            spinnerPosition?.let { binding.etHolderGender.setSelection(it) }
        } else {
            genderSpinnerKey = gender
            binding.etHolderGender.setSelection(
                QuestionsAssessment.getIndexFromMap(Engine.getInstance().genderMap, gender))
        }
    }

    private fun updateInsurance() {
        // Every field is sent as typed, empty strings included. Gender comes from genderSpinnerKey
        // rather than the spinner's text.
        val policyHolder = PolicyHolder()
        policyHolder.firstName = binding.etHolderFirstName.text.toString()
        policyHolder.lastName = binding.etLastName.text.toString()
        policyHolder.country = binding.etHolderCountry.text.toString()
        policyHolder.dob = binding.etHolderDob.text.toString()
        policyHolder.gender =  genderSpinnerKey

        policyHolder.address =  binding.etAddress.text.toString()
        policyHolder.city = binding.address1.text.toString()
        policyHolder.state = binding.state.text.toString()
        policyHolder.zipcode = binding.zipcode.text.toString()

        val updateInsuranceReq = UpdateInsuranceReq()
        updateInsuranceReq.policyHolder = policyHolder
        updateInsuranceReq.clinicID = Engine.getInstance().clinicId
        updateInsuranceReq.coPay = coPay
        // The patient id is the engine's email, and memberID repeats subscriberMemberId.
        updateInsuranceReq.patientID = Engine.getInstance().email
        updateInsuranceReq.payerCode = payerCode
        updateInsuranceReq.subscriberMemberID = subscriberMemberId
        updateInsuranceReq.relationshipCode = relationShipCode
        updateInsuranceReq.relationship = relationShipValue
        updateInsuranceReq.memberID = subscriberMemberId
        updateInsuranceReq.payer = payerValue

        // Loading is shown before the call and dismissed in both callbacks.
        Engine.getInstance().showLoading(requireActivity(), Utils.localizedString("kMsgLoading"))
        ServiceHandler(requireContext()).updateInsuranceReq(updateInsuranceReq, object : DataListener<Any> {
            override fun onSuccess(any: Any?) {
                Engine.getInstance().dismissLoading()
                // The activity finishes when the request succeeds, and no result is set. On
                // failure the screen stays open and the error is shown.
                requireActivity().finish()
            }

            override fun onFailure(msg: String?) {
                Engine.getInstance().dismissLoading()
                Toast.makeText(context, Engine.getInstance().
                getLocalizedString("kSomethingWentWrong", msg ?: ""), Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Merges the form into the profile's extraData JSON under insuranceInfo.policyHolder, keeping
     * any other keys already there, and writes the argument strings into insuranceInfo. It then
     * saves the whole profile. Either callback sets RESULT_OK with the merged insuranceInfo JSON
     * as an extra and finishes the activity.
     */
    private fun updateProfile(userProfile: UserProfileNew?) {
        Engine.getInstance().showLoading(requireActivity(),
            Utils.localizedString("kMsgLoading"))

        val jsonObject: JSONObject? = if(userProfile?.extraData != null) {
            JSONObject(userProfile.extraData)
        }else{
            null
        }

        var insuranceInfoObject: JSONObject

        if (jsonObject != null && jsonObject.has("insuranceInfo")) {
            insuranceInfoObject = JSONObject(jsonObject.getString("insuranceInfo"))
        } else {
            insuranceInfoObject = JSONObject("{}")
        }


        var policyHolderObject: JSONObject
        if (insuranceInfoObject.has("policyHolder")) {
            policyHolderObject = JSONObject(insuranceInfoObject.getString("policyHolder"))
        } else {
            policyHolderObject = JSONObject("{}")
        }



        insuranceInfoObject.put("payerCode", payerCode)
        insuranceInfoObject.put("payer", payerValue)
        insuranceInfoObject.put("relationshipCode", relationShipCode)
        insuranceInfoObject.put("relationship", relationShipValue)
        insuranceInfoObject.put("subscriberMemberID", subscriberMemberId)
        insuranceInfoObject.put("coPay", coPay)

        // EditText contents are stored as Editable objects; JSONObject writes any such value as
        // its toString text when serialized.
        policyHolderObject.put("firstName", binding.etHolderFirstName.text)
        policyHolderObject.put("lastName", binding.etLastName.text)
        policyHolderObject.put("gender", genderSpinnerKey)
        binding.etHolderDob.text?.toString()?.let { policyHolderObject.put("dob", it) }
        policyHolderObject.put("address", binding.etAddress.text)
        policyHolderObject.put("city", binding.address1.text)
        policyHolderObject.put("state", binding.state.text)
        policyHolderObject.put("country", binding.etHolderCountry.text)
        policyHolderObject.put("zipcode", binding.zipcode.text)

        insuranceInfoObject.put("policyHolder", policyHolderObject)

        // insuranceInfo is stored as a nested object rather than a string, which setInsuranceData
        // can still read because getString returns its JSON text.
        jsonObject?.put("insuranceInfo", insuranceInfoObject)

        userProfile?.apply {
            userProfile?.extraData = jsonObject.toString()
        }

        ServiceHandler(requireContext()).getNewlyUpdateUserProfile(
            userProfile,
            object : DataListener<Any> {
                override fun onSuccess(any: Any?) {
                    Engine.getInstance().dismissLoading()
                    val intent = Intent()
                    intent.putExtra("success", "")
                    intent.putExtra("insuranceInfo", insuranceInfoObject.toString())
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }

                override fun onFailure(msg: String) {
                    Engine.getInstance().dismissLoading()
                    val intent = Intent()
                    intent.putExtra("success", "")
                    intent.putExtra("insuranceInfo", insuranceInfoObject.toString())
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }

            })
    }

    /**
     * Builds a row of month, day and year wheels inside a MaterialDialog, each wheel taking an
     * equal share of the width. The year wheel runs from 1900 to the current year when
     * checkBackdate is true, else to 2100. Item i means year 1900 + i, so 1980 is item 80.
     */
    protected fun birthDateEntry(checkBackdate: Boolean, calendar: Calendar, title: String) {
        val layout =
            LinearLayout(requireContext())
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.
            MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val drawable = resources.getDrawable(com.jalmeren.jalmeren.oem.R.drawable.gradient_wheel)

        val monthTemp = WheelView(requireContext(), drawable)
        val yearTemp = WheelView(requireContext(), drawable)
        val dayTemp = WheelView(requireContext(), drawable)
        // One listener serves the month and year wheels, because either can change the month's
        // length; the day wheel needs none.
        val listener = OnWheelChangedListener { wheel, oldValue, newValue ->
            updateDays(yearTemp, monthTemp,
                dayTemp, false)
        }

        // The month wheel's starting item comes from the given calendar; Calendar.MONTH is
        // zero-based, matching the order of getMonths.
        val currentMonth = calendar[Calendar.MONTH]
        val m =
            DateArrayAdapter(requireContext(), getMonths(),
                Calendar.getInstance()[Calendar.MONTH])
        m.setItemResource(com.jalmeren.jalmeren.oem.R.layout.wheel_text_item)
        m.setItemTextResource(butterknife.R.id.text)
        monthTemp.setViewAdapter(m)
        monthTemp.layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        monthTemp.currentItem = currentMonth
        monthTemp.addChangingListener(listener)
        layout.addView(monthTemp)

        // Fills the day wheel before any day is selected, so it has items before currentItem is
        // set below.
        updateDays(yearTemp, monthTemp, dayTemp, false)
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Calendar days start at 1 and wheel items at 0, so day 15 becomes item 14.
        dayTemp.currentItem = day - 1
        dayTemp.layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        layout.addView(dayTemp)

        var year: Int
        year = if (checkBackdate) {
            val c = Calendar.getInstance()
            c[Calendar.YEAR]
        } else {
            2100
        }
        // The range 1900 to year inclusive gives year − 1899 items.
        val y = DateNumericAdapter(requireContext(), 1900, year, year - 1900)
        y.setItemResource(com.jalmeren.jalmeren.oem.R.layout.wheel_text_item)
        y.setItemTextResource(butterknife.R.id.text)
        yearTemp.setViewAdapter(y)
        yearTemp.currentItem = calendar[Calendar.YEAR] - 1900
        yearTemp.layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        yearTemp.addChangingListener(listener)
        layout.addView(yearTemp)
        try {
            val dialog = MaterialDialog(requireContext())
            dialog.build(layout, title, object : MaterialDialog.DialogCallback {
                override fun onDialogOkCalled() {
                    val c = Calendar.getInstance()
                    // Sets year, month and day on a calendar that still carries the current time
                    // of day. Items 80, 0 and 0 give 1980-01-01.
                    c[yearTemp.currentItem + 1900, monthTemp.currentItem] = dayTemp.currentItem + 1
                    val now = Calendar.getInstance(Locale.US)
                    // Because c keeps the current time of day, picking today is not later than now
                    // and is accepted. A future date shows the toast and keeps the dialog open.
                    if (checkBackdate && c.timeInMillis > now.timeInMillis) {
                        Utility.showToastMessage(
                            requireContext(),
                            Engine.getInstance().getLocalizedString(
                                "kErrPlsSelectADateInThePast", resources.getString(
                                    com.jalmeren.jalmeren.oem.R.string.specify_birthdate_in_the_future)))
                    } else {
                        handleDateEntry(c)
                       dialog.dismissDialog()
                    }
                }

                override fun onDialogCancelCalled() {
                    dialog.dismissDialog()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sets day 1 before changing year and month, then asks for getActualMaximum. This keeps a day
     * such as 31 from rolling a 30-day month into the next one. The day wheel then holds items 1
     * to maxDays. setText only picks the small or normal item layout.
     */
    fun updateDays(year: WheelView, month: WheelView, day: WheelView, setText: Boolean) {
        val calendar = Calendar.getInstance()
        val today = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year.currentItem + 1900
        calendar[Calendar.MONTH] = month.currentItem
        val maxDays =
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val adapter: DateNumericAdapter
        adapter = if (setText) {
            DateNumericAdapter(requireContext(), 1, maxDays, today - 1)
        } else {
            DateNumericAdapter(requireContext(), 1, maxDays, today - 1)
        }
        if (setText) adapter.setItemResource(com.jalmeren.jalmeren.oem.R.layout.wheel_text_item_small) else adapter.setItemResource(
            com.jalmeren.jalmeren.oem.R.layout.wheel_text_item)
        adapter.setItemTextResource(butterknife.R.id.text)
        // Clamps the selected day to the new month. Day 31 selected while switching to February
        // 1981 gives min(28, 31), item 27.
        val curDay = Math.min(maxDays, day.currentItem + 1)
        day.setViewAdapter(adapter)
        day.setCurrentItem(curDay - 1, true)
    }

    /**
     * Writes yyyy-MM-dd, the pattern the date click handler parses, so reopening the dialog starts
     * at the stored date.
     */
    fun handleDateEntry(calendar: Calendar) {
        binding.etHolderDob.setText(
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Timestamp(calendar.timeInMillis)))
    }

    /**
     * Order must follow Calendar.MONTH numbering, January at index 0, because the wheel index is
     * used directly as the month. Each lookup falls back to the English name.
     */
    fun getMonths(): Array<String> {
        return arrayOf(Engine.getInstance().getLocalizedString("kMonthJanuary", "January"),
            Engine.getInstance().getLocalizedString("kMonthFebruary", "February"),
            Engine.getInstance().getLocalizedString("kMonthMarch", "March"),
            Engine.getInstance().getLocalizedString("kMonthApril", "April"),
            Engine.getInstance().getLocalizedString("kMonthMay", "May"),
            Engine.getInstance().getLocalizedString("kMonthJune", "June"),
            Engine.getInstance().getLocalizedString("kMonthJuly", "July"),
            Engine.getInstance().getLocalizedString("kMonthAugust", "August"),
            Engine.getInstance().getLocalizedString("kMonthSeptember", "September"),
            Engine.getInstance().getLocalizedString("kMonthOctober", "October"),
            Engine.getInstance().getLocalizedString("kMonthNovember", "November"),
            Engine.getInstance().getLocalizedString("kMonthDecember", "December"))
    }

    fun hideKeyboard(aView: View) {
        // The hide request is posted to the view's message queue, so it runs after the current
        // click handling.
        aView.post {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(aView.windowToken, 0)
        }
    }

    /**
     * Only request 201 is handled. A cancelled search leaves the fields unchanged, and an error
     * result only logs its status message when there is one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                Log.i("Address", "Place: " + place.name + ", " + place.id)
                setAddressData(place)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                val status: Status = Autocomplete.getStatusFromIntent(data)
                if(status.statusMessage != null)
                    Log.i("Address", status.statusMessage!!)
            }
        }
    }

    /**
     * Walks the place's address components once, in the order they come, overwriting views as
     * matching types appear. street_number resets the address and route appends to it, so 12 and
     * Main St give 12 Main St; a route with no number is trimmed of its leading space. City takes
     * locality, and takes administrative_area_level_2 only while no city has been set; a later
     * locality still replaces it. State uses the short name of administrative_area_level_1. Types
     * the place lacks leave the matching view's old text.
     */
    private fun setAddressData(place: Place) {

        var address = ""
        var state = ""

        // requireNonNull throws if the place has no address components.
        for (addressComponent in Objects.requireNonNull(place.addressComponents).asList()) {

            if (addressComponent.types.contains("street_number")) {
                address = addressComponent.name
                binding.etAddress.setText(address)
            }

            if (addressComponent.types.contains("route")) {
                address += " " +addressComponent.name
                binding.etAddress.setText(address.trim())
            }
            if (addressComponent.types.contains("locality")) {
                state = addressComponent.name
                binding.address1.setText(state)
            }  else if (TextUtils.isEmpty(state) && addressComponent.types.contains(
                    "administrative_area_level_2")) {
                state = addressComponent.name
                binding.address1.setText(state)
            }
            if (addressComponent.types.contains("administrative_area_level_1")) {
                val saddressState = addressComponent.shortName
                binding.state.setText(saddressState)
            }
            if (addressComponent.types.contains("country")) {
                val saddressCountry = addressComponent.name
                binding.etHolderCountry.setText(saddressCountry)
            }
            if (addressComponent.types.contains("postal_code")) {
                val saddressZip = addressComponent.name
                binding.zipcode.setText(saddressZip)
            }

        }
        Log.e("", "")
    }


    /**
     * Reformats yyyy-MM-dd as MM/dd/yyyy, so 1980-01-15 becomes 01/15/1980. Text that fails to
     * parse is returned unchanged. Both formats use the default locale.
     */
    fun convertToRequiredFormat(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val outputFormat = SimpleDateFormat("MM/dd/yyyy")

        var result = ""

        result = try {
            val tempDate = inputFormat.parse(date)
            outputFormat.format(tempDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            date
        }

       return result
    }

}
