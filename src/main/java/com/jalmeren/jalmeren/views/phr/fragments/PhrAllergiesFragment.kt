/*
 * Shows the signed-in user's allergies in a list, with a toolbar that switches between a normal
 * mode (back, title, Edit, add) and an edit mode (check icon, edit-mode label). onResume asks the
 * fragment's view model to fetch allergies for the user id held by the activity-scoped
 * PhrViewModel, and the observers set in observers() redraw the list, the empty state and the
 * loading shimmer. The edit-mode flag lives in the view model and is copied into the adapter after
 * every change. When the adapter reports an item click, a confirmation dialog appears. A positive
 * answer deletes the item, and the delete result, success or error, starts a new fetch.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAllergiesBinding
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrAllergiesAdapter
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhrAllergiesFragment : Hilt_PhrAllergiesFragment() {

    /**
     * Owns the allergy list, the edit-mode flag, the loading state and the delete results; it
     * lives only as long as this fragment.
     */
    private val viewModel: PhrAllergiesViewModel by viewModels()
    /**
     * Shared with the host activity and used here only for userId, which every fetch and delete
     * sends.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    private lateinit var binding: FragmentPhrAllergiesBinding
    private var isFirstTime = false
    /**
     * Passed to every Utils.state call; onCreateView may replace it with custom_txt_color, before
     * onViewCreated first builds the toolbar.
     */
    private var txtColor = R.color.white
    /**
     * First read in onCreateView. The listener does not delete straight away: only the positive
     * dialog action calls deleteAllergy, and the list reloads through the delete observers.
     */
    private val adapter by lazy {
        PhrAllergiesAdapter(this, object : GenericItemListener<RUserAllergy> {
            override fun clickItem(item: RUserAllergy?, position: Int?) {
                PhrMaterialDialog.showConfirmationDialog(
                    requireContext(),
                    "kAreYouSureYouWantToDeleteMedicalRecord"
                ) { dialogInterface, actionType ->
                    when (actionType) {
                        PhrMaterialDialog.ActionType.POSITIVE -> {
                            // The list is not changed locally; the deleteAllergyResponse and
                            // deleteAllergyError observers refetch it once the delete call
                            // finishes.
                            viewModel.deleteAllergy(
                                item,
                                phrMainViewModel.userId,
                                Utils.localizedString("kTextDeleting")
                            )
                            dialogInterface.dismiss()
                        }

                        // Negative and neutral only dismiss; any other action type leaves the
                        // dialog open.
                        PhrMaterialDialog.ActionType.NEGATIVE -> {
                            dialogInterface.dismiss()
                        }

                        PhrMaterialDialog.ActionType.NEUTRAL -> {
                            dialogInterface.dismiss()
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhrAllergiesBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.rvAllergies.adapter = adapter
        // With no item animator, rows from a new submission appear without change animations.
        binding.rvAllergies.itemAnimator = null
        // The string resource is compared as text, so only exactly "true" switches the colour.
        if (resources.getString(R.string.setCustomColor) == "true") txtColor =
            R.color.custom_txt_color
        return binding.root
    }


    override fun setOnClickListener() {


        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // Order matters: tv_end_text1 is set by both toolbar sets, so toolbarInitialSetup runs
            // last and leaves it visible with "kTextEdit". The flag is cleared on every tap, but
            // the toolbars swap only when it was set.
            if (viewModel.isInEditMode()) {
                editModeToolbar(GONE)
                toolbarInitialSetup(VISIBLE)
            }
            viewModel.isInEditMode(false)
            adapter.editModeState(viewModel.isInEditMode())
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            if (!viewModel.isInEditMode()) {
                // The reverse order leaves tv_end_text1 showing "kTextEditMode", and the title
                // hidden by both calls.
                toolbarInitialSetup(GONE)
                editModeToolbar(VISIBLE)
                viewModel.isInEditMode(true)
                adapter.editModeState(viewModel.isInEditMode())
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            // The add icon opens the category picker; the list reloads in onResume when this
            // fragment comes back.
            findNavController().navigate(R.id.action_phrAllergiesFragment_to_phrAllergyCategoryFragment)
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon).setOnClickListener {
            findNavController().popBackStack()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observers()
        toolbarInitialSetup(VISIBLE)

    }


    private fun observers() {
        // The emitted value is ignored; both branches read allAllergiesUiModel from the view
        // model. In the empty case an empty list is still submitted, so old rows are cleared, and
        // the toolbar is forced back to normal mode.
        viewModel.usersAllergiesList.observe(viewLifecycleOwner) {
            if (viewModel.allAllergiesUiModel.isEmpty()) {
                binding.tvNoData.manageVisibility(true)
                binding.rvAllergies.manageVisibility(false)
                editModeToolbar(GONE)
                toolbarInitialSetup(VISIBLE)
                adapter.submitData(viewModel.allAllergiesUiModel)
            } else {
                binding.tvNoData.manageVisibility(false)
                binding.rvAllergies.manageVisibility(true)
                adapter.submitData(viewModel.allAllergiesUiModel)
            }
        }


        // Success and error both refetch, so the list follows the server state either way.
        viewModel.deleteAllergyResponse.observe(viewLifecycleOwner) {
            viewModel.getAllAllergies(phrMainViewModel.userId)
        }

        viewModel.deleteAllergyError.observe(viewLifecycleOwner) {
            viewModel.getAllAllergies(phrMainViewModel.userId)
        }



        // Only the first part of the pair is used. When loading ends the list is shown again, and
        // the no-data text is left to the list observer.
        viewModel.isLoading.observe(viewLifecycleOwner) { (state, _) ->
            binding.shimmerLayout.manageShimmer(state)
            binding.rvAllergies.manageVisibility(!state)
            if (state) {
                binding.tvNoData.manageVisibility(false)
            }
        }
    }


    fun editModeToolbar(state: Int) {
        // The title is hidden while the edit-mode toolbar is shown
        if (state == VISIBLE)

            toolbarItem<View>(R.id.txtTitle).manageVisibility(false)
        else
            toolbarItem<View>(R.id.txtTitle).manageVisibility(true)

        // state is a View visibility constant such as VISIBLE or GONE, passed through unchanged
        // together with the text or icon and the colour.
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.tv_end_text1),
            state,
            Utils.localizedString("kTextEditMode"),
            txtColor
        )
        Utils.state(
            toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1),
            state,
            R.drawable.ic_check_white_24dp,
            txtColor
        )
    }


    fun toolbarInitialSetup(state: Int) {

        Utils.state(
            toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1),
            state,
            R.drawable.add2_1,
            txtColor
        )
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.txtTitle),
            state,
            Utils.localizedString("kLableAllergies"),
            txtColor
        )
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.tv_end_text1),
            state,
            Utils.localizedString("kTextEdit"),
            txtColor
        )
        Utils.state(
            toolbarItem<JalmeRenImageView>(R.id.iv_start_icon),
            state,
            R.drawable.back_icon_w,
            txtColor
        )
    }

    /**
     * Searches only inside the included toolbar layout. T is not checked here, so asking for the
     * wrong view type fails where the result is used.
     */
    private fun <T : View> toolbarItem(id: Int): T {
        return binding.includeToolbarPhrVitals.findViewById(id)
    }

    override fun onResume() {
        // Runs on each resume, so the first load and each return from the add flow both fetch
        // fresh data.
        viewModel.getAllAllergies(phrMainViewModel.userId)
        super.onResume()
    }


}
