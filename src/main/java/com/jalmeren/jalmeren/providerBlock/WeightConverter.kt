/*
 * Converts weights between pounds and kilograms and prints each conversion to standard output.
 */
package com.jalmeren.jalmeren.providerBlock

import kotlin.jvm.JvmStatic

object WeightConverter {

    @JvmStatic
    fun convertLbsToKg(weight: Double): Double {
        // For example, 10 lbs gives 4.53592 kg.
        val kilogram = 0.453592 * weight
        println("Converting $weight" + "lbs to kg: " + kilogram + "kg")
        return kilogram
    }

    @JvmStatic
    fun convertKgToLbs(weight: Double): Double {
        // For example, 2 kg gives 4.40924 lbs.
        val pounds = 2.20462 * weight
        println("Converting $weight" + "kg to lbs: " + pounds + "lbs")
        return pounds
    }
}
