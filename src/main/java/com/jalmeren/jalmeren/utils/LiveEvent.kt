/*
 * LiveData that passes each value set on it to its observers at most once. observe wraps every
 * observer in an ObserverWrapper and files it under its owner. setValue marks every wrapper
 * pending before dispatch. A wrapper forwards a change only while it is pending and clears the
 * flag as it does so. LiveData's own replay of the last value, for example when an owner becomes
 * active again, therefore reaches nobody.
 */
package com.jalmeren.jalmeren.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * The wrappers of each owner, kept so that setValue can reach all of them and removeObservers
     * can drop them. Concurrent collections allow changes while setValue is iterating.
     */
    private val observers =
        ConcurrentHashMap<LifecycleOwner, MutableSet<ObserverWrapper<in T>>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new wrapper is created on every call, so the same observer added twice gets two
        // independent pending flags.
        val wrapper = ObserverWrapper(observer)
        observers[owner]?.let {
            it.add(wrapper)
        } ?: observers.put(
            owner,
            Collections.newSetFromMap(ConcurrentHashMap<ObserverWrapper<in T>, Boolean>()).apply {
                add(wrapper)
            })
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        observers.entries.removeAll { entry ->
            entry.value.removeAll { it == observer }
            entry.value.isEmpty()
        }
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(t: T?) {
        // This has to run before super.setValue, because dispatch checks the pending flag
        // synchronously. If the order were reversed, this value would be dropped.
        observers.entries.forEach { it.value.forEach { it.newValue() } }
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Setting null still counts as a new value, so every observer gets exactly one null
        // callback.
        value = null
    }

    inner class ObserverWrapper<T>(private val observer: Observer<T>) : Observer<T> {

        private val pending = AtomicBoolean(false)

        override fun onChanged(value: T) {
            // The atomic test-and-clear lets a single setValue deliver at most once, even if
            // onChanged is called again.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending.set(true)
        }
    }
}
