/*
 * Orders vitals by vitalDateFormat in descending order, because it compares the second argument to
 * the first; equal values give zero.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import com.jalmeren.jalmeren.newModel.VitalListModel

internal object PhrVitalsCognifitDateComparator :
    Function2<VitalListModel.VitalsList, VitalListModel.VitalsList, Int> {
    override operator fun invoke(
        vs1: VitalListModel.VitalsList,
        vs2: VitalListModel.VitalsList
    ): Int = vs2.vitalDateFormat.compareTo(vs1.vitalDateFormat)
}
