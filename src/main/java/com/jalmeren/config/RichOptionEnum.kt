/*
 * Lists the rich-text formatting choices: alignment, styles, undo and redo, scripts, lists and
 * heading levels H1 to H6.
 */
package com.jalmeren.config

enum class RichOptionEnum {
    UNDERLINE,
    CENTER_ALIGN,
    LEFT_ALIGN,
    RIGHT_ALIGN,
    MAKE_BOLD,
    MAKE_ITALIC,
    MAKE_REDO,
    MAKE_UNDO,
    STRIKE,
    SUPER_SCRIPT,
    SUBS_SCRIPT,
    BULLET_POINT,
    NUMBER_POINT,
    H1,
    H2,
    H3,
    H4,
    H5,
    H6
}
