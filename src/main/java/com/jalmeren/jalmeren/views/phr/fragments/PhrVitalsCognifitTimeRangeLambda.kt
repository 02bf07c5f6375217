/*
 * Applies a time-range choice. It stores the index, resets the fragment's filter start to now and
 * shifts it back, then calls handleTimeRange and createCalenderList in that order.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import java.util.Calendar

internal class PhrVitalsCognifitTimeRangeLambda(
    private val fragment: PhrVitalsCognifitFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.currentIndex = index
        fragment.startDateFilterCalendar = Calendar.getInstance()
        // Move the filter start back by the selected range, counted from now
        when (fragment.currentIndex) {
            // For example, choosing index 0 on the 10th of a month gives a start on the 3rd at the
            // current time.
            0 -> fragment.startDateFilterCalendar.add(Calendar.DATE, -7)
            1 -> fragment.startDateFilterCalendar.add(Calendar.MONTH, -1)
            2 -> fragment.startDateFilterCalendar.add(Calendar.MONTH, -3)
            3 -> fragment.startDateFilterCalendar.add(Calendar.MONTH, -6)
            4 -> fragment.startDateFilterCalendar.add(Calendar.YEAR, -1)
            // Calendar months are zero-based, so this sets 1 February 1900 and keeps today's time
            // of day. Any index outside 0..5 leaves the start at now.
            5 -> fragment.startDateFilterCalendar.set(1900, 1, 1)
        }
        fragment.handleTimeRange(fragment.startDateFilterCalendar)
        fragment.createCalenderList()
    }
}
