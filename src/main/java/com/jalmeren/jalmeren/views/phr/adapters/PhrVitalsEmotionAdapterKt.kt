/*
 * Maps an emotion index to its localized label, display color and drawable for emotion vitals
 * rows.
 */
@file:JvmName("PhrVitalsEmotionAdapterKt")

package com.jalmeren.jalmeren.views.phr.adapters

import android.graphics.Color

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils

/**
 * Indexes 0 to 5 run from happy through okay, satisfied, angry and sad to depressed; for example
 * pos 3 gives the kAngry text, orange rgb(255, 128, 0) and R.drawable.angry.
 */
internal fun getEmotionDetails(pos: Int): EmotionItem {
    // Any index outside 0 to 5 keeps these defaults: resource id 0, an empty name and color 0,
    // which is transparent.
    var imageName: Int = 0
    var emotionName: String = ""
    var emotionColor: Int = 0
    when (pos) {
        0 -> {
            emotionName = Utils.localizedString("kHappy")
            // Color.rgb sets alpha to full opacity.
            emotionColor = Color.rgb(0, 190, 0)
            imageName = R.drawable.happy
        }
        1 -> {
            emotionName = Utils.localizedString("kOkay")
            emotionColor = Color.rgb(2, 2, 255)
            imageName = R.drawable.okay
        }
        2 -> {
            emotionName = Utils.localizedString("kSatisfied")
            emotionColor = Color.rgb(20, 200, 200)
            imageName = R.drawable.satisfied
        }
        3 -> {
            emotionName = Utils.localizedString("kAngry")
            emotionColor = Color.rgb(255, 128, 0)
            imageName = R.drawable.angry
        }
        4 -> {
            emotionName = Utils.localizedString("kSad")
            emotionColor = Color.rgb(255, 25, 25)
            imageName = R.drawable.sad
        }
        5 -> {
            emotionName = Utils.localizedString("kDepressed")
            emotionColor = Color.rgb(111, 111, 111)
            imageName = R.drawable.depressed
        }
    }

    return EmotionItem(imageName, emotionName, emotionColor)
}
