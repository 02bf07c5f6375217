/*
 * Wraps a page of QuestSearch entries with count and total values.
 */
package com.jalmeren.jalmeren.retrofit

data class QuestSearchResponse(
    val count: Int,
    val list: List<QuestSearch>,
    val total: Int
)
