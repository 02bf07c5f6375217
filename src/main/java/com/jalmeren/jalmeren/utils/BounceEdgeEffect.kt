package com.jalmeren.jalmeren.utils

import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT

/**
 * Fraction of the list width moved per unit of pull.
 */
private const val OVERSCROLL_TRANSLATION_MAGNITUDE = 0.2f
/**
 * Fling velocity is halved before it starts the spring.
 */
private const val FLING_TRANSLATION_MAGNITUDE = 0.5f

internal class BounceEdgeEffect(private val recyclerView: RecyclerView, private val direction: Int)
    : EdgeEffect(recyclerView!!.context) {

    /**
     * Last spring started; kept so a new pull or fling can cancel it.
     */
    var anim: SpringAnimation? = null

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)
        handlePull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        handlePull(deltaDistance)
    }

    private fun handlePull(deltaDistance: Float) {
        // This is called on every touch event while the list is being pulled.
        // We just take whatever new position of the list to show it.
        //Here when overscroll the recycler view belongs to left or right
        val sign = if (direction == DIRECTION_RIGHT) -1 else 1
        // For a 1000px-wide list and deltaDistance 0.05, this is 1000 × 0.05 × 0.2 = 10px.
        val translationXDelta =
            sign * recyclerView.width * deltaDistance * OVERSCROLL_TRANSLATION_MAGNITUDE
        recyclerView.translationX += translationXDelta

        //If any recycler view animation belongs then cancel it whenever when list pull happened
        anim?.cancel()
    }

    override fun onRelease() {
        super.onRelease()
        // Spring the list back only if it was moved horizontally
        if (recyclerView.translationX != 0f) {
            anim = createAnim().also { it.start() }
        }
    }

    override fun onAbsorb(velocity: Int) {
        super.onAbsorb(velocity)
        // The list reached the edge on a fling: spring back starting with the fling velocity,
        // reversed when the edge is on the right
        val sign = if (direction == DIRECTION_RIGHT) -1 else 1
        val translationVelocity = sign * velocity * FLING_TRANSLATION_MAGNITUDE
        // Cancel first so two springs never drive translationX at once.
        anim?.cancel()
        anim = createAnim().setStartVelocity(translationVelocity).also { it.start() }
    }

    /**
     * Every spring ends with translationX back at 0.
     */
    private fun createAnim() = SpringAnimation(recyclerView, SpringAnimation.TRANSLATION_X)
        .setSpring(
            SpringForce()
                .setFinalPosition(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        )
}
