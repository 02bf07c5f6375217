/*
 * Collects a medical record's title, description, record date and one file, then hands them to
 * PhrMedicalRecordViewModel for upload. Picking a file takes one of two routes: on Android 10 and
 * below it goes through NormalFilePickActivity, and on later versions through the system document
 * picker. Both routes write the shared filePath and the file label. The upload button checks the
 * inputs, builds a multipart part from filePath and sends it with the user id from the
 * activity-scoped PhrViewModel. When the upload succeeds, the dialog closes the loading indicator,
 * dismisses itself and then runs callBack.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jalmeren.jalmeren.managers.Utility
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.DialogPhrMedicalRecordUploadBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.NormalFile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PhrMedicalRecordUploadDialog(private val callBack: (() -> Unit)? = null) : Hilt_PhrMedicalRecordUploadDialog() {

    private lateinit var binding: DialogPhrMedicalRecordUploadBinding
    private val viewModel: PhrMedicalRecordViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * An empty string means no file is chosen, and validateUploadRecord refuses to upload in that
     * case. Only the two picker result handlers set a non-empty value.
     */
    private var filePath: String =""
    /**
     * Filled in by setLocalizedTexts and put back on tvSelectFile whenever a pick is cleared.
     */
    private var selectFileHint = ""

    @Inject
    lateinit var engine: Engine
    /**
     * Defaults to the dialog's creation time in milliseconds, so that time is uploaded if no date
     * is picked. The date picker's negative button clears only the text and leaves this value
     * unchanged.
     */
    var dateStamp = System.currentTimeMillis()

    private val pickFileFromHigherVersion = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null && result.resultCode == Activity.RESULT_OK) {
           val uri = result.data?.data

            // The content URI is turned into a filesystem File so a plain path can be uploaded
            // later. If that file does not exist, filePath and the label stay as they were.
            val docFile = Utility.getFileFromContentUri(requireContext(), uri)
            if (docFile.exists()) {
                val selectedFileUri = result.data

                val selectedFileUri1 = selectedFileUri?.data

                val documentFile = selectedFileUri1?.let {
                    DocumentFile.fromSingleUri(
                        requireContext(),
                        it
                    )
                }

                val fileName = documentFile?.name

                filePath = docFile.path

                // Shows the document's display name when DocumentFile provides one, and otherwise
                // the converted file's own name.
                binding.tvSelectFile.text = fileName?: docFile.name
            }
        }
    }

    private val pickFileFromLowerVersion = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null) {
            when{
                result.resultCode == Activity.RESULT_OK -> {
                    // The picker returns its choice as a NormalFile list under "ResultPickFILE".
                    // From API 33 the typed overload is used.
                    val selectedFiles = result.data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            it.getParcelableArrayListExtra("ResultPickFILE", NormalFile::class.java)
                        else
                            it.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")
                    }

                    // A null list leaves the current selection untouched. An empty list clears it
                    // and shows a toast.
                    if (selectedFiles != null) {
                        if(selectedFiles.isNotEmpty()){
                            // MaxNumber is 1 when launched, so only the first entry is read.
                            filePath = selectedFiles[0].path
                            binding.tvSelectFile.text = selectedFiles[0].name
                        }
                        else{
                            filePath = ""
                            with(binding.tvSelectFile){
                                setEmpty()
                                hint = selectFileHint
                            }
                            Utility.showToastMessage(
                                requireContext(),
                                Utils.localizedString("kPleaseSelectaFile")
                            )
                        }
                    }
                }

                else -> {
                    // Cancelling, or any result other than OK, clears the selection without a
                    // toast.
                    filePath = ""
                    with(binding.tvSelectFile){
                        setEmpty()
                        hint = selectFileHint
                    }
               }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Re-created by the system (rotation, process restore) without its callback: close it.
        if (callBack == null) dismiss()
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_phr_medical_record_upload, container, false)

        // Makes the window background transparent so that only the inflated layout draws the
        // dialog's shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setLocalizedTexts()

        actionListener()

        return binding.root
    }


    private fun setLocalizedTexts(){

        with(binding) {
            tvTitle.text = Utils.localizedString("kUploadMedicalRecords")
            etFileName.hint = Utils.localizedString("kTitleOfTheRecord")
            etDescription.hint = Utils.localizedString("kDescription")
            tvRecordDate.hint = Utils.localizedString("kMsgRecordDate")
            btnCancel.text = Utils.localizedString("kCancel")
            btnUpload.text = Utils.localizedString("kOk")
        }

        selectFileHint = Utils.localizedString("kMsgSelectFile")
        binding.tvSelectFile.hint = selectFileHint

    }

    private fun actionListener(){
        with(binding){
            tvSelectFile.setOnClickListener{pickFile()}

            tvRecordDate.setOnClickListener{
                // On confirm, the chosen milliseconds are stored in dateStamp and shown in
                // engine.clinicDateFormat.
                Utils.launchDatePicker(childFragmentManager, "kMsgRecordDate",
                    negativeButtonListener = {
                                  tvRecordDate.setEmpty()
                    },
                    positiveButtonListener = {
                        dateStamp = it
                        tvRecordDate.convertLongToDateString(it, engine.clinicDateFormat)
                    })
            }
            btnCancel.setOnClickListener { dismiss() }
            btnUpload.setOnClickListener { validateUploadRecord() }
        }

        // This observer uses the fragment as its owner, while the loading observer uses
        // viewLifecycleOwner. The order matters: the loader closes first, then the dialog, and
        // callBack runs last.
        viewModel.onSuccess.observe(this){
            Engine.getInstance().dismissLoading()
            dismiss()
            callBack?.invoke()
        }

        viewModel.isLoading().observe(viewLifecycleOwner){
            // Only the Boolean in the pair's first slot decides whether the loader is shown or
            // hidden.
            when(it.first){
                true -> Engine.getInstance().showLoading(requireActivity(),"")
                false ->  Engine.getInstance().dismissLoading()
            }
        }

    }

    private fun validateUploadRecord(){
        // The checks run in order and only the first failure is toasted. Because they use isEmpty,
        // a title or description made only of spaces passes.
        when{
           binding.etFileName.text.toString().isEmpty() -> Toast.makeText(requireContext(), Utils.localizedString("kMsgProvideFileNae"), Toast.LENGTH_LONG).show()
           binding.etDescription.text.toString().isEmpty() -> Toast.makeText(requireContext(), Utils.localizedString("kMsgProvideDescription"), Toast.LENGTH_LONG).show()
           filePath.isEmpty() -> Toast.makeText(requireContext(), Utils.localizedString("kPleaseSelectFile"), Toast.LENGTH_LONG).show()
           else -> addMedicalRecord()
        }
    }

    private fun addMedicalRecord() {
        // Both pickers store a filesystem path, so File can open it directly.
        val file = File(filePath)

    // Create the MultipartBody.Part
        val fileBody = viewModel.prepareFilePart("file",file)

        // Sends the date as epoch milliseconds, together with the trimmed-free text of both
        // fields.
        viewModel.addMedicalRecord(phrMainViewModel.userId, binding.etFileName.text.toString(),binding.etDescription.text.toString(),dateStamp, fileBody)
    }

    private fun pickFile() {
        // Q is API 29, so Android 10 and below take the bundled picker route.
        if(android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val intent = Intent(requireContext(), NormalFilePickActivity::class.java)
            intent.putExtra("IsNeedCamera", true)
            intent.putExtra("MaxNumber", 1)

            // Limits the bundled picker to these extensions. The system picker branch has no such
            // filter.
            intent.putExtra(
                "Suffix",
                arrayOf("pdf", "xlsx", "xls", "doc", "docx", "jpg", "png", "jpeg")
            )
            intent.putExtra("isNeedFolderList", true)

             pickFileFromLowerVersion.launch(intent)
        } else{

            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                pickFileFromHigherVersion.launch(this)
            }
        }
    }

}
