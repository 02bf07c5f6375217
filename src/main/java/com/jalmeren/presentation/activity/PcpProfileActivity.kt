/*
 * Edits the PCP contact details stored inside a user profile. onCreate binds the layout, sets
 * localized labels and the toolbar, fills the form from the profile passed in the launching
 * intent, then attaches click handlers. The address search icon opens Places autocomplete with
 * request 202, and its chosen place fills the address, city, state, country and zip fields. The
 * state field opens the CountryState picker with request 594, but only when the country text reads
 * "United States". Save builds a Pcp from the form, sends it as JSON in a local broadcast and
 * closes the screen.
 */
package com.jalmeren.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalmeren.data.model.request.Pcp
import com.jalmeren.jalmeren.CountryState
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityPcpProfileBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson

class PcpProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPcpProfileBinding
    /**
     * Holds the nested JSON text from profile.extraData, which is decoded into profileExtraData in
     * a second step.
     */
    private var profileExtraDataAsString: String? = null
    private var profileExtraData: UserProfileNew.ExtraData? = null
    private var profile: UserProfileNew? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before any helper below touches it, or
        // they throw UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pcp_profile)
        setSupportActionBar(binding.tbPcpProfile.phrToolbar)
        setLabels()
        // setup toolbar
        setUpToolbar()
        getIntentValue()
        clickListeners()
    }

    private fun setLabels() {
        // Each label's text comes from Engine by the given key, not from the layout.
        Engine.getInstance().setLanguageForTextView(binding.tvTitleAddress, "kAddress")
        Engine.getInstance().setLanguageForTextView(binding.txtCity, "kCity")
        Engine.getInstance().setLanguageForTextView(binding.txtState, "kState")
        Engine.getInstance().setLanguageForTextView(binding.txtZibCode, "kZipCode")
        Engine.getInstance().setLanguageForTextView(binding.txtCountry, "kCountry")
        Engine.getInstance().setLanguageForTextView(binding.tvTitlePhone, "kCellNumber")
        Engine.getInstance().setLanguageForTextView(binding.tvTitleEmail, "kEmail")
    }
    private fun clickListeners() {
        binding.etState.setOnClickListener {
            // The comparison is exact text, so any other country, or a differently spelled one,
            // leaves the click doing nothing. The picked state comes back in onActivityResult
            // under code 594.
            if (binding.etCountry.text.toString() == "United States") {
                startActivityForResult(
                    Intent(this, CountryState::class.java).putExtra("isState", true),
                    594
                )
            }
        }
        // ADDRESS_COMPONENTS must stay in this list because setAddressDataForPCPUser reads
        // place.addressComponents with !!. Code 202 routes the result in onActivityResult.
        binding.ivSearchAddress.setOnClickListener {
            // Set the fields to specify which types of place data to return.
            val fields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS
            )

            // Start the autocomplete intent.
            startActivityForResult(
                Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields
                ).setTypeFilter(TypeFilter.ADDRESS).build(this), 202
            )
        }
        // Closes without broadcasting, so edits are discarded, the same as the Cancel text.
        binding.tbPcpProfile.ivStartIcon1.setOnClickListener {
            finish()
        }
        // Blank fields become "" so the Pcp never gets nulls. Phone falls back to "0" so toLong()
        // has a number when the field is empty: an empty phone is saved as 0.
        binding.tbPcpProfile.tvEndText1.setOnClickListener {
            val pcpFax =
                if (!TextUtils.isEmpty(binding.etFax.text)) binding.etFax.text.toString() else ""
            val pcpAddress =
                if (!TextUtils.isEmpty(binding.etAddress.text)) binding.etAddress.text.toString() else ""
            val pcpEmail =
                if (!TextUtils.isEmpty(binding.etEmail.text)) binding.etEmail.text.toString() else ""
            val pcpCity =
                if (!TextUtils.isEmpty(binding.etCity.text)) binding.etCity.text.toString() else ""
            val pcpState =
                if (!TextUtils.isEmpty(binding.etState.text)) binding.etState.text.toString() else ""
            val pcpZipcode =
                if (!TextUtils.isEmpty(binding.etZipCode.text)) binding.etZipCode.text.toString() else ""
            val pcpCountry =
                if (!TextUtils.isEmpty(binding.etCountry.text)) binding.etCountry.text.toString() else ""
            val pcpPhone =
                if (!TextUtils.isEmpty(binding.etPhone.text.toString())) binding.etPhone.text.toString() else "0"
            val name =
                if (!TextUtils.isEmpty(binding.etName.text.toString())) binding.etName.text.toString() else ""
            // Arguments are positional: name, phone, fax, address, email, city, state, zipcode.
            val pcp = Pcp(name, pcpPhone.toLong(), pcpFax, pcpAddress, pcpEmail, pcpCity, pcpState, pcpZipcode)

            // No setResult is used, so the caller learns of the update only through a receiver for
            // this action, which gets the Pcp JSON under "resultKey".
            val intent = Intent("com.jalmeren.jalmeren.oem.PCP_UPDATE")
            intent.putExtra("resultKey", Gson().toJson(pcp))
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            finish()
        }


    }

    private fun setUpToolbar() {
        // setup toolbar specs
        with(binding.tbPcpProfile) {
            // Only the second start text is shown, as Cancel. The end text becomes Save through
            // Utils, and its click handler is set in clickListeners.
            tvToolbarTitle.setText("PCP")
            tvStartText1.visibility = View.GONE
            tvStartText1.setText("")
            tvStartText2.visibility = View.VISIBLE
            tvStartText2.setText("Cancel")
            tvStartText2.setOnClickListener {
                finish()
            }
        }
        Utils.setUpEndText1(binding.tbPcpProfile, 0, "Save", R.color.white)
    }

    /**
     * Decoding happens in two stages: the "PROFILE_DATA_FOR_PCP" extra becomes a UserProfileNew,
     * and its extraData string is decoded again into ExtraData. A missing or empty extra leaves
     * profile null, so every field stays empty.
     */
    private fun getIntentValue() {
        val bundle = intent.extras
        val profileData = bundle?.getString("PROFILE_DATA_FOR_PCP")
        if (!TextUtils.isEmpty(profileData)) {
            profile  = Gson().fromJson(profileData, UserProfileNew::class.java)
        }
        profileExtraDataAsString = profile?.extraData
        profileExtraDataAsString?.let {
            profileExtraData  = Gson().fromJson(profileExtraDataAsString, UserProfileNew.ExtraData::class.java)
        }
        profileExtraData?.let {
            val pcp = profileExtraData?.pcp
            pcp?.let {
                binding  .etName.setText(pcp.name)
                // phone is converted with toString(), so a saved 0 shows as "0".
                binding  .etPhone.setText(pcp.phone.toString())
                binding  .etFax.setText(pcp.fax)
                binding  .etEmail.setText(pcp.email)
                binding  .etAddress.setText(pcp.address)
                binding  .etCity.setText(pcp.city)
                binding  .etZipCode.setText(pcp.zipcode)
                // Country comes from the top-level profile rather than from pcp, and Save does not
                // put it into the Pcp.
                binding  .etCountry.setText(profile?.country ?: "")
                binding  .etState.setText(pcp.state)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK fills the form. RESULT_ERROR just logs the status, and a cancelled search
        // changes nothing.
        if (requestCode == 202) {
            // Check that the result was successful.
            if (resultCode == AppCompatActivity.RESULT_OK) {
                data?.let {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    Log.i("Address", "Place: " + place.name + ", " + place.id)
                    setAddressDataForPCPUser(place)

                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                data?.let {
                    val status = Autocomplete.getStatusFromIntent(data)
                    Log.i("Address", status.statusMessage ?: "")
                }
            }
        }
        else if (requestCode == 594) {
            // A missing or empty "state" extra keeps whatever the field already held.
            if (data != null && data.hasExtra("state")) {
                if (data!!.getStringExtra("state") != "") {
                    binding.etState.setText(data.getStringExtra("state"))
                }
            }
        }
    }

    /**
     * Each component can set several fields, and a later component overwrites an earlier one for
     * the same field.
     */
    private fun setAddressDataForPCPUser(place: Place) {
        var bnew = ""
        // The address text relies on street_number coming before route in the list: "12" then
        // "Main St" gives "12 Main St". A route without a number gives " Main St", which trim
        // turns into "Main St".
        for (component in place.addressComponents!!.asList()) {
            if (component.types.contains("street_number")) {
                bnew = component.name
                binding.etAddress.setText(bnew)
            }
            if (component.types.contains("route")) {
                bnew += " " + component.name
                binding.etAddress.setText(bnew.trim { it <= ' ' })
            }
            // Within one component, locality wins over sublocality, which wins over
            // sublocality_level_1.
            if (component.types.contains("locality")) {
                val areaFullName = component.name
                binding.etCity.setText(areaFullName)
            } else if (component.types.contains("sublocality")) {
                val areaFullName = component.name
                binding.etCity.setText(areaFullName)
            } else if (component.types.contains("sublocality_level_1")) {
                val areaFullName = component.name
                binding.etCity.setText(areaFullName)
            }
            if (component.types.contains("administrative_area_level_1")) {
                // State uses shortName while country uses the full name. That full name is what
                // the "United States" check on etState compares against.
                val stateShortName = component.shortName
                binding.etState.setText(stateShortName)
            }
            if (component.types.contains("country")) {
                val countryName = component.name
                binding.etCountry.setText(countryName)
            }
            if (component.types.contains("postal_code")) {
                val zipCode = component.name
                binding.etZipCode.setText(zipCode)
            }
        }
        Log.e("", "")
    }
}
