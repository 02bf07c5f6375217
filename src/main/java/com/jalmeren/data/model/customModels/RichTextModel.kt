/*
 * One selectable rich-text option: a drawable resource id, a selected flag and a RichOptionEnum
 * that defaults to RIGHT_ALIGN.
 */
package com.jalmeren.data.model.customModels

import com.jalmeren.config.RichOptionEnum

data class RichTextModel(
    var drawableRes: Int=0,
    var isSelected: Boolean = false,
    var selectionType: RichOptionEnum=RichOptionEnum.RIGHT_ALIGN
)
