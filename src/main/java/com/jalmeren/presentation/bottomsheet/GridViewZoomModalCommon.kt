/*
 * Models the grid's background choices: an image with an optional link and thumbnail, or a blur
 * option that defaults to a placeholder drawable and label.
 */
package com.jalmeren.presentation.bottomsheet

import com.jalmeren.jalmeren.oem.R

sealed class GridViewZoomModalCommon {

    data class GridViewZoomModal(
        val imagelink: String?,
        val name: String,
        val thumbnail: String?,
    ) : GridViewZoomModalCommon()

    data class BlurZoomModel(
        val resourceId: Int = R.drawable.blur_person_place_holder,
        val name: String = "Blur Background"
    ) :GridViewZoomModalCommon()
}
