/*
 * Reacts to the buttons of the delete confirmation dialog. On a positive answer it asks the view
 * model to delete the vital, passing a localized deleting message, then closes the dialog. The
 * negative and neutral buttons only dismiss it.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.content.DialogInterface
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog

internal class PhrVitalsCognifitAdapterDeleteLambda(
    private val fragment: PhrVitalsCognifitFragment,
    private val vitalList: VitalListModel.VitalsList
) : Function2<DialogInterface, PhrMaterialDialog.ActionType, Unit> {
    override operator fun invoke(
        dialogInterface: DialogInterface,
        actionType: PhrMaterialDialog.ActionType
    ) {
        when (actionType) {
            PhrMaterialDialog.ActionType.POSITIVE -> {
                // A fresh VitalsList carries only the current user's id and this row's vital id,
                // and every other field keeps the default set by VitalsList(); `with` returns that
                // built object as this.
                fragment.viewModel.deleteVital(with(VitalListModel.VitalsList()) {
                    userID = fragment.phrMainViewModel.userId
                    vitalID = vitalList.vitalID
                    this
                }, Utils.localizedString("kTextDeleting"))
                dialogInterface.dismiss()
            }
            PhrMaterialDialog.ActionType.NEGATIVE -> {
                dialogInterface.dismiss()
            }
            PhrMaterialDialog.ActionType.NEUTRAL -> {
                dialogInterface.dismiss()
            }
            else -> {}
        }
    }
}
