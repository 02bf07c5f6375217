/*
 * Writes the picked index into the shared IntRef, so any code holding the same reference sees the
 * latest choice.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import kotlin.jvm.internal.Ref

internal class PhrVitalsCognifitPickerLambda(
    private val currentIndex: Ref.IntRef,
) : Function2<String, Int, Unit> {
    override operator fun invoke(value: String, index: Int) {
        currentIndex.element = index
    }
}
