package com.jalmeren.jalmeren.views.phr.listener

interface EditableItemListener {
    /**
     * Called by a list adapter when an item is tapped while the list is in edit mode. Callers
     * without a flag mean "on".
     */
    fun turnEditModeOn(isEditEnabled: Boolean = true)
}
