/*
 * Wraps a one-argument function as an Observer that passes each changed value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function are
 * equal.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PhrVitalsCognifitObserverAdapter(
    private val function: kotlin.Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate matches,
        // not only instances of this class.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
