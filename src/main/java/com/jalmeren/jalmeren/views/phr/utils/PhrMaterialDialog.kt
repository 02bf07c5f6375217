/*
 * Singleton helpers that build Material alert dialogs for a confirmation and for a pick list,
 * sharing one alertDialog field as a guard. While the stored dialog is showing, both methods
 * return without showing anything or calling back. Only showConfirmationDialog stores its dialog,
 * so an open pick list does not block either method.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object PhrMaterialDialog {

    private var alertDialog: AlertDialog? = null

    fun showConfirmationDialog(
        context: Context,
        msg: String,
        callBack: (dialog: DialogInterface, actionType: ActionType) -> Unit
    ) {
        if (alertDialog?.isShowing == true) return

        // msg is a key passed to Utils.localizedString, not display text; the buttons report
        // NEGATIVE or POSITIVE, and the dialog closes on the tap.
        alertDialog =
            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme).setMessage(
                Utils.localizedString(msg)
            )
                .setNegativeButton(Utils.localizedString("kCancel")) { dialog, _ ->
                    callBack(dialog, ActionType.NEGATIVE)
                }
                .setPositiveButton(Utils.localizedString("kOk")) { dialog, _ ->
                    callBack(dialog, ActionType.POSITIVE)
                }
                .show()
    }

    fun showAddOptionDialog(
        context: Context,
        title: String = Utils.localizedString("kSelectType"),
        items: Array<String> = emptyArray(),
        negativeText: String = Utils.localizedString("kCancel"),
        callBack: (dialog: DialogInterface, which: Int) -> Unit
    ) {
        if (alertDialog?.isShowing == true) return

        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setCancelable(true)
            .setItems(items) { dialogInterface, which ->
                callBack(dialogInterface, which)
            }.setNegativeButton(negativeText) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.show()
    }

    enum class ActionType {
        POSITIVE, NEGATIVE, NEUTRAL
    }
}
