/*
 * Shows the user's health conditions in a list and lets them add one by search or by typed name,
 * open one, or delete one while in edit mode. The fragment-scoped PhrConditionViewModel feeds the
 * list, a loading flag and errors as LiveData observed in onViewCreated. The activity-scoped
 * PhrViewModel supplies the user id sent with each add and delete. The toolbar switches between a
 * normal layout (toolbarInitialSetup) and an edit layout (setEditModeToolbar), and the adapter's
 * edit flag decides whether a row tap opens the item or asks to delete it. binding is set in
 * onCreateView, and every other method here reads it.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionsBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutEditTextBinding
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrConditionsAdapter
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment is also the adapter's item listener, so row taps arrive in clickItem.
 */
@AndroidEntryPoint
class PhrConditionsFragment : Hilt_PhrConditionsFragment(),
    GenericItemListener<UserConditionList> {
    private lateinit var binding: FragmentPhrConditionsBinding

    /**
     * Built on first access, which happens in onCreateView, with this fragment passed for both
     * constructor arguments.
     */
    private val adapter: PhrConditionsAdapter by lazy { PhrConditionsAdapter(this, this) }

    private val viewModel: PhrConditionViewModel by viewModels()

    private val phrActivityViewModel: PhrViewModel by activityViewModels()

    @Inject
    lateinit var engine: Engine
    private lateinit var materialAlertDialogBuilder: MaterialAlertDialogBuilder
    /**
     * Holds a color resource id, not a resolved color, and is passed to every Utils.state call. It
     * stays white unless onCreateView finds the custom-color flag set.
     */
    private var txtColor: Int = R.color.white

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrConditionsBinding.inflate(inflater)
        // Lets the layout's data bindings observe LiveData on viewModel for as long as the
        // fragment is alive.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Change animations are turned off next, so the full-range notify when edit mode is left
        // rebinds rows without a cross-fade. The cast fails if the list is given an animator that
        // is not a SimpleItemAnimator.
        binding.rvConditions.adapter = adapter
        (binding.rvConditions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Only the exact string "true" switches to the custom text color; any other value keeps
        // white.
        if (resources
                .getString(R.string.setCustomColor) == "true"
        )
            txtColor = R.color.custom_txt_color
        return binding.root
    }

    override fun setOnClickListener() {
        // The check button leaves edit mode. It restores the normal toolbar, which also resets the
        // adapter's state, clears the edit flag, and rebinds every row so none keeps its edit
        // look.
        binding.ivFirstStart.setOnClickListener {
            toolbarInitialSetup()
            adapter.isInEditMode(false)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        binding.ivFirstStarts.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.tvFirstEnd.setOnClickListener {
            // Edit mode is entered only when at least one row exists, so an empty list never shows
            // the edit toolbar.
            if (adapter.itemCount > 0) {
                adapter.isInEditMode(true)
                setEditModeToolbar()
            }
        }
        binding.ivFirstEnd.setOnClickListener {
            // Searching is only offered when e-prescription type is 1
            val items =
                if (engine.ePrescriptionType == 1) arrayOf(
                    Utils.localizedString("kTextSearch"),
                    Utils.localizedString("kTextUserDefined")
                ) else arrayOf(
                    Utils.localizedString("kTextUserDefined")
                )
            // which is the index of the tapped row. Example: with ePrescriptionType 2 the list has
            // one item, so tapping row 0 becomes case 1 and opens textInputDialog. With type 1,
            // row 0 opens the search screen and row 1 the text dialog.
            PhrMaterialDialog.showAddOptionDialog(
                requireContext(),
                items = items
            ) { _, which ->
                // Without search, the only row (0) is the user-defined entry.
                when (if (items.size == 1) 1 else which) {
                    0 -> findNavController().navigate(R.id.action_phrConditionsFragment_to_phrConditionsSearchFragment)
                    1 -> textInputDialog()
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call through a local builder that hides the field of the same
     * name. Text that is empty or only whitespace is not sent. Other text goes to the server as
     * typed, together with the activity's user id.
     */
    private fun textInputDialog() {
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        val viewBinding = LayoutEditTextBinding.inflate(layoutInflater)
        viewBinding.etDialog.hint =
            Utils.localizedString("kHintEnterMedicationName")
        materialAlertDialogBuilder.setTitle(
            Utils.localizedString(
                "kTitleSelectMedicationName"
            )
        )
        // Back presses and outside taps do not close the dialog, so only Done or Cancel end it.
        materialAlertDialogBuilder.setCancelable(false)
        materialAlertDialogBuilder.setPositiveButton(
            Utils.localizedString(
                "kTextDone"
            )
        ) { _, _ ->
            if (viewBinding.etDialog.text.isNullOrBlank())
                Snackbar.make(
                    viewBinding.root,
                    "Field should not be empty",
                    Snackbar.LENGTH_LONG
                )
                    .setAnchorView(viewBinding.etDialog)
                    .show()
            else
                viewModel.addConditionToServer(
                    viewBinding.etDialog.text.toString(),
                    phrActivityViewModel.userId
                )
        }
        materialAlertDialogBuilder.setNegativeButton(
            Utils.localizedString(
                "kCancel"
            )
        ) { dialog, _ ->
            dialog.dismiss()
        }
        materialAlertDialogBuilder.setView(viewBinding.root)
        materialAlertDialogBuilder.show()
    }

    /**
     * In edit mode the title, add button and back button are hidden. The check button and the
     * edit-mode label are shown instead.
     */
    private fun setEditModeToolbar() {
        Utils.state(
            binding.tvFirstStart,
            View.GONE,
            Utils.localizedString("kConditions"),
            txtColor
        )
        Utils.state(binding.ivFirstEnd, View.GONE, R.drawable.add1_1, txtColor)
        Utils.state(binding.ivFirstStarts, View.GONE, R.drawable.back_icon_w, txtColor)
        Utils.state(binding.ivFirstStart, View.VISIBLE, R.drawable.ic_check_white_24dp, txtColor)
        Utils.state(
            binding.tvFirstEnd,
            View.VISIBLE,
            Utils.localizedString("kTextEditMode"),
            txtColor
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than at construction because it needs a Context, which
        // requireContext only provides once the fragment is attached.
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        toolbarInitialSetup()
        // A false value makes clickItem handle taps instead of ignoring them.
        adapter.isFromAssessment = false
        viewModel.phrConditionsList
            .observe(viewLifecycleOwner) {
                // Each emission hands the adapter the whole new list.
                adapter.submitData(it.userConditionList)
            }
        // pair.first is the loading flag. While it is true the shimmer runs and the list is
        // hidden; when it is false the list is shown again.
        viewModel.isLoading().observe(viewLifecycleOwner) { pair ->
            manageShimmer(binding.shimmerLayout, pair.first)
            manageVisibility(binding.rvConditions, !pair.first)
        }
        // Each emitted error shows its message, pair.first, in a snackbar.
        viewModel.error.observe(viewLifecycleOwner) { pair ->
            showSnackBar(
                binding.root,
                pair.first
            ) { it.show() }
        }
    }

    /**
     * Used on first show and when the check button leaves edit mode. The adapter's state is reset
     * before the normal toolbar is restored.
     */
    private fun toolbarInitialSetup() {
        adapter.resetState()
        Utils.state(
            binding.tvFirstStart,
            View.VISIBLE,
            Utils.localizedString("kConditions"),
            txtColor
        )
        Utils.state(
            binding.ivFirstStart,
            View.GONE,
            R.drawable.ic_check_white_24dp,
            txtColor
        )
        Utils.state(binding.ivFirstEnd, View.VISIBLE, R.drawable.add1_1, txtColor)
        Utils.state(binding.ivFirstStarts, View.VISIBLE, R.drawable.back_icon_w, txtColor)
        Utils.state(
            binding.tvFirstEnd,
            View.VISIBLE,
            Utils.localizedString("kTextEdit"),
            txtColor
        )
    }

    /**
     * Taps do nothing when isFromAssessment is true. Outside edit mode, the item is sent as a JSON
     * string to the search list screen. In edit mode, the tap asks for confirmation before
     * deleting. The else belongs to the edit-mode check.
     */
    override fun clickItem(item: UserConditionList?, position: Int?) {
        if (!adapter.isFromAssessment)
            if (!adapter.getEditMode())
                item?.let {
                    findNavController().navigate(
                        R.id.action_phrConditionsFragment_to_phrConditionsSearchListView,
                        Bundle().apply {
                            putString("kSelectedConditionToSearch", Utils.convertJsonToString(it))
                        })
                }
            else {
                PhrMaterialDialog.showConfirmationDialog(
                    requireContext(),
                    "kAreYouSureYouWantToDeleteMedicalRecord"
                ) { dialog, which ->
                    when (which) {
                        PhrMaterialDialog.ActionType.POSITIVE -> {
                            item?.let {
                                // The delete call takes only the item, so the user id is stored on
                                // the item first. A null item skips the delete, and the dialog is
                                // still dismissed.
                                it.setUserID(phrActivityViewModel.userId)
                                viewModel.deleteUserConditions(it)
                            }
                            dialog.dismiss()
                        }

                        PhrMaterialDialog.ActionType.NEGATIVE -> dialog.dismiss()
                        PhrMaterialDialog.ActionType.NEUTRAL -> dialog.dismiss()
                        else -> {}
                    }
                }
            }
    }

}
