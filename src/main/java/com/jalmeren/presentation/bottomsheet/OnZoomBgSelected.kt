package com.jalmeren.presentation.bottomsheet

/**
 * ZoomBackgroundBottomSheet's remove button calls this with a null url and position -1.
 */
interface OnZoomBgSelected {

    /**
     * position = -1 means remove bg
     */
    fun onClickOfZoomBackground(url: String?, position: Int? = null)
}
