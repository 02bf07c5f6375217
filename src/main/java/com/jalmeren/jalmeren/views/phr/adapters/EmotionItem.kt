/*
 * An emotion label with icon and colour Ints; only the colour is immutable.
 */
package com.jalmeren.jalmeren.views.phr.adapters

data class EmotionItem(
    var eIcon: Int,
    var emotion: String,
    val emotionColor: Int
)
