/*
 * Holds one weight and BMI entry as already formatted strings plus int values for display.
 */
package com.jalmeren.jalmeren.views.phr.adapters

data class WeightBmiModel(
    val dateAndTime: String,
    val userName: String,
    val userNameColor: Int,
    val weightImage: Int,
    val weight: String,
    val unit: String,
    val bmiValue: String
)
