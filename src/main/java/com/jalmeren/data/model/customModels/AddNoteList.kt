/*
 * Pairs a mutable note field name with its integer id.
 */
package com.jalmeren.data.model.customModels

data class AddNoteList(
    var noteFieldName: String,
    var noteFieldId: Int
)
