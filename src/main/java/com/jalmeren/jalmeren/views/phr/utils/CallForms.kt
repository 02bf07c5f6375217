package com.jalmeren.jalmeren.views.phr.utils

import android.view.View
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Plain-call forms of the extensions in Extensions.kt, for callers that pass the receiver as the
 * first argument: getFromExtraData(map, "U"), manageVisibility(binding.noData, false) ...
 */
fun getFromExtraData(extraData: Map<String, *>?, key: String): String? =
    extraData?.getFromExtraData(key)

// Any non-string value (numbers come back from Gson as Double); a value of another type gives null.
inline fun <reified T> getGenericFromExtraData(extraData: Map<String, *>?, key: String): T? =
    extraData?.getGenericFromExtraData<T>(key)

fun toExtraData(extraData: String): MutableMap<String, Any> = extraData.toExtraData()

fun manageVisibility(view: View, visible: Boolean) = view.manageVisibility(visible)

fun manageShimmer(view: ShimmerFrameLayout, shim: Boolean) = view.manageShimmer(shim)

fun text(view: TextView, s: String, shouldLocalize: Boolean = true) = view.text(s, shouldLocalize)

fun convertLongToDateString(view: TextView, phrDate: Long, requiredFormat: String, inTimeZone: String? = null) =
    view.convertLongToDateString(phrDate, requiredFormat, inTimeZone)

fun getItemPositionByName(items: Array<String>, item: String): Int = items.getItemPositionByName(item)
