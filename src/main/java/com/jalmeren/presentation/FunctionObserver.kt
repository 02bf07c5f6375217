/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each changed value straight to it.
 * Equality and hash code follow the wrapped lambda, so two wrappers around the same lambda compare
 * equal.
 */
package com.jalmeren.presentation

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function(o)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
