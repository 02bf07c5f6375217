/*
 * Lets the user search conditions, either by pressing the keyboard's search key or by pausing
 * after typing. Both paths call viewModel.startConditionSearch with the userId from the
 * activity-scoped PhrViewModel. The view model's LiveData then drive the screen: the loading flag
 * switches between the shimmer and the list, errors appear in a snackbar, and results are mapped
 * through getAllergiesList before reaching the adapter. Tapping a result opens an option dialog
 * that either adds the condition to the server or navigates to a list view that receives the item.
 * binding is assigned in onCreateView, and every other member that touches views depends on that.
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionSearchBinding
import com.jalmeren.jalmeren.providerBlock.Model.PenpList
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.PhrConditionOptionDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhrConditionSearchFragment : Hilt_PhrConditionSearchFragment() {

    private lateinit var binding: FragmentPhrConditionSearchBinding
    internal val viewModel: PhrSearchViewModel by viewModels()
    private val phrConditionViewModel: PhrConditionViewModel by viewModels()
    /**
     * Scoped to the activity, unlike the two fragment-scoped view models above, so this userId is
     * the one held by the activity rather than by this screen.
     */
    internal val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Built on first access, which is onCreateView. Each tap on a row builds and shows a fresh
     * option dialog for that item.
     */
    private val adapter: PhrConditionSearchAdapter<PenpList> by lazy {
        PhrConditionSearchAdapter(this) { item, _, _ ->
            val dialog = PhrConditionOptionDialog { button, dialog ->
                when(button){
                    // Button index 0 adds the tapped item's title for the current user, 1 opens
                    // the search list view, and any other index only closes the dialog.
                    0 -> {
                        dialog.dismiss()
                        viewModel.addConditionToServer(item.title,phrMainViewModel.userId)
                    }
                    1 -> {
                        dialog.dismiss()
                        findNavController().navigate(R.id.action_phrConditionsSearchFragment_to_phrConditionsSearchListView,
                            Bundle().apply {
                                // The tapped item travels as a string produced by
                                // Utils.convertJsonToString under this key.
                                putString("kSelectedConditionPepList",Utils.convertJsonToString(item))
                                // Passes the simple class name, "PhrConditionSearchFragment", so
                                // the destination can tell which screen opened it.
                                putString("kFromFragment",this@PhrConditionSearchFragment.javaClass.simpleName)
                            })
                    }
                    else ->{
                        dialog.dismiss()
                    }

                }
            }

            dialog.show(childFragmentManager, tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrConditionSearchBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.rvPhrConditionSearch.adapter = adapter
        // With no item animator, each newly submitted result list replaces the old one without
        // change animations.
        binding.rvPhrConditionSearch.itemAnimator = null
        return binding.root
    }

    override fun setOnClickListener() {
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when(actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    closeSoftKeyboard()
                    viewModel.startConditionSearch(binding.etSearch.text?.toString(), phrMainViewModel.userId)
                    Log.e("","EditorInfo.IME_ACTION_SEARCH")
                }
            }
            // Returning true consumes every editor action, including the ones not handled above.
            true
        }
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            // This job lives in the watcher and is shared by all keystrokes, which makes the
            // search debounced. For example, typing "ast" starts a job, and typing "h" within 1000
            // ms cancels it. A search for "asth" then runs only after a second with no further
            // typing.
            private var searchJob: Job? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Search automatically once at least 3 characters are typed, after a short delay
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    // Text shorter than 3 characters still cancels any pending search, but its own
                    // job then does nothing.
                    if (s.length >= 3) {
                        delay(1000L)
                        closeSoftKeyboard()
                        viewModel.startConditionSearch(s.toString(), phrMainViewModel.userId)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openSoftKeyboard()
        openSoftKeyboard()
        binding.Searchlist.requestFocus()
        binding.imgBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.back_icon_w)
            setOnClickListener {
                findNavController().navigateUp()
            }
        }
        // When first is true the shimmer shows and the list hides, and when it is false the
        // reverse happens.
        viewModel.isLoading().observe(viewLifecycleOwner){
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvPhrConditionSearch.manageVisibility(!it.first)
        }
        viewModel.error.observe(viewLifecycleOwner){
            showSnackBar(binding.root, it.first) { snackBar ->
                snackBar.show()
            }
        }
        viewModel.phrConditionSearchList.observe(viewLifecycleOwner){
            // The raw search result goes through getAllergiesList before submitGenericData
            // replaces the adapter's contents.
            adapter.submitGenericData(viewModel.getAllergiesList(it))
        }
    }
}
