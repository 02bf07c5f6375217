/*
 * Asks the service handler to update system usage for the stored user id and logs the result,
 * logging the returned data on success and the error message on failure.
 */
package com.jalmeren.jalmeren.commonApiPackage

import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.ihealth.communication.utils.Log

class CommonSystemUpdateUsage(var userId: String, var serviceHandler: ServiceHandler)
{

    fun systemUpdateUsage()
    { // Update System Usage

        serviceHandler.getUpdateSystemUsage(userId, object : DataListener<Any?>
        {
            override fun onSuccess(data: Any?)
            {

                // A null payload still counts as success but logs nothing.
                if(data !=null)
                {
                    Log.d("System usage", data.toString())
                }

            }

            override fun onFailure(errorMsg: String)
            {
                Log.d("System usage error message", errorMsg)
            }
        })
    }
}
