/*
 * Handles the actions on the cognifit vitals list rows. An edit action opens the add screen with
 * the row passed as a JSON string. A delete action asks for confirmation first, and the actual
 * deletion is left to the delete lambda. A null type or any other type does nothing.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog

internal class PhrVitalsCognifitAdapterClickLambda(
    private val fragment: PhrVitalsCognifitFragment
) : Function3<VitalListModel.VitalsList, Int, Type?, Unit> {
    override operator fun invoke(
        vitalList: VitalListModel.VitalsList,
        integer: Int,
        type: Type?
    ) {
        when (type) {
            Type.Edit -> {
                fragment.viewModel.isInEditMode(false)
                fragment.findNavController()
                    .navigate(R.id.action_phrVitalsCholesterolFragment_to_phrVitalsAddCholesterolFragment,
                        Bundle().apply {
                            // The row is serialized under kVitalListItem and NAVIGATE_FOR is set
                            // to EDIT, so the destination must read these same two keys to get the
                            // row and the mode.
                            putString("kVitalListItem", Utils.convertJsonToString(vitalList))
                            putString("NAVIGATE_FOR", "EDIT")
                        }
                    )
            }
            Type.Delete -> {
                // Nothing is deleted at this point; the delete lambda receives this fragment and
                // row and acts on whichever button the user presses.
                PhrMaterialDialog.showConfirmationDialog(
                    fragment.requireContext(),
                    "kAreYouSureYouWantToDeletePeakLevel",
                    PhrVitalsCognifitAdapterDeleteLambda(fragment, vitalList)
                )
            }
            else -> {}
        }
    }
}
