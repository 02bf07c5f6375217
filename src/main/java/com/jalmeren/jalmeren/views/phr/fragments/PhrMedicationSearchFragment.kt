/*
 * Lets the user search drugs by name and open one result. Typed text (after a pause) or the
 * keyboard's search action sends the query and the user id to PhrSearchViewModel.startSearch. The
 * fragment observes the view model's phrDrugsList LiveData and either fills the list or shows the
 * empty-state text. Tapping a result goes to the package screen with that item as JSON. Code that
 * reads binding must run after onCreateView has set it.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicationSearchBinding
import com.jalmeren.jalmeren.views.phr.adapters.PhrMedicationSearchAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhrMedicationSearchFragment : Hilt_PhrMedicationSearchFragment() {

    private lateinit var binding: FragmentPhrMedicationSearchBinding

    val viewModel: PhrSearchViewModel by viewModels()
    /**
     * viewModels() scopes this instance to this fragment, so its userId is read from a view model
     * this fragment owns.
     */
    val phrMainViewModel: PhrViewModel by viewModels()

    private val adapter by lazy {
        // The click lambda puts the whole item into the navigation bundle as a Gson JSON string,
        // together with its list position and name.
        PhrMedicationSearchAdapter<DrugSearchResponse.Item>(
            null,
            this
        ) { item: DrugSearchResponse.Item, position: Int, _: Type ->
            findNavController().navigate(
                R.id.action_phrSearchFragment_to_phrDrugSearchPackageFragment,
                bundleOf(
                    "kDrugSearchResponse" to Gson().toJson(item),
                    "kPosition" to position,
                    "kPhrDrugName" to item.name
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhrMedicationSearchBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // run makes this the RecyclerView, so the fragment's adapter needs the qualified this to
        // avoid naming the view's own adapter property.
        binding.rvPhrSearchedMedicine.run {
            adapter = this@PhrMedicationSearchFragment.adapter
            itemAnimator = null
        }
        return binding.root
    }

    override fun setOnClickListener() {
        // The ime action id arrives as i, and only the search action starts a query.
        binding.Searchlist.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                closeSoftKeyboard()
                viewModel.startSearch(binding.Searchlist.text?.toString(), phrMainViewModel.userId)
                Log.e("", "EditorInfo.IME_ACTION_SEARCH")
            }
            // Returning true consumes every editor action, including those other than search.
            true
        }

        binding.Searchlist.addTextChangedListener(object : TextWatcher {
            private var searchJob: Job? = null

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the search still waiting from the one before, so typing
                // "aspi" quickly runs one search, for "aspi", a second after its last keystroke.
                searchJob?.cancel()
                // The job runs on the fragment's lifecycleScope, so a pending delay is cancelled
                // when that lifecycle is destroyed.
                searchJob = lifecycleScope.launch {
                    // Search automatically once at least three characters were typed
                    if (text.length >= 3) {
                        delay(1000)
                        closeSoftKeyboard()
                        viewModel.startSearch(text.toString(), phrMainViewModel.userId)
                    }
                }
            }

            override fun afterTextChanged(text: Editable) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openSoftKeyboard()
        binding.Searchlist.requestFocus()

        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Only the first value of the loading pair decides whether the progress indicator shows.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showSnackBar(binding.root, it.first) { snackBar ->
                snackBar.show()
            }
        }
        // An empty result hides the list without resubmitting to the adapter, so the previous
        // results are still held there while hidden.
        viewModel.phrDrugsList.observe(viewLifecycleOwner) {
            if (it.items.isNotEmpty()) {
                binding.tvNoData.isVisible = false
                binding.rvPhrSearchedMedicine.isVisible = true
                adapter.submitGenericData(it.items)
            } else {
                binding.tvNoData.isVisible = true
                binding.rvPhrSearchedMedicine.isVisible = false
            }
        }
    }
}
