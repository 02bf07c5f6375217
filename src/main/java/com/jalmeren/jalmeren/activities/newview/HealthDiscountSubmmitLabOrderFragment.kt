/*
 * Shows the lab order step of the health discount flow, where the user can open lab locator pages
 * or confirm the order is done. Confirming sends a custom-field update that sets the healthy
 * discount value to "2" for the logged-in user. It then copies that value as HDSTATUS into the
 * custom fields JSON of the session profile and closes the host activity. A loading indicator is
 * shown before each request and dismissed in every callback. profileUpdate is a second path that
 * writes the status into the profile's extra data JSON and sends the whole profile.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalmeren.jalmeren.HandlingServices.ApiClient
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.model.ConversationList
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.newModel.UpdateCustomFields
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountSubmitLabOrderBinding
import com.jalmeren.jalmeren.utils.Engine
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HealthDiscountSubmmitLabOrderFragment : Fragment() {
    private lateinit var binding: FragmentHealthDiscountSubmitLabOrderBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentHealthDiscountSubmitLabOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both close controls end the whole activity rather than popping the navigation stack.
        binding.btnClose.setOnClickListener {
            activity?.finish()
        }
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.btnIDidIt.setOnClickListener {
            updateCustomFields()
        }
        // Each lab row opens a fixed locator URL through Engine, with a display title passed
        // alongside it.
        binding.lyQuest.setOnClickListener {
            Engine.getInstance().openURL(
                context,
                "Quest Diagnostics",
                "https://www.questdiagnostics.com/locations/search"
            )
        }
        binding.lyLapbcorp.setOnClickListener {
            Engine.getInstance().openURL(
                context,
                "LapCorp",
                "https://www.labcorp.com/labs-and-appointments-advanced-search"
            )
        }
    }

    private fun updateCustomFields() {
        Engine.getInstance().showLoading(
            activity,
            Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...")
        )
        // The body carries the login user id as username, while the call itself is keyed by
        // user_iD; only the healthyDiscount field is set.
        val customFields = UpdateCustomFields()
        customFields.username = Engine.getInstance().loginUserId
        val fields = UpdateCustomFields.Fields()
        fields.healthyDiscount = "2"
        customFields.fields = fields
        ServiceHandler(requireContext()).updateCustomFields(
            Engine.getInstance().user_iD,
            customFields,
            object : DataListener<ResponseBody?> {
                override fun onSuccess(data: ResponseBody?) {
                    Engine.getInstance().dismissLoading()
                    // The home reads the status from the session's profile: it gets the stored one too.
                    Engine.getInstance().profile?.let {
                        // Null or empty stored fields start from an empty object; otherwise other
                        // keys are kept, so {"A":1} becomes {"A":1,"HDSTATUS":"2"}.
                        val stored = if (it.customFields.isNullOrEmpty()) JSONObject() else JSONObject(it.customFields)
                        it.customFields = stored.put("HDSTATUS", fields.healthyDiscount).toString()
                    }
                    activity?.finish()
                }

                override fun onFailure(errorMsg: String?) {
                    Engine.getInstance().dismissLoading()
                    // The context check skips the toast when the fragment is no longer attached by
                    // the time the request fails.
                    context?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_LONG).show() }
                }
            })
    }

    fun profileUpdate() {
        Engine.getInstance().showLoading(
            activity,
            Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...")
        )
        try {
            val userDataStr: String = Engine.getInstance().extraData
            // An empty extra data string yields a fresh object; otherwise existing keys are kept
            // and only healthyDiscount is replaced.
            val userData = if (userDataStr.length > 0) {
                JSONObject(Engine.getInstance().extraData)
            } else {
                null
            }
            val extraData = userData ?: JSONObject()
            val sdnJson = JSONObject()
            // healthyDiscount holds this nested object serialized to a string, so readers must
            // parse it a second time; lastApproved is epoch milliseconds.
            sdnJson.put("status", "2")
            sdnJson.put("lastApproved", System.currentTimeMillis())
            extraData.put("healthyDiscount", sdnJson.toString())
            val profile: UserProfileNew = Engine.getInstance().profile
            // The profile is changed before the request, so the success callback saves this same
            // updated object.
            profile.extraData = extraData.toString()
            ApiClient.buildService(requireActivity())
                .newupdateuserprofile(profile)
                .enqueue(object : Callback<ConversationList?> {
                    override fun onResponse(call: Call<ConversationList?>, response: Response<ConversationList?>) {
                        Engine.getInstance().dismissLoading()
                        // A non-successful reply dismisses the loader but leaves the screen open
                        // and skips saving the profile locally.
                        if (!response.isSuccessful) return
                        Engine.getInstance().saveProfileAfterUpdate(profile, requireActivity())
                        activity?.finish()
                    }

                    // On failure the activity closes without saving the profile, which the server
                    // did not accept.
                    override fun onFailure(call: Call<ConversationList?>, t: Throwable) {
                        t.printStackTrace()
                        Engine.getInstance().dismissLoading()
                        activity?.finish()
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
