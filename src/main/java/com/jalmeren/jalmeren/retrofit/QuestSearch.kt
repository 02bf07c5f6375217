/*
 * Holds one search result entry, with an editable comment.
 */
package com.jalmeren.jalmeren.retrofit

data class QuestSearch(
    val name: String = "",
    val code: String = "",
    val description: String = "",
    val specimen: String = "",
    var comment: String = ""
)
