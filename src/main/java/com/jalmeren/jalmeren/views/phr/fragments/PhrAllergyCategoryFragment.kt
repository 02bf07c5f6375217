/*
 * Shows a grid of allergy categories and routes each tap either to a search screen or to a
 * free-text dialog that creates a user-defined allergy. The grid comes from the fragment's own
 * categories view model. DRUGS, FOOD and ENVIRONMENT all go to the same search destination and
 * differ only in the ALLERGY_CATEGORY argument. USER_DEFINED opens a dialog that builds an
 * RUserAllergy and hands it to the search view model, whose navigate-back, error and loading
 * observers then close the screen or show progress.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutEditTextBinding
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils.getCurrentDate
import com.jalmeren.jalmeren.views.phr.Utils.localizedString
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.AllergyCategoriesModel
import com.jalmeren.jalmeren.views.phr.adapters.AllergyCategory
import com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class PhrAllergyCategoryFragment : Hilt_PhrAllergyCategoryFragment() {
    private lateinit var binding: FragmentPhrVitalsBinding
    private val viewModel: PhrAllergyCategoriesViewModel by viewModels()
    /**
     * Scoped to this fragment, so the observers in onViewCreated only see results of additions
     * started from this screen.
     */
    private val searchViewModel: PhrSearchViewModel by viewModels()
    /**
     * Shared with the host activity; the user-defined allergy takes its userId from here.
     */
    private val activityViewModel: PhrViewModel by activityViewModels()

    @Inject
    lateinit var engine: Engine

    /**
     * Lazy, so the adapter is first built when onCreateView attaches it to the list.
     */
    private val adapter by lazy {
        PhrAllergyCategoryAdapter<AllergyCategoriesModel>(this) { allergyCategory, _, _ ->
            when (allergyCategory.category) {
                AllergyCategory.DRUGS -> {
                    // DRUGS passes no bundle, so the destination gets no ALLERGY_CATEGORY argument
                    // in this case.
                    navigateTo(
                        R.id.action_phrAllergyCategoryFragment_to_phrDrugSearchFragment
                    )
                }
                AllergyCategory.FOOD -> {
                    val navArgs = Bundle()
                    navArgs.putString("ALLERGY_CATEGORY", "FOOD")
                    navigateTo(
                        R.id.action_phrAllergyCategoryFragment_to_phrDrugSearchFragment, navArgs
                    )
                }
                AllergyCategory.ENVIRONMENT -> {
                    val navArgs = Bundle()
                    navArgs.putString("ALLERGY_CATEGORY", "ENVIRONMENT")
                    navigateTo(
                        R.id.action_phrAllergyCategoryFragment_to_phrDrugSearchFragment, navArgs
                    )
                }
                AllergyCategory.USER_DEFINED -> {
                    // Any other category falls to the empty else branch and the tap does nothing.
                    textInputDialog()
                }

                else -> {}
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsBinding.inflate(inflater, container, false)
        binding.rvPhrVitalsList.adapter = adapter
        binding.lifecycleOwner = this

        binding.imgBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.back_icon_w)
            // The back icon defers to the activity's own back handling rather than to the nav
            // controller.
            setOnClickListener { requireActivity().onBackPressed() }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title colour is custom only when the setCustomColor string resource reads exactly
        // "true"; any other value gives white.
        val color = if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        binding.tvCenterTitle.state(View.VISIBLE, localizedString("kTitleAllergyCategories"), color)
        binding.tvFirstEnd.state(View.GONE, "", color)
        // The grid is submitted once per view creation and is not observed for later changes.
        adapter.submitGenericData(viewModel.allergiesGrid())

        // Any emission pops this screen; the emitted value itself is ignored.
        searchViewModel.navigateBackToUsersAllergies.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // An error also just navigates up, the same as a successful add.
        searchViewModel.error.observe(viewLifecycleOwner){
            findNavController().navigateUp()
        }
        searchViewModel.isLoading.observe(viewLifecycleOwner) {
            // The pair's first and second values are passed straight through to showProgress.
            showProgress(it.first, it.second)
        }
    }

    /**
     * Left empty because taps reach the screen through the adapter callback and the back icon
     * listener.
     */
    override fun setOnClickListener() {

    }

    fun textInputDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val userAddEditTextBinding = LayoutEditTextBinding.inflate(layoutInflater)
        userAddEditTextBinding.etDialog.apply {
            hint = localizedString("kHintEnterAllergyName")
        }
        builder.apply {
            setTitle(localizedString("kTextUserDefined"))
            // Not cancelable, so the dialog closes only through Done or Cancel.
            setCancelable(false)
            // Done passes the raw text untrimmed; empty text is rejected later, but text of only
            // spaces is not.
            setPositiveButton(localizedString("kTextDone")) { dialog, id ->
                addUserDefineData(userAddEditTextBinding.etDialog.text.toString())
            }
            setNegativeButton(localizedString("kCancel")) { dialog, id ->
                dialog.dismiss()
            }
            setView(userAddEditTextBinding.root)
            show()
        }


    }

    private fun addUserDefineData(enteredText: String) {
        if (enteredText.isNotEmpty()) {
            val rUserAllergy = RUserAllergy()
            rUserAllergy.allergyName = enteredText
            // Every user-defined entry gets allergy ID "0" and category ID "5", whatever the
            // entered name.
            rUserAllergy.allergyID = "0"
            rUserAllergy.allergyCategoryID = "5"
            rUserAllergy.userID = activityViewModel.userId
            val jsonExtra = JSONObject()
            // A JSONException is only printed, so extraData may miss later keys while the allergy
            // is still sent.
            try {
                jsonExtra.put("dateEntered", getCurrentDate())
                jsonExtra.put("sourceName", Engine.getInstance().user_Names)
                jsonExtra.put("sourceID", 0)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            rUserAllergy.extraData = jsonExtra.toString()
            // The outcome returns through the searchViewModel observers registered in
            // onViewCreated.
            searchViewModel.addUserAllergy(rUserAllergy)
        } else {
            // Nothing is sent for empty input; the dialog has already closed, so the user must
            // pick the category again.
            requireContext().showToast(localizedString("kErrPlsSpecifyName"))
        }
    }
}
