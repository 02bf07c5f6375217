/*
 * Lists a user's ECG readings and, for a chosen reading, either opens its link in a web view or
 * downloads its sample array and plays it as a wave in a dialog. Readings come from the
 * activity-scoped PhrVitalsViewModel. fetchECGData requests them from the selected start date, and
 * the observers in dataObservable sort the result newest first and pass it to the lazily built
 * PhrEcgAdapter. The adapter callback routes item taps and delete requests, while toolbar clicks
 * switch edit mode or change the date range. For playback, readFromUrlToFile writes the file on a
 * background thread; then, on the UI thread, showEcgLinkTop builds the wave before readFromFile
 * feeds it samples, and the non-null assertion in readFromFile depends on that order.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.linkTop.WaveSurfaceView
import com.jalmeren.jalmeren.linkTop.wave.ECGDrawWave
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrEcgAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog.ActionType
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.net.URL
import java.util.Calendar

@AndroidEntryPoint
class EcgVitalsFrag : Hilt_EcgVitalsFrag() {

    /**
     * Both view models come from the activity, so the user id, edit mode and vitals list are
     * shared with other fragments of the same activity.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    private val viewModel : PhrVitalsViewModel by activityViewModels()

    var userId : String = ""
    /**
     * Holds a color resource id, not a resolved color; initials swaps it for the custom one when
     * the flag string resource equals "true".
     */
    var txtColor: Int = R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading adapter here creates it through lazy, and it has to be attached before the
        // observers below submit data.
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials(){
        super.initials()

        if (resources.getString(R.string.setCustomColor) == "true") {
            txtColor = R.color.custom_txt_color
        }
        Utils.state(toolbarItem(R.id.txtTitle) as AppCompatTextView,View.VISIBLE, Utils.localizedString("kEcg"), txtColor)
        manageVisibility(binding.chart1, false)
        // The add icon starts hidden; leaving edit mode hides it again.
        Utils.state(toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView,View.GONE,R.drawable.add2_1, txtColor)
    }

    private fun dataObservable(){

        // An empty or null list shows the no-data view and leaves whatever rows the adapter
        // already holds.
        viewModel.vitalsResponse.observe(viewLifecycleOwner) { response ->
            if (!response?.vitalsList.isNullOrEmpty()) {
                manageVisibility(binding.noData, false)
                response?.let {
                    // newest first
                    it.vitalsList?.sortWith { p1, p2 -> p2.vitalDateFormat.compareTo(p1.vitalDateFormat) }
                    manageVisibility(binding.noData, false)
                    adapter.submitGenericData(getData(viewModel.isInEditMode()))
                }
            } else {
                manageVisibility(binding.noData, true)
            }
        }

        // Only the first part of the pair is used: while loading, the shimmer shows and the list
        // is hidden.
        viewModel.isLoading.observe(viewLifecycleOwner){(isTrue,_)->
            manageShimmer(binding.shimmerLayout,isTrue)
            manageVisibility(binding.rvVitalsData, !isTrue)
        }

        // The cached list is cleared in place, so getData returns an empty list and the old rows
        // disappear from the adapter.
        viewModel.getVitalsError.observe(viewLifecycleOwner) { response ->
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        // Resubmits the current rows with edit mode forced on, so the delete controls stay visible
        // after a delete.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            adapter.submitGenericData(getData(true))
        }

        // A failed delete reloads the list for the currently selected start date.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchECGData(startDateFilterCalendar)
        }
    }

    override fun handleTimeRange(calendar: Calendar?) {
        fetchECGData(calendar)
    }

    /**
     * Builds a new list on each call but changes the shared items themselves through setMode; it
     * is empty when no response has arrived yet.
     */
    private fun getData(isInEditMode : Boolean = false):ArrayList<VitalsList>{
        return ArrayList<VitalsList>().also {list->
            viewModel.vitalsResponse.value?.vitalsList?.forEach { vitals ->
                vitals.setMode(isInEditMode )
                list.add(vitals)
            }
        }
    }

    private val adapter: PhrEcgAdapter<VitalsList> by lazy {
        PhrEcgAdapter<VitalsList>(this) { vitalList, count, type ->
            when (type) {
                Type.Item -> {
                    // The extra data key "P" selects the path: "AliveCor" readings open their
                    // "url" in the web view after Utils.checkUrlToLoad, and other readings
                    // download that url. A reading without a url does nothing.
                    if (vitalList.vitalData.toExtraData()?.getFromExtraData("P").equals("AliveCor")) {
                        findNavController().navigate(
                            R.id.action_ecgVitalsFrag_to_phrWebViewFragment,
                            bundleOf(
                                "kUrl" to vitalList.vitalData.toExtraData()?.getFromExtraData("url")?.let { Utils.checkUrlToLoad(it) },
                                "SCREEN_TITLE" to "ECG"
                            )
                        )
                    } else {
                        vitalList.vitalData.toExtraData()?.getFromExtraData("url")?.let { url ->
                            readFromUrlToFile(url)
                        }
                    }
                }

                Type.Delete -> {
                    // On confirm, a fresh VitalsList carrying only the user id and vital id is
                    // sent for deletion; every button closes the dialog.
                    PhrMaterialDialog.showConfirmationDialog(requireContext(), "kAreYouSureYouWantToDeleteBP") { dialog, actionType ->
                        when (actionType) {
                            ActionType.POSITIVE -> {
                                viewModel.deleteVital(
                                    VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = vitalList.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            ActionType.NEUTRAL -> {
                                dialog.dismiss()
                            }

                            else -> {}

                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun onClick(){

        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
                // In edit mode this button leaves edit mode; otherwise it opens the range picker.
                if(viewModel.isInEditMode()==true){
                    editModeToolbar(View.GONE)
                    toolbarInitialSetup(View.VISIBLE)
                    Utils.state(toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView, View.GONE, R.drawable.add2_1, txtColor)
                    viewModel.isInEditMode(false)
                    adapter.submitGenericData(getData(viewModel.isInEditMode()))
                }else {
                    // The picked index sets how far back the start date goes. For example, index 2
                    // moves it three months before now; the list is then fetched and
                    // createCalenderList runs.
                    rangePickDialog("", currentIndex) {
                        currentIndex = it
                        // A fresh Calendar on each pick makes the offsets count from now rather
                        // than stacking on the previous choice.
                        startDateFilterCalendar = Calendar.getInstance()

                        when (currentIndex) {
                            0 -> startDateFilterCalendar?.add(Calendar.DAY_OF_MONTH, -7) // 1 week
                            1 -> startDateFilterCalendar?.add(Calendar.MONTH, -1) // 1 month
                            2 -> startDateFilterCalendar?.add(Calendar.MONTH, -3)
                            3 -> startDateFilterCalendar?.add(Calendar.MONTH, -6)
                            4 -> startDateFilterCalendar?.add(Calendar.YEAR, -1) // 1 year
                            // set replaces only year, month and day, keeping the current time of
                            // day.
                            5 -> startDateFilterCalendar?.set(1900, 1, 1) // all records
                        }
                        handleTimeRange(startDateFilterCalendar)
                        createCalenderList()
                    }
                }
            }

        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
                // Entering edit mode hides the normal toolbar, shows the edit toolbar and redraws
                // the rows in edit mode.
                if(viewModel.isInEditMode()==false){
                    toolbarInitialSetup(View.GONE)
                    editModeToolbar(View.VISIBLE)
                    viewModel.isInEditMode(true)
                    adapter.submitGenericData(getData(viewModel.isInEditMode()))
                }
            }

        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            findNavController().navigate(R.id.action_pulseOxiMeterFrag_to_addPulseOxiMeterFrag)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, including returns from the web view or the add screen.
        fetchECGData(startDateFilterCalendar)
    }

    private fun fetchECGData(c: Calendar?) {
        // With a null calendar no request is sent; otherwise the start is sent as a millisecond
        // string and the end comes from viewModel.endDate().
        c?.apply {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "21",
                timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    private var ecgDrawWave: ECGDrawWave? = null

    private fun readFromUrlToFile(murl: String) {
        // Every download goes to the same arraySd/test.txt in the app's external files directory,
        // and FileOutputStream truncates it, so each download replaces the previous one.
        val root =
            requireContext().getExternalFilesDir(null)!!.absolutePath + "/arraySd"

        val myDir = File(root).apply {
            mkdirs()
        }

        val file = File(myDir, "test.txt")

        // Network I/O runs on a plain thread because Android forbids it on the main thread.
        Thread {
            try {
                val url = URL(murl)
                val urlConnection = url.openConnection()
                // Both timeouts are in milliseconds: a 5 s read timeout and a 10 s connect
                // timeout.
                urlConnection.readTimeout = 5000
                urlConnection.connectTimeout = 10000

                val inputStream = urlConnection.getInputStream()
                val bis = BufferedInputStream(inputStream, 5 * 1024)


                if (file.exists()) {
                    file.deleteOnExit()
                }
                file.createNewFile()

                val out = FileOutputStream(file)

                val data = ByteArray(5 * 1024)
                var count: Int
                // count holds the bytes actually read, so only those are written and the last
                // partial chunk is not padded.
                while (bis.read(data).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                out.flush()
                out.close()
                bis.close()

                Log.d("", "")
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Deleting on any failure makes the UI-thread check below see no file, so no
                // dialog opens.
                file.delete()
            }

            // activity is null once the fragment is detached, and then nothing is shown.
            activity?.runOnUiThread {
                Log.d("", "")
                if (file.exists()) {
                    // The dialog must exist before readFromFile runs, because that is where
                    // ecgDrawWave gets assigned.
                    showEcgLinkTop()
                    val filePath = file.path
                    readFromFile(filePath)
                }
            }
        }.start()
    }

    private fun readFromFile(filePath: String) {

        val gson = Gson()
        try {


            val br = BufferedReader(FileReader(filePath))

            // TypeToken keeps the List<Int> type that erasure would lose; the file must hold a
            // JSON array of integers.
            val type = object : TypeToken<List<Int>>() {}.type
            val listData = gson.fromJson<Any>(
                br,
                type
            ) as List<Int>
            Log.d("123", gson.toJson(listData))
            Log.e("****", listData.size.toString() + "")
            // feed the samples to the wave one after another, 4 ms apart
            for (i in 0 until listData.size) {
                lifecycleScope.launch {
                    // One coroutine per sample, delayed 4 ms times its index: sample 250 lands at
                    // 1000 ms, about 250 samples per second. They run in the fragment's
                    // lifecycleScope and are cancelled with it.
                    delay(4L * i)
                    ecgDrawWave!!.addData(listData[i])
                }
            }


        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Any exception while building the dialog is only printed, leaving ecgDrawWave unchanged.
     */
    private fun showEcgLinkTop() {
        try {
            val bluetoothDialog =
                Dialog(
                    requireContext(),
                    R.style.bottom_dialog
                )
            // The dialog cannot be cancelled by back or outside taps; only OK closes it, after
            // pausing the wave view.
            bluetoothDialog.setCancelable(false)
            bluetoothDialog.setContentView(R.layout.dialog_ecg_link_top)
            var headerText: TextView =
                bluetoothDialog.findViewById(R.id.header_txt)
            var txtOk: TextView = bluetoothDialog.findViewById(R.id.txtOk)

            // A new wave is created for each dialog, so samples from the next playback go to the
            // newest wave.
            ecgDrawWave = ECGDrawWave()
            ecgDrawWave?.setPaperSpeed(ECGDrawWave.PaperSpeed.VAL_50MM_PER_SEC)
            ecgDrawWave?.setGain(ECGDrawWave.Gain.VAL_10MM_PER_MV)
            val waveSurfaceView = bluetoothDialog.findViewById<WaveSurfaceView>(R.id.wave_view)
            waveSurfaceView.setDrawWave(ecgDrawWave)
            headerText.text = Engine.getInstance().setLanguageValue("kEcg")
            waveSurfaceView.reply()

            txtOk.setOnClickListener { view ->
                waveSurfaceView.pause()
                bluetoothDialog.dismiss()
            }

            bluetoothDialog.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
