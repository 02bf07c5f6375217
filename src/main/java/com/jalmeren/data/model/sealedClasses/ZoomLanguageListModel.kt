/*
 * Sealed hierarchy for list entries that are a title, a button or text content, each with an
 * optional string.
 */
package com.jalmeren.data.model.sealedClasses

sealed class ZoomLanguageListModel {
    data class Title(
        val title: String? = null,
    ) : ZoomLanguageListModel()
    data class Button(
        val content: String? = null,
    ) : ZoomLanguageListModel()
    data class TextContent(
        val content: String? = null,
    ) : ZoomLanguageListModel()
}
