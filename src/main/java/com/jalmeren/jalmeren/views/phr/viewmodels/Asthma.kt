/*
 * Declares six plain enum constants, with ordinals 0 to 5 in declaration order.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

enum class Asthma {
    WHERE,
    WHEN,
    SURROUNDING,
    CONDITION,
    SEVERITY,
    REMEDY
}
