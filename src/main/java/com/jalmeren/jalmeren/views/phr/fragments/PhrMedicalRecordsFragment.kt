/*
 * Shows a user's medical documents in a list and lets them add one through an upload dialog, open
 * one in a web view, or select one and delete it in an edit mode. The list is fetched from this
 * screen's view model in onResume, using the user id held by the activity-scoped view model. The
 * same fetch runs after an upload and whenever the view model reports success. Toolbar clicks
 * switch between the normal and edit layouts by toggling which icons and texts are visible. The
 * adapter's editMode flag decides whether an item click opens the document or only marks it as the
 * one to delete, and that selection is kept in the view model so the delete confirmation can read
 * it.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.activities.WebViewActivity
import com.jalmeren.jalmeren.model.MedicalRecordList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicalRecordsBinding
import com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrMedicalRecordsAdapter
import com.jalmeren.jalmeren.views.phr.listener.EditableItemListener
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.PhrMedicalRecordUploadDialog
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject

@AndroidEntryPoint
class PhrMedicalRecordsFragment : Hilt_PhrMedicalRecordsFragment(), GenericItemListener<MedicalRecordList.MedicalRecordsList>,
    EditableItemListener {
    private lateinit var binding: FragmentPhrMedicalRecordsBinding
    private val viewModel by viewModels<PhrMedicalRecordViewModel>()
    /**
     * Shared with the hosting activity, so the user id used for loading and deleting comes from
     * outside this fragment.
     */
    private val phrMainViewModel by activityViewModels<PhrViewModel>()

    @Inject
    lateinit var engine: Engine

    /**
     * The fragment is passed three times as the adapter's callbacks, so clickItem and
     * turnEditModeOn below receive its events.
     */
    private val adapter by lazy {
        PhrMedicalRecordsAdapter(this, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrMedicalRecordsBinding.inflate(inflater)
        // Needed so LiveData used in the layout's binding expressions updates with the view's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.rvMedicalRecords.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbarWithListeners()
        binding.tvNoData.text = Utils.localizedString("kNoRecordAvail")
        setObserver()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once in onViewCreated refreshes the list every time the screen
        // returns to the foreground, for example after the document web view is closed.
        viewModel.getMedicalRecords(phrMainViewModel.userId)
    }
    private fun setObserver(){
        viewModel.phrMedicalRecordList.observe(viewLifecycleOwner) {
            adapter.setData(it.medicalRecordsList)
            // A null or empty list shows the no-data text instead of leaving a blank screen.
            binding.tvNoData.visibility = if (it.medicalRecordsList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            when {
                // Only the first element of the loading pair is read; true swaps the list for the
                // shimmer placeholder and false swaps it back.
                loading.first -> {
                    binding.rvMedicalRecords.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.VISIBLE
                }
                else -> {
                    binding.rvMedicalRecords.visibility = View.VISIBLE
                    binding.shimmerLayout.visibility = View.GONE
                }
            }
        }

        viewModel.onSuccess .observe(viewLifecycleOwner){
            // Reuses onResume to fetch the list again with the current user id.
            onResume()
        }
    }
    private fun setUpToolbarWithListeners() {
        val toolbar: PhrToolbarBinding = binding.tbMedicalRecordsList
        var textColor=R.color.white
        // The string resource is compared as text, so only the exact value "true" switches the
        // toolbar from white to the custom text colour.
        if(resources.getString(R.string.setCustomColor)=="true"){
            textColor=R.color.custom_txt_color
        }
        Utils.setToolbarTitle(
            view = toolbar,
            isVisible = View.VISIBLE,
           Utils.localizedString("kMedicalDocuments"),
           textColor
        )
        Utils.setUpEndIcon1(
            view = toolbar, View.VISIBLE,
            endIcon1 = R.drawable.add2_1,textColor
        )
        Utils.setUpbackIcon(toolbar, View.VISIBLE, R.drawable.back_icon_w,textColor)
        Utils.setUpEndText2(
            toolbar, View.VISIBLE,
            Utils.localizedString("kEdit"),textColor
        )
        // Entering edit mode hides the title, add icon, back icon and Edit text, then shows the
        // check icon and the edit-mode text in their place.
        toolbar.tvEndText2.setOnClickListener {
            if (!adapter.editMode) {
                Utils.setToolbarTitle(
                    view = toolbar,
                    isVisible = View.GONE,
                    Utils.localizedString("kMedicalDocuments"),
                    textColor
                )
                Utils.setUpEndIcon1(
                    view = toolbar, View.GONE,
                    endIcon1 = R.drawable.add2_1, textColor
                )
                Utils.setUpbackIcon(toolbar, View.GONE, R.drawable.back_icon_w, textColor)
                Utils.setUpEndText2(
                    toolbar, View.GONE,
                    Utils.localizedString("kEdit"), textColor
                )
                Utils.setUpStartIcon1(toolbar, View.VISIBLE, R.drawable.ic_check_white_24dp, textColor)
                Utils.setUpEndText1(toolbar, View.VISIBLE, Utils.localizedString("kTextEditMode"), textColor)
                // Cleared so a record clicked before entering edit mode cannot be deleted without
                // being chosen again.
                viewModel.selectedMedicalRecord = null
                adapter.isInEditMode(true)
            }
        }

        toolbar.ivEndIcon1.setOnClickListener {
            PhrMedicalRecordUploadDialog {
                onResume()
            }.show(childFragmentManager, "Dialog")
        }

        toolbar.tvStartImageIcon.setOnClickListener {
            findNavController().popBackStack()
        }

        toolbar.tvEndText1.setOnClickListener {
            // The delete prompt opens only while the adapter is in edit mode.
            if (adapter.editMode)
                showMedicalRecordDeleteConfirmation()
        }
        // The check icon leaves edit mode by restoring every toolbar element that the Edit click
        // hid.
        toolbar.ivStartIcon1.setOnClickListener {
            if (adapter.editMode) {
                Utils.setUpStartIcon1(
                    toolbar,
                    View.GONE,
                    R.drawable.ic_check_white_24dp,
                    textColor
                )
                Utils.setUpEndText1(toolbar, View.GONE, Utils.localizedString("kTextEditMode"), textColor)

                Utils.setUpbackIcon(toolbar, View.VISIBLE, R.drawable.back_icon_w, textColor)
                Utils.setToolbarTitle(
                    view = toolbar, isVisible = View.VISIBLE,
                    title = Utils.localizedString("kMedicalDocuments"), textColor
                )
                Utils.setUpEndIcon1(
                    view = toolbar, View.VISIBLE,
                    endIcon1 = R.drawable.add2_1, textColor
                )
                Utils.setUpEndText2(
                    toolbar, View.VISIBLE,
                    Utils.localizedString("kEdit"), textColor
                )
                adapter.isInEditMode(false)
            }
        }
    }

    private fun showMedicalRecordDeleteConfirmation(){
        MaterialAlertDialogBuilder(requireContext(),R.style.AlertDialogTheme)
            .setMessage(Utils.localizedString("kAreYouSureYouWantToDeleteMedicalRecord"))
            .setNegativeButton(Utils.localizedString("kCancel")) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setPositiveButton(Utils.localizedString("kOk")) { dialog: DialogInterface, _: Int ->
                viewModel.selectedMedicalRecord?.id?.let {
                    viewModel.deleteMedicalRecord(it,phrMainViewModel.userId)
                }
                dialog.dismiss()
            }
            .show()
    }

    override fun clickItem(item: MedicalRecordList.MedicalRecordsList?, position: Int?) {
        // A null item leaves the previous selection in place, and the rest of the method then acts
        // on that earlier record.
        item?.let {
            viewModel.selectedMedicalRecord = it
        }
        // In edit mode a click only records the selection for deletion and opens nothing.
        if (!adapter.editMode) {
            var encodedUrl : String? = null
            // PDF and Word documents are opened through the Google Docs viewer
            if (viewModel.selectedMedicalRecord?.url?.contains(".pdf") == true
                || viewModel.selectedMedicalRecord?.url?.contains(".PDF") == true
                || viewModel.selectedMedicalRecord?.url?.contains(".doc") == true) {
                try {
                    // Encoding keeps the document URL's own "?" and "&" from being read as
                    // parameters of the viewer URL; if encoding throws, encodedUrl stays null and
                    // the raw URL is opened instead.
                    encodedUrl = URLEncoder.encode(viewModel.selectedMedicalRecord?.url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            val url : String? = if (encodedUrl != null) {
                "https://docs.google.com/gview?embedded=true&url=$encodedUrl"
            } else {
                viewModel.selectedMedicalRecord?.url
            }

            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("title",viewModel.selectedMedicalRecord?.title)
            intent.putExtra("image", R.drawable.satellite)
            intent.putExtra("pageZoom",true)
            intent.putExtra("url",url)
            intent.putExtra("showTitle",true)
            requireContext().startActivity(intent)
        }
    }

    override fun turnEditModeOn(isEditEnabled: Boolean) {
        // The flag is ignored; every call opens the delete confirmation for whatever record is
        // currently selected.
        showMedicalRecordDeleteConfirmation()
    }

}
