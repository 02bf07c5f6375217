/*
 * Handles a picked Zoom virtual background, choosing the action from the position and URL it is
 * given. Position -1 deletes the currently selected background, position 0 adds the selected
 * background again from its image file path, and any other call with a non-empty URL adds an image
 * from that URL. Adding is done through the activity's addVirtualBackgroundItemFromUrl.
 */
package com.jalmeren.presentation

import android.widget.Toast

import com.jalmeren.presentation.bottomsheet.OnZoomBgSelected

import us.zoom.sdk.ZoomVideoSDK

class ZoomBackgroundSelectionListener(private val zoomActivity: ZoomMeetingActivity) : OnZoomBgSelected{
    override fun onClickOfZoomBackground(url: String?, position: Int?) {
        val selectedVirtualBackgroundItem = ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
        val helper = ZoomVideoSDK.getInstance().virtualBackgroundHelper

        // Branches are tested in order, so positions -1 and 0 win even when a URL is given; a null
        // position with a URL reaches the URL branch, and any other position with a null or empty
        // URL does nothing.
        when {
            position == -1 -> {
                if (selectedVirtualBackgroundItem != null && selectedVirtualBackgroundItem.canVirtualBackgroundBeDeleted()) {
                    ZoomVideoSDK.getInstance().virtualBackgroundHelper.removeVirtualBackgroundItem(
                        selectedVirtualBackgroundItem
                    )
                } else {
                    // Reached when nothing is selected or the SDK reports that the selected item
                    // cannot be deleted.
                    Toast.makeText(zoomActivity, "Could not deleted", Toast.LENGTH_SHORT).show()
                }
            }
            position == 0 -> {
                if (selectedVirtualBackgroundItem != null) {
                    zoomActivity.addVirtualBackgroundItemFromUrl(
                        selectedVirtualBackgroundItem.imageFilePath,
                        true,
                        helper
                    )
                } else {
                    return
                }
            }
            !url.isNullOrEmpty() -> {
                if (ZoomVideoSDK.getInstance().virtualBackgroundHelper.isSupportVirtualBackground) {
                    zoomActivity.addVirtualBackgroundItemFromUrl(url, false, helper)
                } else {
                    Toast.makeText(zoomActivity, "Incompatible device", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
