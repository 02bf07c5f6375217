/*
 * Loads a provider's patients from a clinic web service and shows them in a searchable list, with
 * a loading dialog while the request runs. Each onResume calls initials, which builds the Retrofit
 * service, and then viewinitiator, which binds the views, sets localized texts, attaches the
 * search watcher and finally calls callAPi. callAPi sends one asynchronous request, and its
 * callback keeps only the entries that have a patient ID. It then builds the adapter and writes
 * the server's total into the header. The fields are shared across these steps, so apiService must
 * exist before callAPi runs, and search does nothing until the adapter is set. A companion object
 * caches one instance, which onDestroy clears.
 */
package com.jalmeren.jalmeren.providerBlock.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.model.ProviderPatients
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel
import com.jalmeren.jalmeren.providerBlock.Model.PatientRequestModel
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.widgets.CustomProgressDialog

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyPatientFragment : Fragment() {

    companion object {
        /**
         * Holds the cached fragment from getInstance; onDestroy resets it only when that same
         * object is destroyed.
         */
        private var instance: MyPatientFragment? = null

        /**
         * Until that fragment is destroyed, this returns the same fragment object on every call.
         */
        fun getInstance(): MyPatientFragment {
            return if (instance != null) {
                instance!!
            } else {
                instance = MyPatientFragment()
                instance!!
            }
        }
    }

    var apiService: ApiEndpointInterface? = null
    var retrofit: Retrofit? = null
    var interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    private var progressDialog: CustomProgressDialog? = null
    var serviceHandler: ServiceHandler? = null
    var BASE_URL: String? = null

    var messaging_list: RecyclerView? = null
    var Searchlist: EditText? = null
    var noDataFound: AppCompatTextView? = null
    var notifyIcon: ImageView? = null
    var onmenu: ImageView? = null
    var header_txt: TextView? = null
    /**
     * Starts empty, is replaced by the response list, then replaced again by the copy that keeps
     * only entries with a patient ID.
     */
    private var patientList: List<PatientListModel.ClinicPatientList> = ArrayList()
    var patientListModel: PatientListModel? = null
    /**
     * Stays null until a response with at least one patient arrives; the search watcher checks for
     * null before filtering.
     */
    var providerPatientsAdapter: ProviderPatientsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.patient_prov_fragment, container, false)
    }

    /**
     * Runs on every onResume, so a new OkHttp client, Retrofit and service are built each time;
     * when BASE_URL is null, retrofit and apiService both stay null.
     */
    private fun initials() {
        serviceHandler = ServiceHandler(context)
        BASE_URL = Engine.getInstance().baseUrlClinicFull
        // Read, write and connect timeouts are each five minutes, so a stalled request can outlast
        // the 45 second dialog timer in showLoading.
        val client = OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .build()

        retrofit = BASE_URL?.let {
            Retrofit.Builder()
                .baseUrl(it)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        // Create an instance of the API interface
        apiService = retrofit?.create(ApiEndpointInterface::class.java)
    }

    /**
     * Uses requireView, so it must run after onCreateView has returned the inflated layout;
     * onResume guarantees that.
     */
    fun viewinitiator() {

        messaging_list = requireView().findViewById<RecyclerView>(R.id.messaging_list)
        Searchlist = requireView().findViewById<EditText>(R.id.Searchlist)

        notifyIcon = requireView().findViewById(R.id.notifyIcon)
        onmenu = requireView().findViewById(R.id.onmenu)

        header_txt = requireView().findViewById(R.id.header_txt)
        noDataFound = requireView().findViewById(R.id.tv_no_data)

        noDataFound?.text =
            Engine.getInstance().getLocalizedString("kNoDataAvailable", "No data available")

        onmenu?.visibility = View.GONE
        header_txt?.visibility = View.VISIBLE


        // The flag is a string resource and is compared as text, so only the exact value "true"
        // applies the custom colour to the header and both icons.
        if (resources.getString(R.string.setCustomColor).equals("true")) {
            header_txt?.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            notifyIcon?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            onmenu?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
        }

        Searchlist?.hint =  Engine.getInstance()
            .getLocalizedString("kTextTypeToSearch", "Type to search")
        header_txt?.text =  Engine.getInstance()
            .getLocalizedString("kPatients", "Patients")

        // Each keystroke passes the whole current text to the adapter's filter; typing before the
        // list has loaded changes nothing.
        Searchlist?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (providerPatientsAdapter != null) {
                    providerPatientsAdapter!!.filter.filter(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Called last so every view field is bound before the response callback touches them with
        // !!.
        callAPi()
    }

    @SuppressLint("SetTextI18n")
    fun callAPi() {

        showLoading(Engine.getInstance()
            .getLocalizedString("kMsgLoading", "Loading..."))

        val providerPatients = PatientRequestModel()

        val clinicPatientList = ProviderPatients()

        clinicPatientList.clinicID = ""
        clinicPatientList.firstName = ""
        clinicPatientList.lastName = ""
        clinicPatientList.term = ""
        clinicPatientList.gender = ""
        clinicPatientList.dob = ""
        clinicPatientList.CareManagerID = ""
        clinicPatientList.monitored = -1
        clinicPatientList.page = 1
        clinicPatientList.count = 1000
        clinicPatientList.providerID = Engine.getInstance()
            .getAsString(Engine.getInstance().loginUserId)

        // Make the API request
        val call: Call<PatientListModel> =
            apiService!!.getProviderPatientsList(Engine.getInstance().user_iD, clinicPatientList)
        // Retrofit runs the call on a background thread and delivers onResponse and onFailure on
        // the Android main thread, so the callbacks may update views directly.
        call.enqueue(object : Callback<PatientListModel> {
            override fun onResponse(
                call: Call<PatientListModel>,
                response: Response<PatientListModel>
            ) {
                // A non-2xx response only closes the dialog; no message is shown and the list and
                // views keep their previous state.
                if (response.isSuccessful) {
                    dismissLoading()
                    // Any exception here is printed and swallowed, for example a null body failing
                    // the !! on patientListModel; the dialog is already dismissed by then.
                    try {
                        patientListModel = response.body()
                        patientList = patientListModel!!.clinicPatientList

                        // An empty list shows the "no data" text and hides the search box instead
                        // of building an adapter.
                        if (patientList.size != 0) {
                            val newList = ArrayList<PatientListModel.ClinicPatientList>()

                            // Keep only entries that carry a patient ID
                            for ( i in patientList.withIndex()) {
                                val msg = i.value

                                // TextUtils.isEmpty is true for both null and "", so from three
                                // entries where one has an empty patientID, two are kept.
                                if (!TextUtils.isEmpty(msg.patientID)) {
                                    newList.add(msg)
                                }
                            }

                            patientList = newList

                            noDataFound!!.visibility =
                                View.GONE

                            Searchlist!!.visibility =
                                View.VISIBLE
                            messaging_list!!.layoutManager =
                                LinearLayoutManager(requireContext())
                            providerPatientsAdapter = ProviderPatientsAdapter(
                                requireContext(),
                                patientList
                            )
                            messaging_list!!.adapter = providerPatientsAdapter
                            // The count comes from the server's getTotal, not from the filtered
                            // list, so the header can read "Patients (12)" while fewer rows are
                            // shown.
                            header_txt!!.text =
                                (Engine.getInstance().getLocalizedString("kPatients", "Patients")
                                        + " (" + patientListModel!!.getTotal() + ")")

                        } else {

                            noDataFound!!.visibility =
                                View.VISIBLE
                            Searchlist!!.visibility =
                                View.GONE

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else{
                    dismissLoading()
                }
            }


            // Called for network errors or when the request or response could not be processed;
            // the toast is shown only while the fragment is still attached and context is
            // non-null.
            override fun onFailure(call: Call<PatientListModel>, t: Throwable) {
                // Handle errors, such as network issues
                dismissLoading()

                if (context != null) Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Reads from the "user" shared preferences; a missing key gives "", and null is returned only
     * when requireContext throws because the fragment is detached.
     */
    fun restorePreferences(preferenceName: String?): String? {
        try {
            return requireContext().getSharedPreferences(
                "user",
                Context.MODE_PRIVATE
            ).getString(preferenceName, "")
        } catch (e: Exception) {
            return null
        }
    }
    /**
     * Same lookup for booleans: a missing key and a detached fragment both give false, so the two
     * cases look the same to the caller.
     */
    fun restorePreferencesBoolean(preferenceName: String?): Boolean {
        try {
            return requireContext().getSharedPreferences(
                "user",
                Context.MODE_PRIVATE
            ).getBoolean(preferenceName, false)
        } catch (e: Exception) {
            return false
        }
    }

    @SuppressLint("LogNotTimber", "StaticFieldLeak")
    fun showLoading(message: String?) {
        dismissLoading()
        if (requireActivity().isFinishing) {
            return
        }
        try {
            progressDialog = CustomProgressDialog(
                activity
            )
            progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog!!.setContentView(R.layout.progress_dialog)
            progressDialog!!.setCancelable(false)
            // The message view is looked up with an ID from the com.chaos.view library's R class
            // inside the progress_dialog layout.
            val textView = progressDialog!!.findViewById<TextView>(com.chaos.view.R.id.message)
            textView.text = message
            progressDialog!!.show()
            // After 45 seconds let the user cancel the dialog, which closes the activity
            Handler(Looper.myLooper()!!)
                .postDelayed(
                    {
                        // The delayed task holds this textView and whatever progressDialog refers
                        // to when it fires, and it runs even if the dialog was already dismissed.
                        textView
                            .text =
                            Engine.getInstance().getLocalizedString(
                                "kMsgRequestIsTakingTooLong",
                                "The request is taking too long.Tap to try again later"
                            )
                        progressDialog!!.setCancelable(true)
                        progressDialog!!.setOnCancelListener { requireActivity().finish() }
                    }, 45000
                )
        } catch (e: Exception) {
            Log.d("[BASE VIEW]", "Unable to show loading")
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so every callback path can
     * call it unconditionally.
     */
    fun dismissLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
    /**
     * initials must run before viewinitiator, since viewinitiator ends in callAPi, which
     * dereferences apiService with !!.
     */
    override fun onResume() {
        super.onResume()
        initials()
        viewinitiator()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer cached instance from being dropped when an older
        // fragment is destroyed later.
        if (instance === this) {
            instance = null
        }
    }
}
