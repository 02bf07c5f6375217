/*
 * Gathers small extension helpers for the views. Parcel reads pick an overload by Android version.
 * Longs and dates are formatted onto text views. Loosely typed extra-data maps round-trip through
 * Gson JSON, with toExtraData and fromExtraData converting, and two getters reading single values
 * that come back null when absent or of the wrong type. The rest adds loading states to flows,
 * maps exceptions to user messages, and shortens visibility, localized text and JSON calls.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

import com.facebook.shimmer.ShimmerFrameLayout
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.Utils
import com.google.gson.Gson

import java.io.EOFException
import java.io.IOException
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * API 33 and later use the class-typed overload; older versions use the untyped call, with T
 * inferred from the return type.
 */
inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableArrayListExtra(key,T::class.java)
} else getParcelableArrayListExtra(key)

/**
 * Below API 33 the result goes through as?, so a stored value of another type yields null rather
 * than throwing.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelable(key, T::class.java)
} else getParcelable<T>(key) as? T

@SuppressLint("SimpleDateFormat")
fun TextView.convertLongToDateString(
    PhrDate: Long,
    requiredFormat: String,
    inTimeZone: String? = null
) {
    // The long is read as epoch millis; e.g. 0 with "yyyy-MM-dd HH:mm" and "UTC" shows 1970-01-01
    // 00:00.
    val mCalendar = Calendar.getInstance()
    mCalendar.timeInMillis = PhrDate
    val time = mCalendar.time
    text = time.convertDateToReqFormat(requiredFormat, inTimeZone)
}

@SuppressLint("SimpleDateFormat")
fun Date.convertDateToReqFormat(requiredFormat: String, outTimeZone: String? = null): String {
    // Without a zone the formatter uses the device's default zone; an unrecognised zone id falls
    // back to GMT.
    val formatter = SimpleDateFormat(requiredFormat)
    if (outTimeZone != null)
        formatter.timeZone = TimeZone.getTimeZone(outTimeZone)
    return formatter.format(this)
}

// Textview empty
fun TextView.setEmpty() {
    text = ""
}

fun EditText.setEmpty() {
    setText("")
}

// Returns values from extradata map object
fun Map<String, *>.getFromExtraData(key: String): String? {
    return if (contains(key)) {
        // A value that is null or not a String fails the cast and returns null.
        try {
            get(key) as String
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}

// Returns values from extradata map object for any non-string values
inline fun <reified T> Map<String, *>.getGenericFromExtraData(key: String): T? {
    return if (contains(key)) {
        try {
            // The app writes readings as text ("135"); a number asked for is read from that text.
            val value = get(key).let { if (it is String && (T::class == Double::class || T::class == Int::class)) it.toDoubleOrNull() else it }
            (if (T::class == Int::class && value is Double) value.toInt() else value) as T
        } catch (e: Exception) {
            null
        }
    } else null
}

// checks if the map object contains key
fun Map<String, *>.contains(key: String): Boolean {
    return containsKey(key)
}

fun Map<String, *>.fromExtraData(): String {
    return Gson().toJson(this)
}

fun String.toExtraData(): MutableMap<String, Any> {
    val map: MutableMap<String, Any> = mutableMapOf()
    // Gson fills a plain map, so JSON numbers arrive as Double (135 becomes 135.0), which is why
    // the generic getter converts Double to Int.
    return Gson().fromJson<MutableMap<String, Any>>(this, map.javaClass)
}

fun TextView.textColor(@ColorRes colorId: Int, theme: Resources.Theme? = null) =
    this.setTextColor(ResourcesCompat.getColor(this.resources, colorId, theme))


inline fun <reified T> Flow<T>.callState(desc: String? = null): Flow<T> {
    // The cast to T throws unless T is a supertype of NetworkResult.Loading, and both emissions
    // share one label.
    val loading = Utils.localizedString("kMsgLoading")
    // Loading(true) is emitted before any upstream value, and Loading(false) after the flow
    // completes or fails.
    return onStart {
        emit(NetworkResult.Loading(null, Pair(true, desc ?: loading)) as T)
    }.onCompletion {
        emit(NetworkResult.Loading(null, Pair(false, desc ?: loading)) as T)
    }
}

/**
 * EOFException and SocketException are both IOExceptions, so EOF must be tested first to get its
 * empty message.
 */
fun Exception.handleException() = when (this) {
    is EOFException -> {
        ""
    }
    is SocketException, is IOException -> {
        "Please check your internet connection and try again!"
    }
    else -> {
        "Oops! Something went wrong, try again later"
    }
}

/**
 * Starting and stopping go with showing and hiding, so a hidden placeholder does not keep
 * animating.
 */
fun ShimmerFrameLayout.manageShimmer(shim: Boolean) {
    if (shim) startShimmer() else stopShimmer()
    this.visibility = if (shim) View.VISIBLE else View.GONE
}

fun View.manageVisibility(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.text(s: String, shouldLocalize:Boolean = true) {
    // With shouldLocalize the argument is a key looked up through Utils.localizedString; otherwise
    // it is shown as given.
    text = if(shouldLocalize) Utils.localizedString(s) else s
}

fun TextView.hint(s: String) {
    hint = Utils.localizedString(s)
}

fun Array<String>.getItemPositionByName(item:String): Int {
    // Returns -1 when item is absent.
    return indexOf(item)
}

fun View.enable(isEnable: Boolean){
    isEnabled = isEnable
}

inline fun <reified T> T.toJson(): String{
    return Gson().toJson(this)
}

/**
 * Same conversion as toJson.
 */
inline fun <reified T> T.stringify(): String{
    return Gson().toJson(this)
}

/**
 * T::class.java drops generic type arguments, so a List<Foo> target is filled with Gson's default
 * maps instead of Foo.
 */
inline fun <reified T> String.fromJson(): T {
    return Gson().fromJson(this, T::class.java)
}

/**
 * Same conversion as fromJson.
 */
inline fun <reified T> String.parse(): T {
    return Gson().fromJson(this, T::class.java)
}
