/*
 * Shows and edits a patient's insurance record on one screen: it loads the stored record, lets the
 * user pick a payer and a subscriber relationship, checks coverage through a verifier using the
 * SSN, and saves the result back. onCreateView fills the relationship spinner, sets the labels and
 * starts the insurance fetch. The fetch callback fills the fields and only then sets up the payer
 * spinner. payerKey and relationShipSpinnerKey hold the currently chosen map keys: the fetch,
 * verify and picker callbacks overwrite them, and updateInsurance reads them when saving.
 * insuranceData must be assigned by a successful fetch before the verify callback or a save
 * touches it.
 */
package com.jalmeren.jalmeren.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment
import com.jalmeren.jalmeren.model.InsuranceReq
import com.jalmeren.jalmeren.model.PatientInsurance
import com.jalmeren.jalmeren.model.UpdateInsuranceReq
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentNewInsuranceBinding
import com.jalmeren.jalmeren.utils.BackgroundWavelandVerifier
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.InsuranceRes
import com.jalmeren.jalmeren.views.phr.Utils
import com.skydoves.powerspinner.SpinnerGravity
import org.json.JSONObject

class NewInsuranceFragment : Fragment() {
    /**
     * Assigned in onCreateView; every helper below reads it, so none of them may run before
     * inflation.
     */
    lateinit var binding: FragmentNewInsuranceBinding
    var profile: UserProfileNew? = null
    var payersSpinner: AppCompatSpinner? = null
    /**
     * Begins as the first key of payersCodeMap. It is later replaced by the stored payer code, the
     * verifier's payerId or the picker's choice, and is sent as payerCode on save. It becomes ""
     * when Verify is pressed while the payer spinner text is empty.
     */
    var payerKey =
        QuestionsAssessment.firstKey(Engine.getInstance().payersCodeMap) //It contains keys of the payers that user selected
    var payerAdapter: ArrayAdapter<CharSequence>? = null
    var realtionAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * Key in relationshipMap for the chosen relationship, sent as relationshipCode on save; the
     * spinner listener keeps it in step with selectedRelationValue.
     */
    var relationShipSpinnerKey =
        QuestionsAssessment.firstKey(Engine.getInstance().relationshipMap) //It contains keys of relation ship values of user
    /**
     * Assigned only in getPatientInsurance's success callback. The verified branch of
     * getVerifySSN, showInsuranceVerified and updateInsurance read or write it, so they throw if
     * that fetch has not succeeded.
     */
    private lateinit var insuranceData: PatientInsurance
    private var insuranceVerifyData: JSONObject? = null
    var selectedPayerValue =
        QuestionsAssessment.getFirstValueFromMap(Engine.getInstance().payersCodeMap)
    /**
     * Display text of the chosen relationship, sent as relationship on save.
     */
    var selectedRelationValue =
        QuestionsAssessment.getFirstValueFromMap(Engine.getInstance().relationshipMap)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewInsuranceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Built before the fetch starts, so the spinner already sits on "Self" when setInsurance
        // later selects a stored code.
        setRelationShipSpinner("")

        // initial starts the network fetch; the click listeners are attached right after it,
        // without waiting for the result.
        initial()
        onclick()


        return binding.root

    }

    /**
     * Sets the localized labels and hides tvSkiip, so saving is offered only after a verified
     * result. It then starts the record fetch and hides tvSkip when the host activity was opened
     * with fromProfile set to true.
     */
    private fun initial() {
        binding.apply {
            tvSkiip.visibility = View.GONE
            tvSkiip.text = Engine.getInstance().setLanguageValue("kNext")
            tvMainTitle.text = Engine.getInstance().setLanguageValue("kInsurance")
            tvSsn.text = Engine.getInstance().setLanguageValue("kSSN")
            btnVerify.text = Engine.getInstance().setLanguageValue("kVerify")
        }
        getPatientInsurance()

        // A missing extra counts as false, so tvSkip stays visible.
        val fromProfile = requireActivity().intent.getBooleanExtra("fromProfile", false)
        binding.tvSkip.visibility = if (fromProfile) View.GONE else View.VISIBLE

    }

    private fun onclick() {
        binding.apply {
            btnVerify.setOnClickListener {
                // The payer check uses the spinner's text, not payerKey; empty text aborts and
                // also clears payerKey.
                if (binding.spinnerPayers.text.isNullOrEmpty()) {
                    Engine.getInstance().iosLikeAlert(requireContext(), "Select the payer")
                    payerKey = ""
                } else {
                    // The SSN is optional: empty text passes. Otherwise the trimmed length must be
                    // exactly 9, so "12345678" is rejected. "   " is also rejected, because it is
                    // not empty but trims to length 0.
                    val isSsnVerified = etSSn.text?.trim()?.length == 9
                    if (!TextUtils.isEmpty(etSSn.text) && !isSsnVerified) {
                        Engine.getInstance().iosLikeAlert(requireContext(), "Enter the valid Ssn Number")
                        return@setOnClickListener
                    }
                    getVerifySSN()
                }
            }

            // Navigating up and then finishing closes the whole host activity, not just this
            // destination.
            ivBackArrow.setOnClickListener {
                findNavController().navigateUp()
                requireActivity().finish()
            }

            // tvSkiip is visible only after a verified result, and it is the only path to a save.
            tvSkiip.setOnClickListener {
                updateInsurance()
            }

            // Returns RESULT_OK with an empty intent and backs out without saving anything.
            tvSkip.setOnClickListener {
                val intent = Intent()
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().onBackPressed()
            }

        }

    }

    /**
     * Shows the loader and asks the verifier using the SSN, the current payerKey and the policy id
     * field. The listener then redraws the form for the verified or the not-verified case.
     */
    private fun getVerifySSN() {
        Engine.getInstance().showLoading(requireActivity(), Utils.localizedString("kMsgLoading"))
        val patienListFetcher =
            BackgroundWavelandVerifier.newInstance(object : BackgroundWavelandVerifier.OnDatLoadedListener {
                override fun onInsuranceResponseReceived(insuranceRes: InsuranceRes) {
                    // payerKey is taken from the response in both branches, so a later save sends
                    // the verifier's payer code.
                    payerKey = insuranceRes.payerId
                    val isInsuranceVerified = insuranceRes.isInsuranceVerified
                    if (isInsuranceVerified) {
                        binding.tvSkiip.visibility = View.VISIBLE
                        binding.etPayerName.setText(insuranceRes.payerName)
                        // Stored in insuranceData so that updateInsurance sends the verified payer
                        // name.
                        insuranceData.payer = insuranceRes.payerName
                        binding.etPayerName.visibility = View.VISIBLE
                        binding.tvPayer.visibility = View.VISIBLE
                        binding.etPolicyId.setText(insuranceRes.memberId)
                        binding.etGroupId.setText(insuranceRes.groupId)
                        binding.tvInsuranceVerified.visibility = View.VISIBLE
                        binding.tvInsuranceVerified.setBackground(
                            ResourcesCompat.getDrawable(
                                binding.tvInsuranceVerified.getResources(),
                                R.drawable.shape_insurance_state_verified,
                                null
                            )
                        )
                        binding.tvInsuranceVerified.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.white
                            )
                        )
                        binding.tvInsuranceVerified.visibility = View.VISIBLE
                        binding.tvInsuranceVerified.text =
                            Engine.getInstance().setLanguageValue("kInsuranceVerified")
                    } else {
                        // Not verified: tvSkiip is hidden, which blocks saving, and the payer,
                        // policy and group fields are cleared.
                        binding.tvSkiip.visibility = View.GONE
                        binding.etPayerName.visibility = View.VISIBLE
                        binding.tvPayer.visibility = View.VISIBLE
                        binding.etPayerName.setText("")
                        binding.etPolicyId.setText("")
                        binding.etGroupId.setText("")
                        binding.tvInsuranceVerified.setBackground(
                            ResourcesCompat.getDrawable(
                                binding.tvInsuranceVerified.getResources(),
                                R.drawable.shape_insurance_state,
                                null
                            )
                        )
                        binding.tvInsuranceVerified.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.white
                            )
                        )
                        // An empty rejectedReason hides the badge, so the kInsuranceNotFound text
                        // set below is not shown. A non-empty reason is shown as the badge text.
                        binding.tvInsuranceVerified.visibility =
                            if (insuranceRes.rejectedReason.length == 0) View.GONE else View.VISIBLE
                        binding.tvInsuranceVerified.text =
                            if (insuranceRes.rejectedReason.length == 0) Engine.getInstance()
                                .setLanguageValue("kInsuranceNotFound") else insuranceRes.rejectedReason
                    }
                }


            })
        // The policy id field is the one the verified branch fills from memberId, so a repeated
        // check sends the previously returned member id.
        patienListFetcher.verifyInsuranceBySsn(
            binding.etSSn.getText().toString(),
            payerKey,
            binding.etPolicyId.getText().toString()
        )
    }

    /**
     * Builds UpdateInsuranceReq from the form fields and the held keys, with patientID set to
     * Engine's email and policyHolder and payer taken from insuranceData. It then posts the
     * request through ServiceHandler.
     */
    private fun updateInsurance() {
        // A null key is sent and stored as an empty string.
        if (payerKey == null)
            payerKey = ""
        val updateInsuranceReq = UpdateInsuranceReq()
        updateInsuranceReq.policyHolder = insuranceData.policyHolder
        updateInsuranceReq.clinicID = Engine.getInstance().clinicId
        updateInsuranceReq.coPay = binding.etValueCopay.text.toString()
        updateInsuranceReq.patientID = Engine.getInstance().email
        updateInsuranceReq.payerCode = payerKey
        // Engine records the payer code before the request runs, so it keeps the new code even
        // when the save fails.
        Engine.getInstance().setPayerInsuranceCode(payerKey)
        // subscriberMemberID comes from etMemberId and memberID from etPolicyId, matching how
        // setInsurance fills those fields.
        updateInsuranceReq.subscriberMemberID = binding.etMemberId.text.toString()
        updateInsuranceReq.relationshipCode = relationShipSpinnerKey
        updateInsuranceReq.relationship = selectedRelationValue
        updateInsuranceReq.memberID = binding.etPolicyId.text.toString()
        updateInsuranceReq.groupID = binding.etGroupId.text.toString()
        updateInsuranceReq.payer = insuranceData.payer

        Engine.getInstance().showLoading(requireActivity(), Utils.localizedString("kMsgLoading"))
        val patienListFetcher = ServiceHandler(requireContext())
        patienListFetcher.updateInsuranceReq(
            updateInsuranceReq,
            object : DataListener<Any?> {
                // Success closes the activity; a failure shows the error and keeps the screen
                // open.
                override fun onSuccess(data: Any?) {
                    Engine.getInstance().dismissLoading()
                    requireActivity().finish()

                }

                override fun onFailure(errorMsg: String) {
                    Engine.getInstance().dismissLoading()
                    Engine.getInstance().iosLikeAlert(requireContext(), errorMsg)
                }
            })
    }


    /**
     * Fetches the record by Engine's email. On success it casts the data to PatientInsurance,
     * keeps it in insuranceData and fills the form.
     */
    private fun getPatientInsurance() {
        Engine.getInstance()
            .showLoading(requireActivity(), Utils.localizedString("kMsgLoading"))
        val patienListFetcher = ServiceHandler(requireContext())
        patienListFetcher.getPatientInsurance(
            InsuranceReq(Engine.getInstance().email),
            object : DataListener<Any?> {
                override fun onSuccess(data: Any?) {
                    Engine.getInstance().dismissLoading()
                    // Any other payload type makes this cast throw.
                    insuranceData = data as PatientInsurance
                    setInsurance(insuranceData)
                    // setPayerSpinner calls requireContext, so it runs only while the fragment is
                    // still attached; setInsurance above runs either way.
                    if (isAdded) {
                        setPayerSpinner()
                    }
                }

                // On failure insuranceData stays unassigned and the form keeps its defaults.
                override fun onFailure(errorMsg: String) {
                    Engine.getInstance().dismissLoading()
                }
            })
    }

    /**
     * Fetches the profile by Engine's user_iD and fills the form from the JSON string in its
     * extraData.
     */
    fun getProfileDetails() {
        Engine.getInstance().showLoading(requireActivity(), Utils.localizedString("kMsgLoading"))
        val patienListFetcher = ServiceHandler(requireContext())
        patienListFetcher.getProfileDetails(Engine.getInstance().user_iD, object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                Engine.getInstance().dismissLoading()
                profile = data as UserProfileNew
                val insuranceObject: String? = profile?.extraData
                setInsuranceData(insuranceObject)
            }

            override fun onFailure(errorMsg: String) {
                Engine.getInstance().dismissLoading()
            }
        })
    }

    /**
     * Copies a fetched PatientInsurance into the held keys and the fields, then picks the verified
     * or not-verified look.
     */
    private fun setInsurance(patientInsurance: PatientInsurance) {
        payerKey = patientInsurance.payerCode
        // getIndexFromMap returns -1 when the code is not one of the map's keys.
        payersSpinner?.setSelection(getIndexFromMap(Engine.getInstance().payersCodeMap, patientInsurance.payerCode))
        binding.etPayerName.setText(patientInsurance.payer)
        binding.etGroupId.setText(patientInsurance.groupID)
        binding.etPolicyId.setText(patientInsurance.memberID)
        val relationshipCode = patientInsurance.relationshipCode
        // A record with no relationship has the model's default "" (no map key, so no position).
        if (!relationshipCode.isNullOrEmpty()) {
            // Any code other than "2" or "3" hides the member id field and its title.
            updateOptionBasedOnSubscriberType(relationshipCode)
            relationShipSpinnerKey = relationshipCode
            binding.spinnerSubscriberRelationship.setSelection(
                getIndexFromMap(
                    Engine.getInstance().relationshipMap,
                    relationshipCode
                )
            )
        }
        binding.etMemberId.setText(patientInsurance.subscriberMemberID)
        binding.etValueCopay.setText(patientInsurance.coPay)


        // Both groupID and memberID must be non-null here, or the !! throws. The verified look
        // appears only if both are non-empty and are not the text "null"; otherwise
        // showInsuranceVerified just hides the badge.
        if (payerKey != null) {
            showInsuranceVerified(patientInsurance.groupID!!, patientInsurance.memberID!!)
        } else {
            showNotVerifiedLayout(Engine.getInstance().setLanguageValue("kInsuranceNotFound"))
        }
    }

    /**
     * extraData holds JSON whose "insuranceInfo" value is itself a JSON string, so it is parsed
     * twice. Any exception, such as a missing key or bad JSON, is printed. Fields already set
     * before the failure keep their new values.
     */
    private fun setInsuranceData(extraData: String?) {
        var insuranceObject: JSONObject? = null
        try {
            insuranceObject = JSONObject(extraData)
            val jsonObject = JSONObject(insuranceObject.getString("insuranceInfo"))
            // For a JSON null, getString returns the text "null", so that text is treated as
            // missing. The payer code must also be non-empty.
            if (jsonObject.has("payerCode") && jsonObject.getString("payerCode") != null
                && !(jsonObject.getString("payerCode") == "null") && !TextUtils.isEmpty(
                    jsonObject.getString("payerCode")
                )
            ) {
                payerKey = jsonObject.getString("payerCode")
                payersSpinner?.setSelection(
                    getIndexFromMap(
                        Engine.getInstance().payersCodeMap,
                        jsonObject.getString("payerCode")
                    )
                )

                Log.e("", "")
            }

            // Here subscriberMemberID fills etPolicyId and memberID fills etMemberId, the reverse
            // of the mapping in setInsurance.
            if (jsonObject.has("subscriberMemberID") && jsonObject.getString("subscriberMemberID") != null
                && !(jsonObject.getString("subscriberMemberID") == "null")
            ) {
                binding.etPolicyId.setText(jsonObject.getString("subscriberMemberID"))

            } else {
                binding.etPolicyId.setText("")
            }

            if (jsonObject.has("relationshipCode") && jsonObject.getString("relationshipCode") != null
                && !(jsonObject.getString("relationshipCode") == "null") && !TextUtils.isEmpty(
                    jsonObject.getString(
                        "relationshipCode"
                    )
                )
            ) {
                val relationShipCode = jsonObject.getString("relationshipCode")
                updateOptionBasedOnSubscriberType(relationShipCode)
                relationShipSpinnerKey = relationShipCode

                binding.spinnerSubscriberRelationship.setSelection(
                    getIndexFromMap(
                        Engine.getInstance().relationshipMap,
                        relationShipCode
                    )
                )

                Log.e("", "")
            } else {
                // With no usable relationship code, "" takes the else branch and hides the member
                // id field.
                updateOptionBasedOnSubscriberType("")
            }

            if (jsonObject.has("memberID") && jsonObject.getString("memberID") != null
                && !(jsonObject.getString("memberID") == "null")
            ) {
                binding.etMemberId.setText(jsonObject.getString("memberID"))

            } else {
                binding.etMemberId.setText("")
            }

            // Like the member ids, a missing key or the text "null" clears the field.
            if (jsonObject.has("coPay") && jsonObject.getString("coPay") != null
                && !(jsonObject.getString("coPay") == "null")
            ) {
                binding.etValueCopay.setText(jsonObject.getString("coPay"))

            } else {
                binding.etValueCopay.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the key's position in the map's key iteration order, which is the same order the
     * spinners list the values in. For keys [A, B, C], B gives 1; a missing key gives -1.
     */
    fun <K, V> getIndexFromMap(map: Map<K, V>, key: K): Int {
        return ArrayList(map.keys).indexOf(key)
    }

    /**
     * Styles the payer spinner and loads the payer names. A tap opens InsuranceDropDown instead of
     * the spinner's own list. The picked name is shown and mapped back to its key in
     * payersCodeMap.
     */
    private fun setPayerSpinner() {
        binding.apply {
            spinnerPayers.spinnerPopupHeight = 1000
            spinnerPayers.spinnerItemHeight = 190
            spinnerPayers.arrowPadding = 8
            spinnerPayers.arrowAnimate = true
            spinnerPayers.arrowAnimationDuration = 200L
            spinnerPayers.arrowGravity = SpinnerGravity.END
            spinnerPayers.arrowTint = ContextCompat.getColor(requireContext(), R.color.grey)
            // Items are payersCodeMap values in the map's iteration order.
            spinnerPayers.setItems(Engine.getInstance().payersCodeMap.values.toTypedArray().toList())
            spinnerPayers.setOnClickListener {
                InsuranceDropDown.newInstance(object : InsuranceDropDown.OnInsuranceSelectedListener{
                    override fun onInsurancePayerSelected(payerName: String?) {
                        spinnerPayers.text = payerName
                        payerKey = QuestionsAssessment.getKeyFromValue(
                            Engine.getInstance().payersCodeMap,
                            payerName
                        )
                    }

                }).show(requireActivity().supportFragmentManager, "insurance")
            }
        }

    }

    /**
     * Builds an adapter over the relationshipMap values, with white dropdown rows and black text.
     * Its listener keeps selectedRelationValue and relationShipSpinnerKey aligned with the shown
     * item.
     */
    private fun setRelationShipSpinner(relation: String?) {
        realtionAdapter = object : ArrayAdapter<CharSequence>(
            requireContext(),
            R.layout.custom_spinner_item,
            Engine.getInstance().relationshipMap.values.toTypedArray<CharSequence>()
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // Reuses the stock dropdown row and only recolours its background and
                // android.R.id.text1.
                val view = super.getDropDownView(position, convertView, parent)
                view.setBackgroundColor(Color.WHITE)
                val textView = view.findViewById<TextView>(android.R.id.text1)
                textView.setTextColor(Color.BLACK)
                return view
            }
        }


        realtionAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSubscriberRelationship.setAdapter(realtionAdapter)
        binding.spinnerSubscriberRelationship.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Runs for user picks and also after the programmatic setSelection calls, so
                    // the key follows selections made in setInsurance and setInsuranceData.
                    selectedRelationValue =
                        binding.spinnerSubscriberRelationship.getSelectedItem().toString()
                    relationShipSpinnerKey = QuestionsAssessment.getKeyFromValue(
                        Engine.getInstance().relationshipMap,
                        selectedRelationValue
                    )
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }
        // Looks up the entry whose display text is exactly "Self".
        val defaultSpinner = realtionAdapter?.getPosition("Self")
        if (defaultSpinner != null) binding.spinnerSubscriberRelationship.setSelection(
            defaultSpinner
        )


        // An empty relation, as passed from onCreateView, reapplies the "Self" default. Otherwise
        // relation is treated as a map key: it is stored and its index is selected.
        if (TextUtils.isEmpty(relation)) {
            if (defaultSpinner != null) binding.spinnerSubscriberRelationship.setSelection(
                defaultSpinner
            )
        } else {
            relationShipSpinnerKey = relation!!
            binding.spinnerSubscriberRelationship.setSelection(
                QuestionsAssessment.getIndexFromMap(
                    Engine.getInstance().relationshipMap, relation
                )
            )
        }


    }

    /**
     * Code "2" sets the spouse title and "3" the child title; any other code, including "", hides
     * the member id field and its title. Only the else branch changes visibility; the "2" and "3"
     * branches change only the title text.
     */
    private fun updateOptionBasedOnSubscriberType(relationShipSpinnerKey: String) {
        if (relationShipSpinnerKey == "2") {
            binding.tvMemberTitle.text = Utils.localizedString("kSpouseMemberId")
        } else if (relationShipSpinnerKey == "3") {
            binding.tvMemberTitle.text = Utils.localizedString("kChildMemberId")
        } else {
            binding.etMemberId.visibility = View.GONE
            binding.tvMemberTitle.visibility = View.GONE
        }
    }

    /**
     * Uses the same verified look as a successful check and reads the payer name from
     * insuranceData. It applies only when both ids are non-empty and not the text "null";
     * otherwise it just hides the badge.
     */
    private fun showInsuranceVerified(groupId: String, memberId: String) {
        if (groupId.length > 0 && memberId.length > 0 && !(groupId == "null") && !(memberId == "null")) {
            binding.tvSkiip.visibility = View.VISIBLE
            binding.etPayerName.setText(insuranceData.payer)
            binding.etPayerName.visibility = View.VISIBLE
            binding.tvPayer.visibility = View.VISIBLE
            binding.etPolicyId.setText(memberId)
            binding.etGroupId.setText(groupId)
            binding.tvInsuranceVerified.visibility = View.VISIBLE
            binding.tvInsuranceVerified.setBackground(
                ResourcesCompat.getDrawable(
                    binding.tvInsuranceVerified.getResources(),
                    R.drawable.shape_insurance_state_verified,
                    null
                )
            )
            binding.tvInsuranceVerified.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
            binding.tvInsuranceVerified.visibility = View.VISIBLE
            binding.tvInsuranceVerified.text =
                Engine.getInstance().setLanguageValue("kInsuranceVerified")
        } else {
            binding.tvInsuranceVerified.visibility = View.GONE
        }
    }

    /**
     * Shows the not-verified look: tvSkiip is hidden and the payer, policy and group fields are
     * cleared. A null reason throws at the !!, and an empty reason shows kInsuranceNotFound.
     */
    private fun showNotVerifiedLayout(reason: String?) {
        binding.tvSkiip.visibility = View.GONE
        binding.etPayerName.setText("")
        binding.etPayerName.visibility = View.VISIBLE
        binding.tvPayer.visibility = View.VISIBLE
        binding.etPolicyId.setText("")
        binding.etGroupId.setText("")
        binding.tvInsuranceVerified.visibility = View.VISIBLE
        binding.tvInsuranceVerified.setBackground(
            ResourcesCompat.getDrawable(
                binding.tvInsuranceVerified.getResources(),
                R.drawable.shape_insurance_state,
                null
            )
        )
        binding.tvInsuranceVerified.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.white
            )
        )
        binding.tvInsuranceVerified.visibility = View.VISIBLE
        binding.tvInsuranceVerified.text = if (reason!!.isEmpty()) Engine.getInstance()
            .setLanguageValue("kInsuranceNotFound") else reason
    }

}
