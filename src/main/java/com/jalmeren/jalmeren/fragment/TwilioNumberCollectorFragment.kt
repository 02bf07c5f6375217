/*
 * Collects the phone number to call before a call starts. The number is prefilled from a profile
 * passed in the activity intent, with the clinic prefix in front. onViewCreated must run finding
 * first, because onClick, initials and setProfileDetails all use the views it looks up. The call
 * button passes the number and an encounter flag to the call fragment, and the delete button
 * closes the whole activity.
 */
package com.jalmeren.jalmeren.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.oem.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar

class TwilioNumberCollectorFragment : BaseFragment() {
    private var edtNumber: AppCompatEditText? = null
    private var callBtn: AppCompatImageView? = null
    private var userImg: CircleImageView? = null
    var profile: UserProfileNew? = null
    /**
     * Root view kept so finding can look up its children.
     */
    private var viewNumber: View? = null
    private var txtUserName: TextView? = null
    private var txtCallReady: TextView? = null
    var imgDelete: AppCompatImageView? = null
    /**
     * Defaults to 1, is overwritten from the intent extra in initials and is forwarded under the
     * same key.
     */
    private var needToUpdateEncounter: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewNumber = inflater.inflate(R.layout.fragment_twilio_number_collector,container,false)
        return viewNumber
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the parent fragment's controller; requireParentFragment throws if this fragment is
        // not nested in one.
        navController = NavHostFragment.findNavController(requireParentFragment())
        finding()
        onClick()
        initials()
    }
    /**
     * Null until onViewCreated; navigate calls go through ?. and do nothing while it is null.
     */
    var navController: NavController? = null
    private fun finding(){
        txtUserName = viewNumber?.findViewById(R.id.txtUserName)
        txtCallReady = viewNumber?.findViewById(R.id.txtCallReady)
        callBtn = viewNumber?.findViewById(R.id.imgCall)
        userImg = viewNumber?.findViewById(R.id.cvImage)
        imgDelete = viewNumber?.findViewById(R.id.imgDelete)
        edtNumber = viewNumber?.findViewById(R.id.edtNumber)
        imgDelete?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
        // The permission check runs as soon as the views are found, before any call can be
        // started.
        checkPermission(2,"Audio")
    }

    private fun onClick(){
        callBtn?.setOnClickListener {
            val bundle = Bundle()
            // The field text is sent unvalidated, so an empty field sends an empty string.
            bundle.putString("cellNumber",edtNumber?.text.toString())
            bundle.putInt("needToUpdateUnCounter",needToUpdateEncounter)
            navController?.navigate(R.id.action_twilioNumberCollectorFragment_to_twilioCallFragment,bundle)
        }
        imgDelete?.setOnClickListener {
            // Finishes the host activity, not just this fragment.
            requireActivity().finish()
        }
    }

    private fun initials(){
        // Prefill depends entirely on this extra; without it the number field stays empty and
        // profile stays null, so no details are shown.
        if (requireActivity().intent.hasExtra("profileData")) {
            try {
                needToUpdateEncounter = requireActivity().intent.getIntExtra("needToUpdateUnCounter", 1)
                profile = requireActivity().intent.getSerializableExtra("profileData") as UserProfileNew?
                var fullNumber = "+1"
                if (!TextUtils.isEmpty(restorePreferences("Clinic_phoneNumberPrefix"))) {
                    fullNumber = restorePreferences("Clinic_phoneNumberPrefix")
                }
                if (profile != null) {
                    if (!TextUtils.isEmpty(profile?.cellNumber)) {
                        fullNumber += profile?.cellNumber
                    }
                }
                edtNumber?.setText(fullNumber)
            }
            catch (e: Exception) {
                // A failure such as a bad cast only prints the trace; the ready text and profile
                // details still run afterwards.
                e.printStackTrace()
            }
        }
        txtCallReady?.text = "Ready to Call"
        setProfileDetails()
    }
    private fun setProfileDetails() {
        if (profile != null) {
            // The !! relies on finding having run first, which sets txtUserName and userImg.
            if (profile?.screenName != null) txtUserName!!.text = profile!!.screenName
            if (profile?.getImageURL() != null){
                // The placeholder shows while the image loads.
                Glide.with(requireContext())
                    .load(profile?.getImageURL())
                    .apply(RequestOptions().placeholder(R.drawable.img_user))
                    .into(userImg!!)
            }
        }
    }

    override fun handleDateEntry(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

    override fun handleDateTimeEntry(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

    override fun provideYourFragmentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TODO("Not yet implemented")
    }

    override fun permission(camera: String?) {
        TODO("Not yet implemented")
    }
}
