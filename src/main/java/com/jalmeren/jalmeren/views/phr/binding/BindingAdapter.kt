/*
 * Supplies data-binding adapters that let layout attributes set images, backgrounds, localized
 * text, visibility and colour-coded readings on views. Each adapter is a @JvmStatic function on a
 * singleton object, so generated binding code can call it statically. The reading adapters parse a
 * string or float, show it, and pick a text colour by comparing it against fixed thresholds in
 * order, where the first match wins. Most adapters return without changing the view on null input;
 * setBMITextAndColor is the only one that catches a failed parse.
 */
package com.jalmeren.jalmeren.views.phr.binding

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView

object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("drawableImage")
    fun JalmeRenImageView.drawableImage(id: Int?) {
        // A null id leaves the current image as it is; loading itself is delegated to the view's
        // loadImageWithResId.
        id?.let { this.loadImageWithResId(it) }
    }

    /**
     * Unlike drawableImage, a null URL is passed through to the view rather than filtered here.
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("loadImageWithURL")
    fun JalmeRenImageView.loadImageWithURL(url: String?) = this.loadImageWithURL(url)

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:isSelected")
    fun ViewGroup.customSelectionState(isSelected: Boolean = false) {
        // Replaces the whole background, using bg_grey when selected and white otherwise.
        this.background =
            if (isSelected)
                ContextCompat.getDrawable(this.context, R.color.bg_grey)
            else
                ContextCompat.getDrawable(this.context, R.color.white)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:isEmotionAlpha")
    fun AppCompatImageView.customSelectionStateForEmotion(isSelected: Boolean = false) {
        // An alpha of 155 over black darkens the selected image, and an alpha of 0 makes the
        // filter fully transparent, so an unselected image keeps its own colours.
        if (isSelected) {
            setColorFilter(
                Color.argb(155, 0, 0, 0)
            )
        } else {
            setColorFilter(
                Color.argb(0, 0, 0, 0)
            )
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:dynamicHint")
    fun AppCompatEditText.dynamicHint(content: String) {
        // The hint is whatever Engine's setLanguageValue returns for content, not content itself.
        this.hint = Engine.getInstance().setLanguageValue(content)
    }

    /**
     * app:dynamicText is declared for AppCompatEditText, AppCompatTextView and AppCompatButton,
     * and data binding picks the overload that matches the view's class; the EditText version goes
     * through setText.
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("app:dynamicText")
    fun AppCompatEditText.dynamicText(content: String) {
        this.setText(Engine.getInstance().setLanguageValue(content))
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:dynamicText")
    fun AppCompatTextView.dynamicText(content: String) {
        this.text = Engine.getInstance().setLanguageValue(content)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:dynamicText")
    fun AppCompatButton.dynamicText(content: String) {
        this.text = Engine.getInstance().setLanguageValue(content)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:rgbColor")
    fun AppCompatTextView.rgbColor(color: Int?) {
        // The value is a colour int passed straight to setTextColor, not a resource id; null keeps
        // the current colour.
        color?.let {
            this.setTextColor(color)
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:setImageDrawable")
    fun JalmeRenImageView.setImageDrawable(drawable: Int?) {
        // drawable is a resource id resolved with no theme; a null id clears the image instead of
        // keeping it.
        this.setImageDrawable(
            drawable?.let {
                ResourcesCompat.getDrawable(
                    this.context.resources,
                    drawable,
                    null
                )
            }
        )
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("visibleOrGone")
    fun visibleOrGone(view: View, visible: Boolean) {
        view.let {
            if (visible) {
                // The 600 ms fade and the visibility change start in the same call, and GONE also
                // gives up the view's layout space.
                it.animate().alpha(1f).duration = 600
                it.visibility = View.VISIBLE
            } else {
                it.animate().alpha(0f).duration = 600
                it.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("visibleOrInvisible")
    fun visibleOrInvisible(view: View, visible: Boolean) {
        view.let {
            if (visible) {
                it.animate().alpha(1f).duration = 600
                it.visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the view but keeps its layout space, which is what separates
                // this adapter from visibleOrGone.
                it.animate().alpha(0f).duration = 600
                it.visibility = View.INVISIBLE
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:textAndColor")
    fun AppCompatTextView.textAndColor(value: String?) {
        // Decimal comma is accepted as well as a decimal point
        var readingLocalized: Float =
            value?.replace(",".toRegex(), ".")?.toFloat() ?: 0F
        // Text changes only when value is non-null, but colouring still runs; a null reading
        // counts as 0, so the view gets clr_insulin_2.
        value?.let { this.text = it }

        // Metric and non-metric readings use different thresholds
        if (Utils.isMetric()) {
            // Metric example: "8,2" becomes 8.2, which is neither above 11 nor below 7.7, so it
            // gets clr_insulin_3; 11 exactly also falls through to clr_insulin_3.
            if (readingLocalized > 11f) this.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.clr_insulin_1,
                    null
                )
            ) else if (readingLocalized < 7.7) {
                this.setTextColor(
                    ResourcesCompat
                        .getColor(
                            resources,
                            R.color.clr_insulin_2,
                            null
                        )
                )
            } else this.setTextColor(
                ResourcesCompat
                    .getColor(
                        resources
                        , R.color
                            .clr_insulin_3, null
                    )
            )
        } else {
            // Non-metric example: 150 is neither above 199 nor below 140, so it gets
            // clr_insulin_3; 199 and 140 themselves also land there.
            if (readingLocalized > 199f) this.setTextColor(
                ResourcesCompat
                    .getColor(
                        resources,
                        R.color.clr_insulin_1,
                        null
                    )
            ) else if (readingLocalized < 140) {
                this.setTextColor(
                    ResourcesCompat
                        .getColor(
                            resources,
                            R.color.clr_insulin_2,
                            null
                        )
                )
            } else this.setTextColor(
                ResourcesCompat
                    .getColor(
                        resources
                        , R.color
                            .clr_insulin_3, null
                    )
            )
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:a1cTextAndColor")
    fun AppCompatTextView.a1cTextAndColor(value: Float?) {
        // A null value changes neither text nor colour; for example 5.6 gets clr_a1c_1, 6.0 gets
        // clr_a1c_2, and 6.5 or more gets red.
        value?.let {
            this.text = it.toString()
            if (it <= 5.6)
                this.setTextColor(
                    ResourcesCompat
                        .getColor(
                            resources
                            , R.color.clr_a1c_1, null
                        )
                )
            else if (it > 5.6 && it < 6.5)
                this.setTextColor(
                    ResourcesCompat
                        .getColor(
                            resources
                            , R.color.clr_a1c_2, null
                        )
                )
            else
                this.setTextColor(
                    ResourcesCompat
                        .getColor(
                            resources
                            , R.color.red, null
                        )
                )
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:ldhTextAndColor")
    fun AppCompatTextView.ldhTextAndColor(value: String?) {
        value?.let {
            // toFloat throws NumberFormatException on non-numeric text, and nothing in this
            // adapter catches it, so the text is never set in that case.
            var reading: Float = it.toFloat()
            this.text = it
            // Checks run above 159 first, then below 130; for example 145 matches neither and gets
            // the third colour, and hdhTextAndColor uses the same thresholds.
            if (reading > 159f) this.setTextColor(Color.rgb(156, 6, 6)) else if (reading < 130f) this.setTextColor(
                Color.rgb(21, 139, 21)
            ) else this.setTextColor(Color.rgb(255, 220, 114))
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:regularIrregularColor")
    fun AppCompatTextView.regularIrregularColor(value: String?) {
        value?.let {
            // Only an integer equal to 1 selects the irregular string in red, and any other
            // integer selects regular; text such as "1.0" makes toInt throw.
            if (it.toInt() == 1) {
                this.text = context.getString(R.string.irregular)
                this.setTextColor(Color.rgb(255, 0, 0))
            } else {
                this.text = context.getString(R.string.regular)
                this.setTextColor(Color.rgb(0, 136, 41))
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:bodyMeasurement")
    fun AppCompatTextView.bodyMeasurement(value: String?) {
        // A null value leaves the text unchanged; otherwise the text is whatever
        // Utils.setRequiredValue returns.
        value?.let { this.text = Utils.setRequiredValue(it) }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:hdhTextAndColor")
    fun AppCompatTextView.hdhTextAndColor(value: String?) {
        value?.let {
            // Here the text is set after parsing, so text that fails to parse never reaches the
            // view.
            var reading: Float = it.toFloat()
            this.text = it
            if (reading > 159f)
                this.setTextColor(Color.rgb(156, 6, 6))
            else if (reading < 130f)
                this.setTextColor(Color.rgb(21, 139, 21))
            else
                this.setTextColor(Color.rgb(255, 220, 114))
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:triglycerideTextAndColor")
    fun AppCompatTextView.triglycerideTextAndColor(value: String?) {
        value?.let {
            var reading: Float = it.toFloat()
            this.text = it
            // Triglyceride bands: above 199 gets the first colour, below 150 the second, and 150
            // through 199, for example 175, the third.
            if (reading > 199f)
                this.setTextColor(Color.rgb(156, 6, 6))
            else if (reading < 150f)
                this.setTextColor(Color.rgb(21, 139, 21))
            else
                this.setTextColor(Color.rgb(255, 220, 114))
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:totalTextAndColor")
    fun AppCompatTextView.totalTextAndColor(value: String?) {
        value?.let {
            this.text = it
            var reading: Float = it.toFloat()
            // Total bands: above 239 gets the first colour, below 200 the second, and 200 through
            // 239 the third; the text is already set before parsing.
            if (reading > 239f)
                this.setTextColor(Color.rgb(156, 6, 6))
            else if (reading < 200f)
                this.setTextColor(Color.rgb(21, 139, 21))
            else
                this.setTextColor(Color.rgb(255, 220, 114))
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:ratioTextAndColor")
    fun AppCompatTextView.ratioTextAndColor(value: String?) {
        value?.let {
            this.text = it
            var reading: Float = it.toFloat()
            // Unlike the other bands this check uses >=, so exactly 5 already gets the first
            // colour, while 3.5 up to just under 5 gets the third.
            if (reading >= 5)
                this.setTextColor(Color.rgb(156, 6, 6))
            else if (reading < 3.5)
                this.setTextColor(Color.rgb(21, 139, 21))
            else
                this.setTextColor(Color.rgb(230, 180, 55))
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("app:setBMITextAndColor")
    fun AppCompatTextView.setBMITextAndColor(bmiText: String?) {
        // Null or blank text leaves the view untouched, so any earlier text and colour stay.
        if (!bmiText.isNullOrBlank()) {
            this.text = bmiText
            try {
                bmiText.toFloat().let {
                    // Example: 18.4 or less is blue, 22 is green, 27 is orange and 30 or more is
                    // dark red; every parsed number falls into one of these branches.
                    if (it <= 18.4)
                        this.setTextColor(Color.BLUE)
                    else if (it > 18.4 && it < 25.0)
                        this.setTextColor(Color.rgb(21, 139, 21))
                    else if (it >= 25.0 && it < 30.0)
                        this.setTextColor(Color.rgb(255, 153, 0))
                    else if (it >= 30.0)
                        this.setTextColor(Color.rgb(156, 6, 6))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
