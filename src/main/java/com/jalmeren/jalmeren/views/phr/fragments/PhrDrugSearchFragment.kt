/*
 * Runs one search screen in either allergy-category mode or drug mode, chosen by the
 * ALLERGY_CATEGORY argument. Typed text goes through actionSearch to PhrSearchViewModel, and the
 * results come back through LiveData observers that fill one shared list. Tapping a row either
 * saves the allergy for the user or requests drug details, using the userId from the
 * activity-scoped PhrViewModel. The category must be read before the lazy adapter is first used,
 * because that first use fixes which adapter the screen gets.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicationSearchBinding
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.GenericAdapter
import com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyBasedOnCategoryAdapter
import com.jalmeren.jalmeren.views.phr.adapters.PhrMedicationSearchAdapter
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@AndroidEntryPoint
class PhrDrugSearchFragment : Hilt_PhrDrugSearchFragment() {

    private lateinit var binding: FragmentPhrMedicationSearchBinding
    /**
     * Null selects drug mode. Non-null values pick the category adapter, and FOOD or ENVIRONMENT
     * also pick a category id.
     */
    private var category: String? = null

    private val viewModel: PhrSearchViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with the other fragments there; only its userId is
     * used here.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrMedicationSearchBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // This must run before the next block, because reading adapter builds the lazy adapter
        // from category.
        category = arguments?.getString("ALLERGY_CATEGORY")
        binding.rvPhrSearchedMedicine.apply {
            adapter = this@PhrDrugSearchFragment.adapter
            // Without an item animator, rows swap in without change animations when a new result
            // list is submitted.
            itemAnimator = null
        }
        return binding.root
    }

    override fun setOnClickListener() {

        // The listener returns true for every editor action, not only search, so all of them are
        // consumed here.
        binding.Searchlist.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeSoftKeyboard()
                // The search key runs the search for the current category on the current text at
                // any length.
                actionSearch(binding.Searchlist.text?.toString())
            }
            //Return true to indicate that you have consumed the event, false to indicate that you have not.
            true
        }
        binding.Searchlist.addTextChangedListener(object : TextWatcher {
            // The pending job lives in the watcher so each change can cancel the last one. Typing
            // "asp" then "aspi" within a second cancels the first search and runs only "aspi".
            private var searchJob: Job? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // A change of three or more characters searches one second later unless another
                // change comes first. Shorter text never triggers a search here.
                searchJob?.cancel()
                // The cancel comes before the length check, so cutting the text below three
                // characters also drops a search that is still waiting. The job uses the
                // fragment's lifecycleScope and ends with it.
                searchJob = lifecycleScope.launch {
                    if (s.length >= 3) {
                        delay(1000)
                        closeSoftKeyboard()
                        actionSearch(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

    }

    /**
     * In category mode null text becomes "" before the call; in drug mode it is passed to
     * startSearch as it is.
     */
    private fun actionSearch(s: String?) {
        if (category == "FOOD") {
            //Category ids: 2 for Food and 3 for Environment.
            viewModel.getAllergyListBasedOnCategory("2", s.orEmpty())
        } else if (category == "ENVIRONMENT") {
            viewModel.getAllergyListBasedOnCategory("3", s.orEmpty())
        } else {
            viewModel.startSearch(s, phrMainViewModel.userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openSoftKeyboard()

        binding.Searchlist.requestFocus()

        // Category mode fills the list at once with a search for "a", while drug mode stays empty
        // until the user types.
        if (category != null) {
            actionSearch("a")
        }

        viewModel.isLoading.observe(viewLifecycleOwner, { event ->
            showProgress(event.first)
        })

        viewModel.error.observe(viewLifecycleOwner, { event ->
            if (event.first.isEmpty()) {
                findNavController().navigate(R.id.action_phrDrugSearchFragment_to_phrAllergiesFragment)
            } else {
                showSnackBar(binding.root, event.first) {
                    it.show()
                }
            }
        })

        viewModel.drugDetailsResponse.observe(viewLifecycleOwner, {

        })

        // Any emission at all leaves this screen for the allergies list.
        viewModel.navigateBackToUsersAllergies.observe(viewLifecycleOwner, {
            findNavController().navigate(R.id.action_phrDrugSearchFragment_to_phrAllergiesFragment)
        })

        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Both result observers drive tvNoData and the list. An empty result hides the list but
        // leaves the old rows in the adapter.
        viewModel.phrDrugsList.observe(viewLifecycleOwner) {
            binding.apply {
                val bool = it.items.isNotEmpty()
                if (bool) {
                    tvNoData.visibility = View.GONE
                    rvPhrSearchedMedicine.visibility = View.VISIBLE
                    adapter.submitGenericData(it.items)
                } else {
                    tvNoData.visibility = View.VISIBLE
                    rvPhrSearchedMedicine.visibility = View.GONE
                }
            }
        }

        viewModel.categorizedAllergyList.observe(viewLifecycleOwner) {
            binding.apply {
                val bool = it.isNotEmpty()
                if (bool) {
                    tvNoData.visibility = View.GONE
                    rvPhrSearchedMedicine.visibility = View.VISIBLE
                    adapter.submitGenericData(it)

                } else {
                    tvNoData.visibility = View.VISIBLE
                    rvPhrSearchedMedicine.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The branch runs on first access, so a later change to category does not swap the adapter. In
     * drug mode a tap only fetches details when the item has a name and a first strength entry;
     * otherwise it does nothing.
     */
    private val adapter: GenericAdapter<out Any> by lazy {
        if (category != null) {
            PhrAllergyBasedOnCategoryAdapter<AllergyListCategory.AllergyList>(category!!, this@PhrDrugSearchFragment) { cat, data, _ ->
                addAllergy(cat)
            }
        } else {
            PhrMedicationSearchAdapter<com.jalmeren.jalmeren.newModel.DrugSearchResponse.Item>(null, this@PhrDrugSearchFragment) { item, data, _ ->
                item.name?.let { name ->
                    item.strength.firstOrNull()?.strength?.let { strength ->
                        viewModel.getDrugDetails(
                            name,
                            strength,
                            phrMainViewModel.userId
                        )
                    }
                }
            }
        }
    }


    @Inject
    lateinit var engine: Engine

    /**
     * Builds a new allergy record with an empty userAllergyID and sends it through addUserAllergy.
     */
    private fun addAllergy(item: AllergyListCategory.AllergyList) {
        val model = RUserAllergy()
        model.allergyName = item.allergyName
        model.userID = phrMainViewModel.userId
        model.allergyID = item.allergyID.toString()
        model.userAllergyID = ""
        val extraData = JSONObject()
        // If a put throws, the error is only printed, and extraData keeps whatever keys were added
        // before it.
        try {
            extraData.put("dateEntered", Utils.getCurrentDate())
            // The source name comes from the Engine singleton, not from the injected engine field.
            extraData.put("sourceName", Engine.getInstance().user_Names)
            extraData.put("sourceID", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        model.extraData = extraData.toString()

        // Only FOOD also sets categoryName. ENVIRONMENT sets category id "3" but leaves the name
        // unset, and any other category sets neither.
        if (category == "FOOD") {
            model.allergyCategoryID = "2"
            model.categoryName = "Food"
        } else if (category == "ENVIRONMENT") {
            model.allergyCategoryID = "3"
        }

        viewModel.addUserAllergy(model)

    }
}
