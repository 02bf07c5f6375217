/*
 * Two height values, each with a unit and a visibility flag; all default to empty strings or
 * hidden.
 */
package com.jalmeren.jalmeren.views.phr.adapters

data class HeightProps(var height1 : String = "",
                       var height2 : String = "",
                       var unit1 : String = "",
                       var unit2 : String = "",
                       var height1visibility : Boolean = false,
                       var height2visibility : Boolean = false)
