/*
 * Shows the personal health records menu. onCreateView inflates the layout and attaches a lazily
 * built PhrAdapter. onViewCreated then fills the adapter with cards from phrCardData, removing
 * some according to two Engine settings, and sets the header texts through
 * engine.setLanguageValue. Tapping a card maps its phrItem to a navigation action, while the
 * single item row and the back image have their own handlers.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.adapters.PhrAdapter
import com.jalmeren.jalmeren.views.phr.models.PhrCardContentModel
import com.jalmeren.jalmeren.views.phr.models.PhrItem
import com.jalmeren.jalmeren.views.phr.models.phrCardData
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrFragment : Hilt_PhrFragment() {

    private lateinit var binding: FragmentPhrBinding
    /**
     * Built on first access in onCreateView. The click lambda uses only the item and switches on
     * its phrItem, and each listed case calls navigateTo with its own action id.
     */
    private val adapter by lazy {
        PhrAdapter<PhrCardContentModel>(this) { item, _, _ ->
            when (item.phrItem) {
                PhrItem.Conditions -> navigateTo(R.id.action_phrFragment_to_phrConditionsFragment)
                PhrItem.Medications -> navigateTo(R.id.action_phrFragment_to_phrMedicationsFragment)
                PhrItem.Allergies -> navigateTo(R.id.action_phrFragment_to_phrAllergiesFragment)
                PhrItem.LabResult -> navigateTo(R.id.action_phrFragment_to_laboratory_result)
                PhrItem.Vitals -> navigateTo(R.id.action_phrFragment_to_phr_nav)
                PhrItem.Exercise -> navigateTo(R.id.action_phrFragment_to_phrExerciseFragment)
                PhrItem.Immunizations -> navigateTo(R.id.action_phrFragment_to_phrImmunizationFragment)
                PhrItem.Procedures -> navigateTo(R.id.action_phrFragment_to_phrProceduresFragment)
                PhrItem.FamilyHistory -> navigateTo(R.id.action_phrFragment_to_phrFamilyHistoryFragment)
                PhrItem.MedicalRecords -> navigateTo(R.id.action_phrFragment_to_phrMedicalRecordsFragment)
                PhrItem.MyHealthSummary -> navigateTo(R.id.action_phrFragment_to_phrMedicalHealthSummaryFragment)
                else -> {}
            }
        }
    }

    @Inject
    lateinit var engine: Engine

    /**
     * Makes the single item row open the completed encounters screen, passing a bundle of boolean
     * flags.
     */
    override fun setOnClickListener() {
        binding.clPhrSingleItem.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isMHC", true)
            bundle.putBoolean("encounterHistory", true)
            bundle.putBoolean("isMHC", false)
            navigateTo(R.id.action_phrFragment_to_phrCompletedEncountersFragment, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.rvPhrContent.adapter = adapter
        // A null item animator turns off the list's add, remove and change animations.
        binding.rvPhrContent.itemAnimator = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back image is looked up on the view rather than through the binding, and it forwards
        // to the activity's back dispatcher.
        view.findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val addConditionsDialog = PhrCardContentModel().phrCardData()
        // Copied into a mutable list so cards can be removed by id before submission.
        val items = addConditionsDialog.toMutableList()
        // TextUtils.isEmpty is true for null as well as for a zero-length value, so in either case
        // the card with id 4 is dropped.
        if (TextUtils.isEmpty(Engine.getInstance().covidOptions)) {
            items.removeAll { it.id == 4 }
        }

        // When enableImmunizationInPHR is false, the card with id 6 is dropped in the same way.
        if (!Engine.getInstance().enableImmunizationInPHR) {
            items.removeAll { it.id == 6 }
        }
        adapter.submitGenericData(items)
        binding.apply {
            tvTitle.text = engine.setLanguageValue("kVisitHistory")
            tvBrief.text = engine.setLanguageValue("kYourVisitHistoryDoc")
            givIcon.loadImageWithResId(R.drawable.oem_icon)
            tvMainTitle.text = engine.setLanguageValue("kPersonalHealthRecords")
            // The resource is compared as text, so only the exact string "true" applies
            // custom_txt_color to the main title.
            if (resources.getString(R.string.setCustomColor) == "true") {
                binding.tvMainTitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.custom_txt_color
                    )
                )
            }

        }
    }
}
