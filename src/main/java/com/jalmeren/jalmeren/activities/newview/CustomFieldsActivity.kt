/*
 * Screen that lists the key-value pairs passed in the "custom_fields" extra. onCreate sets up the
 * bound layout and adapter, parses the extra as a JSON object, and turns each top-level entry into
 * a CustomFields row with jsonObjectToList before submitting the list. A missing extra leaves the
 * list empty, and malformed JSON is printed and likewise leaves it empty.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityCustomFieldsBinding
import com.jalmeren.jalmeren.utils.Engine
import org.json.JSONException
import org.json.JSONObject

class CustomFieldsActivity: AppCompatActivity() {
    private lateinit var binding: ActivityCustomFieldsBinding
    private val adapter by lazy {
        CustomFieldAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_fields)
        binding.lifecycleOwner = this

        binding.rvCustomFields.adapter = adapter
        binding.tvTitle.text = Engine.getInstance().setLanguageValue("kCustomFields")

        // Only a JSON object string is accepted; a JSON array or plain text fails in the
        // JSONObject constructor and is caught below.
        val customFieldsString = intent.getStringExtra("custom_fields")

        customFieldsString?.let{
            try{
                val obj = JSONObject(customFieldsString)
                adapter.submitData(jsonObjectToList(obj))
            }catch (e: JSONException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Rows follow the order of keys(); for {"a":1,"b":"x"} the result is ("a","1") and ("b","x").
     * A null object gives an empty list.
     */
    private fun jsonObjectToList(jsonObject: JSONObject?): List<CustomFields>{
        val customFields = emptyList<CustomFields>().toMutableList()
        if (jsonObject != null) {
            val keys = jsonObject.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                // Values that are not JSON strings are shown as their text form.
                val value = jsonObject.get(key).toString()
                customFields.add(CustomFields(key, value))
            }
        }

        return customFields.toList()
    }
}
