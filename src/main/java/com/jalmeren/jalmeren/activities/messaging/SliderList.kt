/*
 * Wraps a list of SliderData entries in a simple data holder.
 */
package com.jalmeren.jalmeren.activities.messaging

data class SliderList(
    val sliderData: ArrayList<SliderData>
)
