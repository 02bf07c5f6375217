/*
 * Reads a device list from a file served by a content provider and turns it into Device objects.
 * getVitalArrayList calls readFileFromProvider for the raw text and parses it as a JSON object
 * whose array lists entries with id and serial fields. It builds LocalVitalDevice items from those
 * entries, then converts each one into a Device with an integer id. A read failure yields an empty
 * string, and a parse failure yields an empty or partly filled list, so callers receive a list
 * rather than an exception.
 */
package com.jalmeren.jalmeren.activities.newassessment

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalmeren.data.model.customModels.LocalVitalDevice
import com.jalmeren.data.model.request.Device
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

class VitalHelper {

    /**
     * Example: {"vitalArray":[{"deviceId":"7","serialNumber":"A1"}]} yields one Device(7, "A1"). A
     * non-numeric deviceId makes toInt throw, which is caught, so only the entries converted
     * before it are kept.
     */
    fun getVitalArrayList(context: Context): ArrayList<Device> {
        var vitalDeviceArrayList: ArrayList<LocalVitalDevice> = ArrayList<LocalVitalDevice>()
        val fileContent = readFileFromProvider(context)
        var localVitalList =  ArrayList<Device>()
        try {
            // Empty content, as returned after a failed read, skips parsing and returns the empty
            // list.
            if (fileContent.length > 0) {
                val jsonObject = JSONObject(fileContent)
                val jsonArray = jsonObject.getJSONArray(vitalArrayName())
                for (i in 0 until jsonArray.length()) {
                    val device = LocalVitalDevice()
                    device.deviceId = jsonArray.getJSONObject(i)
                        .getString(deviceIdField)
                    device.serialNumber = jsonArray.getJSONObject(i)
                        .getString(deviceSerialNameField)
                    vitalDeviceArrayList.add(device)
                }

                if (!vitalDeviceArrayList.isEmpty()){
                    vitalDeviceArrayList.forEach {
                        val device = Device(it.deviceId.toInt(),it.serialNumber)
                        localVitalList.add(device)


                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return localVitalList
    }

    private fun readFileFromProvider(context: Context): String {
        // The URI is fixed, so callers cannot choose which file is read.
        val fileUri = Uri.parse("content://com.example.myapp.fileprovider/files/vitalDevice")
        try {
            // Open an input stream from the content provider
            val inputStream: InputStream? = context.contentResolver.openInputStream(fileUri)

            // Read the file content
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
            bufferedReader.close()
            inputStream!!.close()

            // Return the file content as a string
            val fileContent = stringBuilder.toString()
            Log.d("FileContent", fileContent)
            return fileContent
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Only FileNotFoundException and IOException are turned into this empty string; other
        // exceptions propagate to the caller.
        return ""
    }


    /**
     * These getters supply the key names looked up in each JSON array entry.
     */
    private val deviceIdField: String
        private get() = "deviceId"

    private val deviceSerialNameField: String
        private get() = "serialNumber"

    private fun vitalArrayName(): String {
        return "vitalArray"
    }

    /**
     * VitalHelper keeps no mutable state, so every separate instance behaves identically.
     */
    companion object {
        // Returns a new helper on every call
        @JvmStatic
        val instance: VitalHelper
            get() = VitalHelper()
    }
}
