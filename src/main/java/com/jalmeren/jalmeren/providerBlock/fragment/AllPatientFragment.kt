/*
 * Loads a clinic's patients from the server and shows them in a RecyclerView, with a search box
 * that filters the list as the user types. Each resume runs initials first, which builds the
 * Retrofit service, and then viewinitiator, which binds the views and calls callAPi; that call
 * needs apiService, so the order matters. A successful, non-empty response gets a new adapter and
 * puts the total count in the header. A blocking progress dialog covers the wait. A companion
 * object hands out one shared instance and clears it when that instance is destroyed.
 */
package com.jalmeren.jalmeren.providerBlock.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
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

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is public so the system can recreate the fragment; the app obtains instances from getInstance.
 */
class AllPatientFragment : Fragment() {
    /**
     * Assigned in initials and dereferenced with !! in callAPi, so callAPi throws if initials has
     * not run first.
     */
    var apiService: ApiEndpointInterface? = null
    var retrofit: Retrofit? = null
    var interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    var serviceHandler: ServiceHandler? = null
    private var progressDialog: CustomProgressDialog? = null
    var BASE_URL: String? = null
    var patientListModel: PatientListModel? = null
    var messaging_list: RecyclerView? = null
    var Searchlist: EditText? = null
    /**
     * Stays null until the first non-empty response arrives, so typing in the search box before
     * then does nothing.
     */
    var providerPatientsAdapter : ProviderPatientsAdapter? = null
    /**
     * Starts empty and is replaced by the response's clinicPatientList; its size decides whether
     * the search box is shown.
     */
    private var patientList: List<PatientListModel.ClinicPatientList?> = ArrayList()
    var notifyIcon: ImageView? = null
    var header_txt: TextView? = null
    var onmenu: ImageView? = null

    /**
     * Only inflates the layout; the views are looked up later in viewinitiator, after requireView
     * has a view to return.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.patient_prov_fragment,container,false)
    }

    override fun onStart() {
        super.onStart()
    }
    /**
     * Runs on every resume, so each resume builds a new OkHttp client and service, each with
     * 5-minute read, write and connect timeouts.
     */
    private fun initials() {
        serviceHandler = ServiceHandler(context)
        BASE_URL = Engine.getInstance().baseUrlClinicFull

        val client = OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiService = retrofit!!.create(ApiEndpointInterface::class.java)
    }

    fun viewinitiator() {
        messaging_list = requireView().findViewById(R.id.messaging_list)
        Searchlist = requireView().findViewById(R.id.Searchlist)
        notifyIcon = requireView().findViewById(R.id.notifyIcon)
        onmenu = requireView().findViewById(R.id.onmenu)
        header_txt = requireView().findViewById(R.id.header_txt)
        // findViewById returns null when the inflated layout lacks the id, hence the null guards
        // before each view is touched.
        if (onmenu != null)
            onmenu!!.visibility = View.GONE
        if (header_txt != null)
            header_txt!!.visibility = View.VISIBLE

        // The string resource must be exactly "true"; any other value keeps the layout's own
        // colors.
        if (resources.getString(R.string.setCustomColor).equals("true")) {
            if (header_txt != null)
                header_txt!!.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color))
            if (notifyIcon != null)
                notifyIcon!!.setColorFilter(ContextCompat.getColor(requireContext(),R.color.custom_txt_color))
            if (onmenu != null)
                onmenu!!.setColorFilter(ContextCompat.getColor(requireContext(),R.color.custom_txt_color))
        }
        Searchlist?.setHint(
            Engine.getInstance().getLocalizedString("kTextTypeToSearch", "Type to search")
        )
        header_txt?.setText(Engine.getInstance().getLocalizedString("kPatients", "Patients"))
        // Each text change passes the whole current text to the adapter's filter, not just the
        // typed delta.
        Searchlist?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (providerPatientsAdapter != null )
                    providerPatientsAdapter!!.getFilter().filter(s.toString())
            }
            override fun afterTextChanged(s: Editable) {}
        })
        callAPi()
    }

    fun callAPi() {

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."))
        val patientRequestModel = PatientRequestModel()
        val patients = ProviderPatients()
        // Only the clinic ID carries a real value; the other filters are empty strings or -1, and
        // the request asks for page 1 with up to 1000 rows.
        patients.clinicID =Engine.getInstance().getAsString(Engine.getInstance().clinicId)
        patients.firstName = ""
        patients.lastName = ""
        patients.term = ""
        patients.gender = ""
        patients.dob = ""
        patients.careManagerID = ""
        patients.monitored = -1
        patients.page =1
        patients.count =1000
        patients.providerID =""

        val call: Call<PatientListModel> = apiService!!.getProviderPatientsList(
            Engine.getInstance().user_iD,
            patients
        )
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure later on
        // the main thread, after the loading dialog is already showing.
        call!!.enqueue(object : Callback<PatientListModel> {
            override fun onResponse(
                call: Call<PatientListModel>,
                response: Response<PatientListModel>,
            ) {
                // Both branches dismiss the dialog; an HTTP error status leaves the existing list
                // and views unchanged and shows no message.
                if (response.isSuccessful) {
                    dismissLoading()
                    // A null body or null list throws at the !! or the assignment; the catch only
                    // prints the stack trace, so the screen keeps its previous state.
                    try {
                        patientListModel = response.body()
                        patientList = patientListModel!!.clinicPatientList
                        if (patientList.size != 0) {
                            Searchlist!!.visibility = View.VISIBLE
                            // context is null when the fragment has been detached before the
                            // response arrives; the list and header are then left unbound.
                            if (context != null) {
                                messaging_list!!.layoutManager = LinearLayoutManager(context)
                                providerPatientsAdapter =  ProviderPatientsAdapter(context, patientList)
                                messaging_list!!.adapter = providerPatientsAdapter
                                // Uses the server's total rather than the list size. For example,
                                // a total of 42 shows "Patients (42)".
                                header_txt!!.text =(Engine.getInstance().getLocalizedString("kPatients", "Patients")+" (" + patientListModel!!.total+")")
                            }

                        } else Searchlist!!.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else dismissLoading()
            }

            // Runs for network or conversion failures rather than HTTP error codes; the toast is
            // skipped once the fragment has no context.
            override fun onFailure(call: Call<PatientListModel>, t: Throwable) {
                dismissLoading()
                if (context != null) Toast.makeText(
                    context,
                    "Something went wrong, Try Again ",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }
    /**
     * Reads the private "user" preferences file. It returns "" when the key is missing and null
     * when requireContext throws because the fragment is detached.
     */
    fun restorePreferences(preferenceName: String?): String? {
        return try {
            val prefs: SharedPreferences =
                requireContext().getSharedPreferences("user", Context.MODE_PRIVATE)
            prefs.getString(preferenceName, "")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false both when the key is missing and when the fragment has no context.
     */
    fun restorePreferencesBoolean(preferenceName: String?): Boolean {
        var value = false
        return try {
            val prefs: SharedPreferences =
                requireContext().getSharedPreferences("user", Context.MODE_PRIVATE)
            prefs.getBoolean(preferenceName, value)
        } catch (e: Exception) {
            false
        }
    }


    fun showLoading(strTitle: String?) {
        // Dismissing any dialog that is already showing first keeps a repeat call from stacking a
        // second one on screen.
        dismissLoading()
        if (!requireActivity().isFinishing) {
            try {
                progressDialog = CustomProgressDialog(activity)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.setContentView(R.layout.progress_dialog)
                progressDialog!!.setCancelable(false)
                // The message TextView id comes from the progress library's R class, not the
                // app's, so the progress_dialog layout must contain that view.
                val txtView =
                    progressDialog!!.findViewById<View>(com.chaos.view.R.id.message) as TextView
                txtView.text = strTitle
                progressDialog!!.show()

                // After a long wait the dialog becomes cancelable; cancelling closes the activity
                val mHandler = Handler()
                // The runnable swaps the text for the localized "taking too long" message and
                // enables cancelling; the cancel listener then finishes the host activity.
                val mRunnable = Runnable {
                    val message = Engine.getInstance().getLocalizedString(
                        "kMsgRequestIsTakingTooLong",
                        "The request is taking too long.Tap to try again later"
                    )
                    txtView.text = message
                    progressDialog!!.setCancelable(true)
                    progressDialog!!.setOnCancelListener { dialog: DialogInterface? -> requireActivity().finish() }
                }

                // 3 * 15 * 1000L = 45,000 ms, so the dialog becomes cancelable 45 seconds after it
                // is shown.
                mHandler.postDelayed(mRunnable, 3 * 15 * 1000L)
            } catch (e: java.lang.Exception) {
                Log.d("[BASE VIEW]", "Unable to show loading")
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing if no dialog has been created yet or if it is already hidden.
     */
    fun dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }


    /**
     * Setup runs here rather than in onCreateView, so returning to the fragment rebuilds the
     * client and fetches the list again.
     */
    override fun onResume() {
        super.onResume()
        initials()
        viewinitiator()
    }

    companion object {
        /**
         * Holds the instance that getInstance returns; onDestroy resets it so the next call
         * creates a fresh fragment.
         */
        private var sharedInstance: AllPatientFragment? = null
        /**
         * The first call creates the single shared instance; every later call returns that same
         * fragment until it is destroyed.
         */
        fun getInstance(): AllPatientFragment {
            if (sharedInstance == null) {
                sharedInstance = AllPatientFragment()
            }
            return sharedInstance!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an instance the system recreated from clearing a different
        // shared instance.
        if (sharedInstance === this) {
            sharedInstance = null
        }
    }
}
