package com.jalmeren.jalmeren.utils

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/***
 * Bounce means showing movement on the screen, how much ever the list amount we are able to pull the
 * content we do show animation selecting what ever the direction we are pulling to
 */
class BounceEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    /**
     * Called once per edge direction; each effect moves the whole list horizontally.
     */
    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return BounceEdgeEffect(recyclerView, direction)
    }
}
