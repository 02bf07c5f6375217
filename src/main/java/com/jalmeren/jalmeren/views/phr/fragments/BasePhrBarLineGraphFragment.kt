package com.jalmeren.jalmeren.views.phr.fragments

/**
 * Base of the pain-level graph screen: the PHR vitals screen (toolbar, time-range picker, line chart, list) with its handleTimeRange left to the screen.
 */
abstract class BasePhrBarLineGraphFragment : PhrVitalBaseFragment()
