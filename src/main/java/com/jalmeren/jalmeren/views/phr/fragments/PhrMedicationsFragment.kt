/*
 * Shows a user's medication list with a toolbar that switches between a browse state and an edit
 * state. The adapter reports taps back through clickItem and turnEditModeOn, and a tapped item is
 * stored as the selection in PhrMedicationsViewModel; the edit and delete actions later read that
 * selection. onResume reloads the list for the user id held by the activity-scoped PhrViewModel
 * and takes the adapter out of edit mode. The observers then swap between the shimmer placeholder,
 * the empty-data label and the list. Adding and editing both open the add-medication screen, after
 * setting shared flags in Constants that tell that screen which case applies.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicationsBinding
import com.jalmeren.jalmeren.retrofit.MedicationList
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrMedicationsAdapter
import com.jalmeren.jalmeren.views.phr.listener.EditableItemListener
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrMedicationsFragment : Hilt_PhrMedicationsFragment(), GenericItemListener<MedicationList>,
    EditableItemListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPhrMedicationsBinding

    @Inject
    lateinit var engine: Engine

    private val viewModel: PhrMedicationsViewModel by viewModels()
    /**
     * Scoped to the host activity, so userId is the value shared by every fragment of that
     * activity, not one owned by this screen.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    /**
     * Created on first access in onCreateView; the fragment itself is passed for every constructor
     * argument, so the adapter's callbacks land in this class.
     */
    private val adapter: PhrMedicationsAdapter by lazy {
        PhrMedicationsAdapter(
            this,
            this,
            this
        )
    }

    /**
     * Tint applied to every toolbar title, icon and text below; it stays white unless onCreateView
     * switches it.
     */
    private var txtColor = com.jalmeren.jalmeren.oem.R.color.white
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhrMedicationsBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.rvMedicationsList.adapter = adapter
        // Exact string match, so a resource value such as "True" keeps the white tint.
        if (resources.getString(com.jalmeren.jalmeren.oem.R.string.setCustomColor) == "true") {
            txtColor = com.jalmeren.jalmeren.oem.R.color.custom_txt_color
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbarWithListeners()
        binding.tvNoData.text = Utils.localizedString("kNoMedicationDefined")
        setObserver()
    }

    private fun setUpToolbarWithListeners() {
        val tbMedicationsList = binding.tbMedicationsList
        Utils.setToolbarTitle(
            tbMedicationsList,
            View.VISIBLE,
            Utils.localizedString("kMedications"), txtColor
        )
        Utils.setUpEndIcon1(tbMedicationsList, View.VISIBLE, R.drawable.add2_1, txtColor)
        Utils.setUpbackIcon(tbMedicationsList, View.VISIBLE, R.drawable.back_icon_w, txtColor)
        Utils.setUpEndText2(
            tbMedicationsList,
            View.VISIBLE,
            Utils.localizedString("kTextEdit"), txtColor
        )
        // One label with two roles: when the adapter is already in edit mode it opens the editor
        // for the selected item, otherwise it switches the toolbar into edit mode.
        tbMedicationsList.tvEndText2.setOnClickListener {
            if (adapter.editMode == true) {
                Constants.IS_ADD_PURPOSE = false
                // Requires a selected item with a non-null medicationID; otherwise the !! throws
                // before navigation starts.
                Constants.MEDICATION_ID = viewModel.getSelectedMedicationItem()?.medicationID!!
                findNavController().navigate(
                    R.id.action_phrMedicationsFragment_to_phrAddMedicationFragment,
                    bundleOf(
                        "kUrl" to Utils.convertJsonToString(viewModel.getSelectedMedicationItem()),
                    ).apply {
                        // A drugID of exactly "-1" sends USER_DEFINED = true; any other value
                        // sends BY_SEARCH = true, so the editor gets exactly one of the two flags.
                        if (viewModel.getSelectedMedicationItem()?.drugID == "-1") {
                            putBoolean("USER_DEFINED", true)
                        } else {
                            putBoolean("BY_SEARCH", true)
                        }
                    }
                )
            } else {
                // Hides the title, add icon, edit text and back icon, then shows the check icon
                // and the edit-mode label. After the adapter enters edit mode, the next tap on
                // this label takes the first branch.
                tbMedicationsList.apply {
                    Utils.setToolbarTitle(
                        this,
                        View.GONE,
                        Utils.localizedString("kMedications"),
                        txtColor
                    )
                    Utils.setUpEndIcon1(this, View.GONE, R.drawable.add2_1, txtColor)
                    Utils.setUpEndText2(
                        this,
                        View.GONE,
                        Utils.localizedString("kTextEdit"),
                        txtColor
                    )
                    Utils.setUpbackIcon(this, View.GONE, R.drawable.back_icon_w, txtColor)
                    Utils.setUpStartIcon1(
                        this,
                        View.VISIBLE,
                        R.drawable.ic_check_white_24dp,
                        txtColor
                    )
                    Utils.setUpEndText1(
                        this,
                        View.VISIBLE,
                        Utils.localizedString("kTextEditMode"),
                        txtColor
                    )
                    adapter.isInEditMode(true)
                }
            }
        }
        // Add path: IS_ADD_PURPOSE = true marks a new entry, in contrast to the false set on the
        // edit path, and no item is passed in the bundle.
        tbMedicationsList.ivEndIcon1.setOnClickListener {
            findNavController().navigate(
                R.id.action_phrMedicationsFragment_to_phrAddMedicationFragment
            )
            Constants.IS_ADD_PURPOSE = true

        }
        tbMedicationsList.tvStartImageIcon.setOnClickListener {
            findNavController().popBackStack()
        }
        // Deletion needs both edit mode and a selection reported by the adapter; any other tap
        // only clears IS_ADD_PURPOSE.
        tbMedicationsList.tvEndText1.setOnClickListener {
            if (adapter.editMode == true && adapter.isSelected()) {
                showMedicationDeleteConfirmation()
            } else {
                Constants.IS_ADD_PURPOSE = false
            }
        }
        // Leaves edit mode by reversing the toolbar changes made on entry, after removing the
        // highlight from the selected item.
        tbMedicationsList.ivStartIcon1.setOnClickListener {
            if (adapter.editMode == true) {
                viewModel.getSelectedMedicationItem()
                    ?.let { it1 -> adapter.clearBackGround(it1) }
                tbMedicationsList.apply {
                    Utils.setUpStartIcon1(
                        this,
                        View.GONE,
                        R.drawable.ic_check_white_24dp,
                        txtColor
                    )
                    Utils.setUpEndText1(
                        this,
                        View.GONE,
                        Utils.localizedString("kTextEditMode"),
                        txtColor
                    )
                    Utils.setUpbackIcon(this, View.VISIBLE, R.drawable.back_icon_w, txtColor)
                    Utils.setToolbarTitle(
                        this,
                        View.VISIBLE,
                        Utils.localizedString("kMedications"),
                        txtColor
                    )
                    Utils.setUpEndIcon1(this, View.VISIBLE, R.drawable.add2_1, txtColor)
                    Utils.setUpEndText2(
                        this,
                        View.VISIBLE,
                        Utils.localizedString("kTextEdit"),
                        txtColor
                    )
                    adapter.isInEditMode(false)
                }
            }

        }

    }

    /**
     * Cancel removes the highlight from the selection. OK deletes only when an item with a
     * non-null medicationID is selected, and passes the activity's userId. The refresh that
     * follows is driven by the onSuccess observer, not by this dialog.
     */
    private fun showMedicationDeleteConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(Utils.localizedString("kDeleteMessage"))
            .setNegativeButton(Utils.localizedString("kCancel")) { dialog, _ ->
                viewModel.getSelectedMedicationItem()?.let { adapter.clearBackGround(it) }
                dialog.dismiss()
            }
            .setPositiveButton(Utils.localizedString("kOk")) { dialog, _ ->
                viewModel.getSelectedMedicationItem()?.let { medicationListItem ->
                        medicationListItem.medicationID?.let { medID ->
                            viewModel.deleteMedication(
                                medID,
                                phrMainViewModel.userId,
                                desc = Utils.localizedString("kTextDeleting")
                            )
                        }

                }
                dialog.dismiss()
            }.show()
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed,
     * even though the fragment itself lives on.
     */
    private fun setObserver() {
        viewModel.phrMedicationsList.observe(viewLifecycleOwner,
            Observer { result ->
                if (result.medicationList != null && result.medicationList.size == 0) {
                    manageVisibility(binding.tvNoData, true)
                    adapter.setData(result.medicationList)
                } else {
                    manageVisibility(binding.tvNoData, false)
                    adapter.setData(result.medicationList)
                }
            })

        // Only the first element of the emitted pair is read: true shows the shimmer and hides the
        // list, false does the reverse.
        viewModel.isLoading()
            .observe(viewLifecycleOwner) {
                if (it.first) {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.rvMedicationsList.visibility = View.GONE

                } else {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.rvMedicationsList.visibility = View.VISIBLE
                }
            }
        // After a successful operation, calling onResume reloads the list and clears adapter edit
        // mode. The toolbar then ends in browse state: back icon, title, add icon and edit text
        // visible, check icon and the first end text hidden.
        viewModel.onSuccess.observe(viewLifecycleOwner) {
            onResume()
            binding.tbMedicationsList.apply {
                Utils.setUpStartIcon1(
                    this,
                    View.GONE,
                    R.drawable.ic_check_white_24dp,
                    txtColor)
                Utils.setUpEndText1(this, View.GONE, Utils.localizedString("kTextEditMode"), txtColor)
                Utils.setUpEndText2(this, View.GONE, Utils.localizedString("kTextEdit"), txtColor)
                Utils.setUpbackIcon(this, View.VISIBLE, R.drawable.back_icon_w, txtColor)
                Utils.setToolbarTitle(
                    this,
                    View.VISIBLE,
                    Utils.localizedString("kMedications"), txtColor
                )
                Utils.setUpEndIcon1(this, View.VISIBLE, R.drawable.add2_1, txtColor)
                Utils.setUpEndText2(
                    this,
                    View.VISIBLE,
                    Utils.localizedString("kTextEdit"),
                    txtColor
                )
                Utils.setUpbackIcon(this, View.VISIBLE, R.drawable.back_icon_w, txtColor)
            }
        }

    }

    /**
     * Outside edit mode, a non-empty monographUrl opens the web view. In either mode, a non-null
     * item becomes the selection read by the edit and delete actions; a null item leaves the
     * previous selection in place.
     */
    override fun clickItem(item: MedicationList?, position: Int?) {
        if (adapter.editMode == false) {
            if (!item?.monographUrl.isNullOrEmpty()) {
                findNavController().navigate(
                    R.id.action_phrMedicationsFragment_to_phrWebViewFragment,
                    bundleOf(
                        "kUrl" to item?.monographUrl,
                    )
                )
            }

        }
        if (item != null) {
            viewModel.setSelectedMedication(item)
        }
    }

    /**
     * Relabels the first end text as the delete action, so the tvEndText1 handler can trigger
     * deletion, keeps edit visible and hides back.
     */
    override fun turnEditModeOn(isEditEnabled: Boolean) {
        binding.tbMedicationsList.apply {
            Utils.setUpEndText1(this, View.VISIBLE, Utils.localizedString("kTextDelete"), txtColor)
            Utils.setUpEndText2(this, View.VISIBLE, Utils.localizedString("kTextEdit"), txtColor)
            Utils.setUpbackIcon(this, View.GONE, R.drawable.back_icon_w, txtColor)
        }
    }

    /**
     * Runs on every resume, including the return from the add or edit screen, so the list is
     * fetched again for the current userId and the adapter starts out of edit mode.
     */
    override fun onResume() {
        viewModel.getMedicationsList(userId = phrMainViewModel.userId)
        adapter.isInEditMode(false)
        super.onResume()
    }

}
