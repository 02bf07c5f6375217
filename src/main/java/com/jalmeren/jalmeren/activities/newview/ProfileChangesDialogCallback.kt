/*
 * Callback for a Boolean result that deliberately ignores the result.
 */
package com.jalmeren.jalmeren.activities.newview

@Suppress("UNUSED_PARAMETER")
internal object ProfileChangesDialogCallback: (Boolean) -> Unit {
    override fun invoke(approved: Boolean) {
        // Do nothing
    }

}
