/*
 * Hosts the personal health record screens in one navigation graph and keeps a custom toolbar in
 * step with the current destination. onCreate reads launch extras into the shared PhrViewModel,
 * may swap the graph's start destination, wires the action bar and destination listener, and
 * listens for local broadcasts that ask the view model to fetch encounters again. When the engine
 * holds no patient ID and the prescription type is 1, it registers the user as a patient through
 * ServiceHandler and shows the result in an alert. onResume and every touch feed the engine's
 * inactivity timer, which can raise the PIN dialog.
 */
package com.jalmeren.jalmeren.views.phr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.managers.Utility
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityPhrBinding
import com.jalmeren.jalmeren.retrofit.DoseSpotAddProviderResponse
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrActivity : Hilt_PhrActivity() {

    private lateinit var binding: ActivityPhrBinding

    @Inject
    lateinit var engine: Engine
    /**
     * Not injected: onCreate builds it before any call that uses it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceHandler: ServiceHandler

    private val viewModel: PhrViewModel by lazy {
        ViewModelProvider(this)[PhrViewModel::class.java]
    }

    private val navHostFragment: NavHostFragment by lazy{
        // Assumes the first fragment the manager holds is the layout's NavHostFragment. It
        // resolves on first use, which must come after setContentView, or first() throws on an
        // empty list or the cast fails.
        supportFragmentManager.fragments.first() as NavHostFragment
    }
    private val navController: NavController by lazy {
        navHostFragment.navController
    }

    /**
     * Registered in onCreate for local broadcasts with action "VisitsActivity" and removed in
     * onDestroy. Each broadcast only flags the view model to fetch encounters again, and any
     * exception is just printed.
     */
    private val messageUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            try {
                viewModel.setGetEncounter(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here. serviceHandler must exist before doseSpotAddPatient, the layout must be
     * set before getIntents may touch navController, and the toolbar must be the support action
     * bar before setupActionBarWithNavController binds to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceHandler = ServiceHandler(this@PhrActivity)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phr)
        binding.lifecycleOwner = this
        getIntents()
        setSupportActionBar(binding.phrToolbar)
        setupActionBarWithNavController(navController)
        setNavigationListener()
        setActionListener()
        LocalBroadcastManager.getInstance(this).registerReceiver(messageUpdateReceiver, IntentFilter("VisitsActivity"))

        // Registration runs only when all three hold: the patient-ID flag is false, the stored ID
        // value is null or empty, and ePrescriptionType is 1.
        if (!Engine.getInstance().doseSpotPatientID && TextUtils.isEmpty(Engine.getInstance().doseSpotPatientIdValue) && Engine.getInstance().ePrescriptionType == 1) {
            doseSpotAddPatient()
        }
    }

    /**
     * Shows a loading dialog and posts the user's email and the stored "user_iD" preference. It
     * dismisses the dialog on both success and failure, and a failure shows nothing else.
     */
    private fun doseSpotAddPatient() {
        Engine.getInstance().showLoading(this@PhrActivity, Engine.getInstance().setLanguageValue("kMsgLoading"))

        val user = DoseSpotAddUser()
        user.setOemID(Integer.valueOf("100"))
        user.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email))
        user.setUserID(Utility.restorePreferences("user_iD", this@PhrActivity))
        serviceHandler.doseSpotAddPatient(user, object : DataListener<DoseSpotAddProviderResponse> {
            override fun onSuccess(data: DoseSpotAddProviderResponse) {
                Engine.getInstance().dismissLoading()
                // Worked cases: an id of 42 calls profileUpdate with 2 and "42"; an id of -1
                // alerts the result's description; a null id alerts the message, or shows nothing
                // when that is null too.
                if (data.getId() != null) {
                    val id = data.getId()
                    if (id == null || id?.toInt() != -1) {
                        Engine.getInstance().profileUpdate(this@PhrActivity, 2, data.getId().toString())
                    } else {
                        val resultNotification: String? = data.getResult().getResultDescription()
                        Engine.getInstance().iosLikeAlert(this@PhrActivity, resultNotification)
                    }

                } else {
                    if (data.getMessage() != null)
                        Engine.getInstance().iosLikeAlert(this@PhrActivity, data.getMessage())
                }

            }

            override fun onFailure(errorMsg: String) {
                Engine.getInstance().dismissLoading()
            }


        })
    }

    /**
     * Presence alone sets isMHC and isEncounterHistory, whatever value those extras carry.
     * patientId is copied as given, so it may be null.
     */
    private fun getIntents() {
        if(intent.hasExtra("patientId")) {
            viewModel.patientId = intent.getStringExtra("patientId")
        }
        if (intent.hasExtra("isMHC")) {
            viewModel.isMHC = true
        }
        if(intent.hasExtra("encounterHistory")) {
            viewModel.isEncounterHistory = true
        }
        // Launches from PatientInteractionActivity open on the completed-encounters list instead
        // of the graph's default start, and they carry the patient and clinic IDs.
        if (intent.hasExtra("kFromFragment") && intent.getStringExtra("kFromFragment").equals("PatientInteractionActivity")) {
            setDestination()
            viewModel.isFromPatientInteraction = true
            viewModel.patientId = intent.getStringExtra("patientId")
            viewModel.clinicId = intent.getStringExtra("ClinicId")
        }
    }

    /**
     * Inflates the graph afresh and replaces the controller's graph, so navigation restarts at the
     * new start destination.
     */
    private fun setDestination() {
        val graph = navController.navInflater.inflate(R.navigation.phr_root_nav_graph)
        graph.setStartDestination(R.id.phrCompletedEncountersFragment)
        navController.graph = graph
    }

    private fun setNavigationListener() {
        // Every listed destination rebuilds the whole toolbar, so any slot not passed ends up
        // hidden. Destinations not listed keep whatever the previous one set, and the lab order
        // list hides the bar until a listed destination shows it again.
        navController.addOnDestinationChangedListener{_, destination, _ ->
            when(destination.id) {
                R.id.phrFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kPersonalHealthRecords")
                )
                R.id.phrMedicalHealthSummaryFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kTextMyHealthSummary")
                )
                R.id.phrAddMedicationFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kTitleAddMedication")
                )
                R.id.phrConditionsFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kConditions")
                )
                R.id.phrAllergiesFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kLableAllergies")
                )
                R.id.phrImmunizationFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kImmunizations")
                )
                R.id.phrMedicationsFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kMedications"),
                    endIcon1 = ResourcesCompat.getDrawable(resources, R.drawable.add2_1, null),
                    endText1 = Utils.localizedString("kEdit")
                )
                R.id.phrFamilyHistoryFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kFamilyHistory")
                )
                R.id.phrProceduresFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kProcedures")
                )
                R.id.phrExerciseFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kExercise")
                )
                R.id.phrCompletedEncountersFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kVisitHistory")
                )
                R.id.phrMedicalRecordsFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kMedicalDocuments"),
                    endIcon1 = ResourcesCompat.getDrawable(resources, R.drawable.add2_1, null),
                    endText1 = Utils.localizedString("kEdit")
                )
                // Only this entry passes a string resource title, which setUpToolbar prefers over
                // stringTitle.
                R.id.phrWebViewFragment -> setUpToolbar(
                    title = R.string.drug_monograph,
                    endText1 = Utils.localizedString("kTextDisclaimer")
                )
                R.id.vitalFragment -> setUpToolbar(
                    stringTitle = Utils.localizedString("kVitals"),
                    startIcon1 = ResourcesCompat.getDrawable(resources, R.drawable.icon_back, null)
                )
                R.id.labOrderTestListFragment -> {
                    binding.layToolbar.visibility = View.GONE
                }
            }
        }
    }
    /**
     * A resource title wins over stringTitle, so passing both shows the resource. The action bar's
     * own title and up arrow are switched off so that only the custom layout shows.
     */
    private fun setUpToolbar(
        title : Int? = null,
        stringTitle: String = "",
        startIcon1: Drawable? = null,
        startIcon2: Drawable? = null,
        endIcon1: Drawable? = null,
        endIcon2: Drawable? = null,
        startText1: String? = null,
        startText2: String? = null,
        endText1: String? = null,
        endText2: String? = null
    ) {
        binding.layToolbar.visibility = View.VISIBLE
        binding.tvToolbarTitle.text = title?.let { getString(it) } ?: stringTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        manageMoreOptions(startIcon1, startIcon2, endIcon1, endIcon2, startText1, startText2, endText1, endText2)
    }

    /**
     * Each of the eight slots is shown with its value, or hidden when that value is null. For the
     * medications list only the first end icon and the first end text show, and the other six go
     * GONE.
     */
    private fun manageMoreOptions(
        startIcon1: Drawable? = null,
        startIcon2: Drawable? = null,
        endIcon1: Drawable? = null,
        endIcon2: Drawable? = null,
        startText1: String? = null,
        startText2: String? = null,
        endText1: String? = null,
        endText2: String? = null
    ) {

        binding.ivStartIcon1.apply {
            if (startIcon1 != null) {
                setAndVisible(this, startIcon1)
            } else {
                hide(this)
            }
        }

        binding.ivStartIcon2.apply {
            if (startIcon2 != null) {
                setAndVisible(this, startIcon2)
            } else {
                hide(this)
            }
        }

        binding.ivEndIcon1.apply {
            if (endIcon1 != null) {
                setAndVisible(this, endIcon1)
            } else {
                hide(this)
            }
        }

        binding.ivEndIcon2.apply {
            if (endIcon2 != null) {
                setAndVisible(this, endIcon2)
            } else {
                hide(this)
            }
        }

        binding.tvStartText1.apply {
            if (startText1 != null) {
                setAndVisible(this, text = startText1)
            } else{
                hide(this)
            }
        }

        binding.tvStartText2.apply {
            if (startText2 != null) {
                setAndVisible(this, text = startText2)
            } else{
                hide(this)
            }
        }

        binding.tvEndText1.apply {
            if (endText1 != null) {
                setAndVisible(this, text = endText1)
            } else{
                hide(this)
            }
        }

        binding.tvEndText2.apply {
            if (endText2 != null) {
                setAndVisible(this, text = endText2)
            } else{
                hide(this)
            }
        }
    }

    /**
     * The argument decides the view type: a drawable means the view must be an AppCompatImageView,
     * otherwise it must be an AppCompatTextView, and a mismatch throws ClassCastException.
     */
    private fun setAndVisible(view: View, drawable: Drawable? = null, text: String? = null) {
        view.visibility = View.VISIBLE
        if (drawable != null) {
            (view as AppCompatImageView).setImageDrawable(drawable)
        } else {
            (view as AppCompatTextView).text = text
        }
    }

    private fun hide(view: View) {
        view.visibility = View.GONE
    }

    private fun setActionListener() {
        binding.ivEndIcon1.setOnClickListener {
            // The action leaves the medications list only; medical records add from their own bar.
            if (navController.currentDestination?.id == R.id.phrMedicationsFragment) {
                // The global flag is set before navigating, so it is already true when the add
                // screen opens.
                Constants.IS_ADD_PURPOSE = true
                navigateTo(R.id.action_phrMedicationsFragment_to_phrAddMedicationFragment)
            }
        }
    }
    private fun navigateTo(resId: Int) {
        navController.navigate(resId)
    }
    override fun onResume() {
        super.onResume()
        Engine.getInstance().setTimerContext(this)
        // The timeout check applies only once a PIN is set. When the timer has run out the PIN
        // dialog opens at once, otherwise timeOver is written false again.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(this)
            } else {
                Engine.getInstance().timeOver = false
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch reports activity to the engine's timer before the event goes on to the views.
        Engine.getInstance().timeHandlingStart(this)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(messageUpdateReceiver)
    }

}
