/*
 * Pairs an AllergyCategory with an image Int and two display strings.
 */
package com.jalmeren.jalmeren.views.phr.adapters

data class AllergyCategoriesModel(val category:AllergyCategory, val leadingImageDrawable:Int, val title:String, val subTitle:String)
