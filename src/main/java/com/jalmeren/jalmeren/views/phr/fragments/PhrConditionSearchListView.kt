/*
 * Shows search results for a health condition. It reads a JSON-encoded selection from the fragment
 * arguments, asks PhrSearchViewModel to search by that text for the user id held in PhrViewModel,
 * and renders the results through PhrConditionSearchAdapter. Both view models are scoped to the
 * activity, so their LiveData and user id are shared with the activity's other fragments.
 * onViewCreated must run after onCreateView, because its observers use the binding and adapter set
 * there. Tapping a result opens a web view with that item's URL and title.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionSearchListViewBinding
import com.jalmeren.jalmeren.providerBlock.Model.PenpList
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchAdapter
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhrConditionSearchListView : Hilt_PhrConditionSearchListView() {

    // Binding and ViewModel initialization
    private lateinit var binding: FragmentPhrConditionSearchListViewBinding
    private val viewModel: PhrSearchViewModel by activityViewModels()
    /**
     * Only its user id is used here, and it is passed with every search.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    // Adapter initialization with a lazy delegate
    private val adapter: PhrConditionSearchAdapter<PenpList> by lazy {
        // The click callback reads only the first argument and ignores the other two.
        PhrConditionSearchAdapter<PenpList>(this) { conditionSearchData, _, _ -> // On item click action
            // Navigate to webview with the selected condition data
            findNavController().navigate(
                R.id.action_phrConditionsSearchListView_to_phrWebViewFragment, Bundle().apply {
                    putString("kUrl", conditionSearchData.url)
                    putString("SCREEN_TITLE", conditionSearchData.title)
                    putBoolean("SHOULD_LOCALIZE", false)
                })
        }
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrConditionSearchListViewBinding.inflate(inflater, container, false)
        // The lazy adapter is created on this first access. It belongs to the fragment rather than
        // the view, so a recreated view reuses the same instance.
        binding.rvPhrConditionSearchList.adapter = adapter

        // Set title text color
        val colorResId = if (resources.getString(R.string.setCustomColor) == "true") {
            // Only the exact string "true" selects the custom color, and any other value falls
            // back to white.
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), colorResId))

        return binding.root
    }

    // Perform actions after view creation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve data from fragment arguments
        val jsonType: String? = if (arguments?.getString("kSelectedConditionToSearch") != null) {
            // If both keys are present, kSelectedConditionToSearch wins. If neither is present,
            // jsonType stays null.
            arguments?.getString("kSelectedConditionToSearch")
        } else if (arguments?.getString("kSelectedConditionPepList") != null) {
            arguments?.getString("kSelectedConditionPepList")
        } else {
            null
        }

        // Extract other data from arguments
        val fromFragment = arguments?.getString("kFromFragment")

        // Start condition search based on the type of data retrieved
        if (jsonType != null && fromFragment != PhrConditionSearchFragment()::class.java.simpleName) {
            // Arguments from any screen other than PhrConditionSearchFragment are read as a
            // UserConditionList and searched by description. Arguments from that fragment, or a
            // missing JSON, are read as a PenpList and searched by title.
            val userConditionListData: UserConditionList? = try {
                GsonBuilder().create().fromJson(jsonType, UserConditionList::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // Malformed JSON does not crash the screen; the search still starts, with a null
                // query.
                null
            }
            viewModel.startConditionSearch(userConditionListData?.description, phrMainViewModel.userId)
        } else {
            val penpListData: PenpList? = try {
                GsonBuilder().create().fromJson(jsonType, PenpList::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Parsed a second time; the result is not used
            try {
                GsonBuilder().create().fromJson(jsonType, PenpList::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When jsonType is null, Gson returns null for a null string, so the search also
            // receives a null query.
            viewModel.startConditionSearch(penpListData?.title, phrMainViewModel.userId)
        }

        // Manage visibility and shimmer with loading state
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            manageShimmer(binding.shimmerLayout, isLoading.first)
            // Only the first element of the loading pair is read. While it is true the shimmer
            // shows and the list and title are hidden, and when it is false the reverse holds.
            manageVisibility(binding.rvPhrConditionSearchList, !isLoading.first)
            manageVisibility(binding.tvTitle, !isLoading.first)
        }

        // Show the error message in a snackbar
        viewModel.error.observe(viewLifecycleOwner) { exception ->
            showSnackBar(
                binding.root, exception.first
            ) { snackBar ->
                snackBar.show()
            }
        }

        // Submit the fetched data to the adapter
        viewModel.phrConditionSearchList.observe(viewLifecycleOwner) { list ->
            val data = viewModel.getAllergiesList(list)
            // Each emission is passed through getAllergiesList, and the adapter receives that
            // returned list rather than the raw emission.
            adapter.submitGenericData(data)
        }
    }

    /**
     * Item taps are handled by the adapter callback instead.
     */
    override fun setOnClickListener() {
        // No click listeners to set in this implementation
    }
}
