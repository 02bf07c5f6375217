/*
 * A text view that, outside the layout editor, applies at construction the shared asset font named
 * by the companion's textFont. setCustomFont then replaces it with a font from the assets "fonts/"
 * folder and sets size and color.
 */
package com.jalmeren.jalmeren.controllers

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class JalmeRenTextView : AppCompatTextView
{

    // Every constructor sets this before setFonts, which reads its assets.
    lateinit var  mContext: Context

    constructor(context: Context) : super(context)
    {
        mContext = context
        setFonts()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        mContext = context
        setFonts()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        mContext = context
        setFonts()
    }

    private fun setFonts()
    {
        if (!isInEditMode)
            // An empty or null name keeps the default typeface.
            if (textFont != "" && textFont != null)
            {
                val font = Typeface.createFromAsset(mContext.assets, textFont)
                setTypeface(font)
            }
    }

    companion object
    {
        // Shared by all instances and read only in constructors, so a change affects only views
        // built afterwards.
        var textFont: String? = "helvetica.ttf"

    }

    fun setCustomFont(fontFilename: String, fontSize:Float = 18.0f, textColor:Int = Color.BLACK)
    {
        val font:Typeface? = loadFontFromAssets(fontFilename,fontSize,textColor)
        setTypeface(font)
    }

    private fun loadFontFromAssets(fontFilename: String, fontSize:Float,textColor:Int): Typeface? {
        var font: Typeface? = null
        try
        {
            // If loading throws, size and color stay unchanged and null reaches setTypeface.
            font = Typeface.createFromAsset(resources.assets, "fonts/" + fontFilename)
            setTextSize(fontSize)
            setTextColor(textColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return font
    }



}
