/*
 * Ignores its Boolean argument and dismisses the given progress dialog, posting the dismissal onto
 * the activity's UI thread.
 */
package com.jalmeren.jalmeren.activities.newview

import android.app.ProgressDialog

@Suppress("UNUSED_PARAMETER")
internal class LoaderDismissCallback(
    private val activity: NewProfileActivity,
    private val loader: ProgressDialog
) : (Boolean) -> Unit {
    override fun invoke(approved: Boolean) {
        activity.runOnUiThread {
            loader.dismiss()
        }
    }
}
