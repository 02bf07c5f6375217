/*
 * Callback for a click on an item of type T; position defaults to null.
 */
package com.jalmeren.jalmeren.views.phr.listener

interface GenericItemListener<T> {
    fun clickItem(item: T?, position: Int? = null)
}
