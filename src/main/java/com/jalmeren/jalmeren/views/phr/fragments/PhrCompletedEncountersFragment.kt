/*
 * Lists a user's encounters (visits) in a RecyclerView, either as a history list or filtered by
 * one of three status tabs, with the data fetched through two view models. Arguments read during
 * view creation pick the mode. Encounter history loads the history list with tabs hidden, isMHC
 * loads only completed encounters with tabs hidden, and otherwise the pending tab loads and the
 * tabs switch status. Replies arrive through LiveData observed in setObserve, are sorted newest
 * first, handed to the adapter, and toggle the empty-state text. Tapping a row either opens a
 * documents dialog built from the encounter's extra JSON (isMHC) or opens the encounter details
 * page in a web view.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.activities.WebViewcustom
import com.jalmeren.jalmeren.model.EncounterCreateApi
import com.jalmeren.jalmeren.model.Encounterhistory
import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrCompletedEncountersBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrEncountersAdapter
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the adapter's item listener, so row taps come back through clickItem; this fragment
 * is passed to the adapter for both of its constructor arguments.
 */
@AndroidEntryPoint
class PhrCompletedEncountersFragment : Hilt_PhrCompletedEncountersFragment(),
    GenericItemListener<Encounters.EncounterList> {

    /**
     * Scoped to this fragment; it runs the encounter requests and exposes loading, error and
     * result LiveData.
     */
    private val viewModel: PhrCompletedEncountersViewModel by viewModels()

    /**
     * Shared with the host activity; it supplies patientId, the isFromPatientInteraction and
     * isEncounterHistory flags, and the getEncounter reload trigger.
     */
    private val activityViewModel: PhrViewModel by activityViewModels()

    /**
     * Created on first use in onViewCreated, and the same instance then receives every list,
     * whichever tab it came from.
     */
    private val adapter by lazy { PhrEncountersAdapter(this, this) }

    @Inject
    lateinit var engine: Engine

    private lateinit var binding: FragmentPhrCompletedEncountersBinding
    /**
     * Tab codes: they choose the status and state numbers sent in getEncounters and are matched
     * against the code paired with each list reply.
     */
    private val PENDING = 0
    private val FOLLOWUP = 1
    private val COMPLETED = 2
    /**
     * Last list received for each tab; each reply replaces only the list for its code.
     */
    var pendingList: List<Encounters.EncounterList> = ArrayList()
    var followUpList: List<Encounters.EncounterList> = ArrayList()
    var completedList: List<Encounters.EncounterList> = ArrayList()
    /**
     * Maps a lowercase document name to its link for the documents dialog; it is cleared before
     * each dialog is built.
     */
    private var webLink = HashMap<String, String>()
    private var isMHC = false
    /**
     * Options shown in the documents dialog; Assessment is always first, and the list is reset on
     * every row tap in isMHC mode.
     */
    private var encounterDocumentOptions = mutableListOf(Utils.localizedString("kAssessment"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrCompletedEncountersBinding.inflate(inflater)

        // When opened from patient interaction, back presses go to onDestroy, whose finish() call
        // closes the host activity.
        if (activityViewModel.isFromPatientInteraction) {
            requireActivity().onBackPressedDispatcher.addCallback(
                object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onDestroy()
                    }
                })
        }
        // Only the exact resource value "true" switches the title to the custom colour; any other
        // value keeps the default.
        val setCustomColor = resources.getString(R.string.setCustomColor) == "true"
        if (setCustomColor)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.custom_txt_color
                )
            )
        // Loading starts here, before onViewCreated registers the observers; LiveData hands its
        // latest value to a new observer, so an early reply still reaches the handlers.
        getIntentValuesFromActivity()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEncountersList.adapter = adapter
        setObserve()
    }

    private fun getIntentValuesFromActivity() {
        if (arguments != null) {
            // A missing isMHC key reads as false, so the flag stays false.
            if (requireArguments().getBoolean("isMHC")) {
                isMHC = true
                binding.tvTitle.text("kTeleConsultVisits")
            }
        }
        // Encounter history wins over isMHC for the title and the load, but isMHC stays true, so
        // row taps still open the documents dialog; with both true the title is set to
        // kTeleConsultVisits and then overwritten with kVisitHistory.
        if (arguments?.getBoolean("encounterHistory") == true) {
            binding.tvTitle.text("kVisitHistory")
            setTabsVisibilityGone()
            getEncounters()
        } else {
            if (isMHC) {
                setTabsVisibilityGone()
                getEncounters(COMPLETED)
            } else {
                getEncounters(PENDING)
            }
        }
    }

    private fun setTabsVisibilityGone() {
        binding.tvPending.manageVisibility(false)
        binding.tvFollowUp.manageVisibility(false)
        binding.tvCompleted.manageVisibility(false)
    }

    /**
     * A null status sends an Encounterhistory request with status string "2"; the submitter is the
     * patientId when present, else the login user. Any other status sends an EncounterCreateApi
     * request.
     */
    private fun getEncounters(status: Int? = null) {
        if (status == null) {
            val encounterHistory = Encounterhistory()
            encounterHistory.setUserID(
                Engine.getInstance()
                    .restorePreferences(activity, "user_iD")
            )
            encounterHistory.setClinicID("")
            encounterHistory.setStatus("2")
            encounterHistory.setAttendingProviderID("")
            // Falls back to the login user id only when patientId is null.
            encounterHistory.setSubmitterID(activityViewModel.patientId ?: engine.loginUserId)

            viewModel.getEncounterHistoryList(encounterHistory)
        } else {
            val encounterCreateApi = EncounterCreateApi()
            encounterCreateApi.setUserID(
                engine.restorePreferences(activity, "user_iD")
            )
            encounterCreateApi.setClinicID("")
            // Status and state always carry the same value: 2 for completed, 7 when status is
            // FOLLOWUP, 0 otherwise.
            if (status == COMPLETED) {
                encounterCreateApi.setStatus(2)
                encounterCreateApi.setState(2)
            } else if (status == FOLLOWUP) {
                encounterCreateApi.setStatus(7)
                encounterCreateApi.setState(7)
            } else {
                encounterCreateApi.setStatus(0)
                encounterCreateApi.setState(0)
            }
            // Example: FOLLOWUP (1) goes out as status 7 and state 7, and PENDING (0) goes out as
            // 0 and 0.
            encounterCreateApi.setAttendingProviderID("")

            val patientId = activityViewModel.patientId
            if (patientId != null) encounterCreateApi.setPatientID(patientId)

            // This runs after the patientId line, so when isEncounterHistory is set the login user
            // id replaces any patient id.
            if (activityViewModel.isEncounterHistory) encounterCreateApi.setPatientID(
                engine.loginUserId
            )

            // The status is passed along so the reply can be routed to the matching list.
            viewModel.getEncounterList(encounterCreateApi, status)
        }
    }

    private fun setObserve() {
        // Every emission reloads the completed list, whichever tab is currently shown.
        activityViewModel.getEncounter.observe(viewLifecycleOwner) {
            getEncounters(COMPLETED)
        }
        // Any error only shows the empty-state text; the current lists stay as they were.
        viewModel.error.observe(viewLifecycleOwner) {
            showNoVisits(1)
        }
        // The pair's first value is the loading flag. While loading, both the list and the empty
        // text are hidden, and only the reply handlers or the error observer show one of them
        // again.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            if (it.first) {
                binding.rvEncountersList.manageVisibility(false)
                binding.tvNoVisits.manageVisibility(false)
            }
        }
        viewModel.encountersHistoryResponse.observe(viewLifecycleOwner) {
            handleEncountersHistoryResponse(it)
        }
        // The first value is the parsed reply and the second is the code compared with the tab
        // constants.
        viewModel.encounterList.observe(viewLifecycleOwner) {
            handleEncounterListResponse(it.first, it.second)
        }
    }

    /**
     * Code 2 fills completedList, code 1 fills followUpList, and any other value, including 0,
     * fills pendingList; each branch sorts in place before submitting.
     */
    private fun handleEncounterListResponse(it: Encounters, code: Int) {
        if (code == COMPLETED) {
            completedList = it.getEncounterList()!!
            if (!completedList.isNullOrEmpty()) {
                showNoVisits(0)
                sort(completedList)
                adapter.submitData(completedList)
            } else showNoVisits(1)
        } else if (code == FOLLOWUP) {
            followUpList = it.getEncounterList()!!
            if (!followUpList.isNullOrEmpty()) {
                showNoVisits(0)
                sort(followUpList)
                adapter.submitData(followUpList)
            } else showNoVisits(1)
        } else {
            pendingList = it.getEncounterList()!!
            if (!pendingList.isNullOrEmpty()) {
                showNoVisits(0)
                sort(pendingList)
                adapter.submitData(pendingList)
            } else showNoVisits(1)
        }
    }

    /**
     * History replies always land in completedList, so a later COMPLETED tab reply replaces them;
     * here sorting runs before the empty check.
     */
    private fun handleEncountersHistoryResponse(it: Encounters) {
        completedList = it.getEncounterList()!!
        sort(completedList)
        if (!completedList.isNullOrEmpty()) {
            showNoVisits(0)
            adapter.submitData(completedList)
        } else {
            showNoVisits(1)
        }
    }

    // Newest first; an encounter without a creation time counts as 0
    private fun sort(encounterList: List<Encounters.EncounterList>) {
        // Equal creation times compare as 0.
        Collections.sort(encounterList) { lhs: Encounters.EncounterList, rhs: Encounters.EncounterList ->
            (rhs.getCreated()?.toLong() ?: 0L).compareTo(lhs.getCreated()?.toLong() ?: 0L)
        }
    }

    /**
     * Passing 1 shows the empty-state text and hides the list; any other value does the reverse.
     * The same text is set in both branches.
     */
    private fun showNoVisits(visibility: Int) {
        if (visibility == 1) {
            binding.tvNoVisits.text("kNoTeleConsultFoundStart")
            binding.tvNoVisits.manageVisibility(true)
            binding.rvEncountersList.manageVisibility(false)
        } else {
            binding.tvNoVisits.text("kNoTeleConsultFoundStart")
            binding.tvNoVisits.manageVisibility(false)
            binding.rvEncountersList.manageVisibility(true)
        }
    }

    /**
     * The engine's timer context is refreshed on every resume. When securityPinCode is non-empty
     * and timeOver is set, immediateStartDialog is shown; otherwise timeOver is written false.
     */
    override fun onResume() {
        super.onResume()
        engine.setTimerContext(requireContext())
        if (engine.securityPinCode?.isNotEmpty() == true) {
            if (engine.timeOver) {
                engine.immediateStartDialog(context)
            } else {
                engine.timeOver = false
            }
        }
    }

    /**
     * In isMHC mode a null item or position does nothing. The options and links are reset so
     * documents from a previously tapped encounter don't carry over. In the other mode the item
     * goes straight to moveToSoapNoteActivity, which ignores null.
     */
    override fun clickItem(item: Encounters.EncounterList?, position: Int?) {
        if (isMHC) {
            if (item != null && position != null) {
                encounterDocumentOptions =
                    mutableListOf(
                        Utils.localizedString("kAssessment")
                    )
                webLink.clear()
                visitsAlert(item)
            }
        } else {
            moveToSoapNoteActivity(item)
        }
    }

    /**
     * setFromExtraData must run first so the options and links it adds exist before the item array
     * is taken. A tapped option looks up its link by the option's text lowercased with
     * Locale.ROOT. setCancelable(false) means back presses and outside taps don't close the
     * dialog, only Cancel or choosing an item.
     */
    private fun visitsAlert(encounter: Encounters.EncounterList) {
        setFromExtraData(encounter)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Documents")
            .setCancelable(false)
            .setItems(encounterDocumentOptions.toTypedArray(),
                DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                    engine.openDocumentWithEmail(
                        requireContext(),
                        encounterDocumentOptions[which],
                        webLink[encounterDocumentOptions[which].lowercase(Locale.ROOT)]
                    )
                }
            )
            .setNegativeButton(Utils.localizedString("kCancel"), { dialog, _ -> dialog.dismiss() })
            .show()
    }

    /**
     * Links are filled only when the extra data parses as a JSON object. An option is added only
     * when its section's sent flag is true, while its link is stored whenever present, even if not
     * sent. Empty or null extra data leaves the dialog with Assessment alone and no link. A
     * JSONException stops at the failing section, keeping whatever was already added.
     */
    private fun setFromExtraData(encounter: Encounters.EncounterList) {
        if (encounter.getExtraData() != null) {
            val extraData = encounter.getExtraData()
            if (!extraData.isNullOrEmpty()) {
                try {
                    val obj = JSONObject(extraData)
                    if (encounter.getEncounterID() != null) {
                        val encounterUrl =
                            engine.baseUrlClinicFull + "Encounters/Details/" +
                                    engine
                                        .restorePreferences(
                                            activity,
                                            "user_iD"
                                        ) + "/" + encounter.getEncounterID()
                        // The key is the same localized Assessment text the dialog shows,
                        // lowercased, so the dialog lookup finds this URL.
                        webLink[Utils.localizedString("kAssessment").lowercase(Locale.ROOT)] =
                            encounterUrl
                    }
                    if (obj.has("referral")) {
                        val referralObject = obj.getJSONObject("referral")
                        if (referralObject.has("sent") && referralObject.getBoolean("sent")) {
                            encounterDocumentOptions.add(Utils.localizedString("kReferral"))
                        }
                        if (referralObject.has("link"))
                            // Referral, eMC and memo links use fixed keys, so the dialog finds
                            // them only when the localized option text lowercases to that same
                            // key.
                            webLink["referral"] = referralObject.getString("link")
                    }
                    if (obj.has("eMC")) {
                        val emcObject = obj.getJSONObject("eMC")
                        if (emcObject.has("sent") && emcObject.getBoolean("sent")) {
                            encounterDocumentOptions.add(Utils.localizedString("kEMC"))
                        }
                        if (emcObject.has("link"))
                            webLink["eMC".lowercase(Locale.ROOT)] = emcObject.getString("link")
                    }
                    if (obj.has("memo")) {
                        val memoObject = obj.getJSONObject("memo")
                        if (memoObject.has("sent") && memoObject.getBoolean("sent")) {
                            encounterDocumentOptions.add(Utils.localizedString("kMemo"))
                        }
                        if (memoObject.has("link"))
                            webLink["memo"] = memoObject.getString("link")
                    }
                    if (obj.has("receipt")) {
                        val recieptObject = obj.getJSONObject("receipt")
                        if (recieptObject.has("sent") && recieptObject.getBoolean("sent")) {
                            encounterDocumentOptions.add(Utils.localizedString("kInvoice"))
                        }
                        if (recieptObject.has("link"))
                            // Receipt links are keyed by the localized invoice text, the same text
                            // the option shows, so the lookup matches.
                            webLink[Utils.localizedString("kInvoice").lowercase(Locale.ROOT)] =
                                recieptObject.getString("link")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The URL is the clinic base, then "Encounters/Details/", the stored user id, "/" and the
     * encounter id. The page opens only when the assessment id is not "0" and the protocol id is
     * not -1. Example: assessment id "0" with a valid protocol still shows the alert.
     */
    private fun moveToSoapNoteActivity(encounterList: Encounters.EncounterList?) {
        val url = Engine.getInstance().baseUrlClinicFull
        if (encounterList != null) {
            val eUrl =
                url + "Encounters/Details/" +
                        engine
                            .restorePreferences(
                                requireActivity(),
                                "user_iD"
                            ) + "/" + encounterList.getEncounterID()
            if (encounterList.getAssessmentID() != "0") {
                if (encounterList.getProtocolID() != -1) {
                    val gotoEncounter = Intent(context, WebViewcustom::class.java)
                    // The string concatenation turns a null assessment name into the text "null".
                    gotoEncounter.putExtra("title", "" + encounterList.getAssessmentName())
                    gotoEncounter.putExtra("showtitle", true)
                    // The cast throws ClassCastException at runtime if the encounter type is not
                    // Serializable.
                    gotoEncounter.putExtra("Encounter", encounterList as Serializable)
                    gotoEncounter.putExtra("url", eUrl)
                    requireContext().startActivity(gotoEncounter)
                } else
                    noDataAlert()
            } else
                noDataAlert()
        }
    }

    private fun noDataAlert() {
        engine.iosLikeAlert(
            requireContext(),
            "On Demand Call. No more data to display."
        )
    }

    /**
     * Each tab highlights itself first and then requests its own status, so the highlight changes
     * before the data arrives.
     */
    override fun setOnClickListener() {
        binding.tvPending.setOnClickListener {
            setBg(binding.tvPending)
            getEncounters(PENDING)
        }
        binding.tvFollowUp.setOnClickListener {
            setBg(binding.tvFollowUp)
            getEncounters(FOLLOWUP)
        }
        binding.tvCompleted.setOnClickListener {
            setBg(binding.tvCompleted)
            getEncounters(COMPLETED)
        }
        binding.imgBack.setOnClickListener {
            // Back arrow pops this destination in the navigation graph.
            findNavController().navigateUp()
        }
    }

    /**
     * Exactly the passed tab gets the selected background and the other two get the unselected
     * one; a view that is none of the three leaves all of them unselected.
     */
    private fun setBg(textView: AppCompatTextView) {
        val textViews = arrayOf(binding.tvPending, binding.tvFollowUp, binding.tvCompleted)
        for (tv in textViews) {
            if (tv == textView) {
                tv.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_bottom_view_selected
                    )
            } else {
                tv.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_bottom_view_unselected
                    )
            }
        }
    }

    /**
     * Finishing the host before super runs closes the whole screen when opened from patient
     * interaction; the back-press callback also reaches this path.
     */
    override fun onDestroy() {
        if (activityViewModel.isFromPatientInteraction) requireActivity().finish()
        super.onDestroy()
    }

}
