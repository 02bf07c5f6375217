/*
 * Installs a custom toolbar into the support action bar, caches its views in protected fields,
 * fills the title from a stored preference and can tint all of them with one color. Subclasses
 * should use the cached views only after super.onCreate, because every field stays null until
 * then, or for good when there is no support action bar.
 */
package com.jalmeren.presentation.activity.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.presentation.BaseViewAppCompact
import java.util.Calendar

open class BaseNewViewAppCompact : BaseViewAppCompact() {
    /**
     * Both fields hold this activity once onCreate runs and are null before that.
     */
    var activity: Activity? = null
    var context: Context? = null
    /**
     * The getter is renamed on the JVM because a getter named getTitle that returns TextView would
     * clash with Activity.getTitle, which takes the same arguments.
     */
    @get:JvmName("getTitle_2")
    protected var title: TextView? = null
    protected var txtEdit: TextView? = null
    protected open var img1: AppCompatImageView? = null
    protected open var img2: AppCompatImageView? = null
    protected open var img3: AppCompatImageView? = null
    protected open var imgBack: AppCompatImageView? = null
    protected open var txtNext: TextView? = null
    protected open var txtCancel: TextView? = null
    protected open var layConstraint: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this
        context = this
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            // The custom view must be set before the lookups below, since they all search
            // actionBar.customView.
            actionBar.setCustomView(R.layout.toolbar_phr)
            title = actionBar.customView.findViewById(R.id.txtTitle)
            txtEdit = actionBar.customView.findViewById(R.id.txtEdit)
            // The cast requires the value stored under this key to be a CharSequence.
            title?.text = restorePreferences("Clinic_Name") as CharSequence
            img1 = actionBar.customView.findViewById(R.id.img1)
            img2 = actionBar.customView.findViewById(R.id.img2)
            img3 = actionBar.customView.findViewById(R.id.img3)
            imgBack = actionBar.customView.findViewById(R.id.imgBack)
            txtNext = actionBar.customView.findViewById(R.id.txtNext)
            txtCancel = actionBar.customView.findViewById(R.id.txtCancel)
            layConstraint = actionBar.customView.findViewById(R.id.layConstraint)
        }

        val setColorCustom = resources.getString(R.string.setCustomColor)
        // Only the exact text true turns tinting on. Views left null by a missing action bar are
        // skipped by the safe calls, and context!! cannot fail here because context was set to
        // this above.
        if (setColorCustom == "true") {
            title?.setTextColor(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            txtEdit?.setTextColor(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            txtNext?.setTextColor(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            txtCancel?.setTextColor(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            img1?.setColorFilter(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            img2?.setColorFilter(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            img3?.setColorFilter(ContextCompat.getColor(context!!, R.color.custom_txt_color))
            imgBack?.setColorFilter(ContextCompat.getColor(context!!, R.color.custom_txt_color))
        }
    }

    /**
     * These are empty bodies for the base class's callbacks, so subclasses override only the ones
     * they use.
     */
    override fun handleHeightEntry(height: String) {}
    override fun handleWeightEntry(weight: String) {}
    override fun permission(permission: String) {}
    override fun handleDateEntry(calendar: Calendar) {}
    override fun clinicreaded(weight: String) {}
}
