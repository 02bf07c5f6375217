/*
 * Enumerates three navigation modes: EDIT, ADD and VIEW.
 */
package com.jalmeren.jalmeren.utils

enum class NavigatedTo {
    EDIT, ADD,VIEW
}
