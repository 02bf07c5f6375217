package com.jalmeren.jalmeren.views.phr.fragments

/**
 * Base of the blood-glucose chart screen: the PHR vitals screen (toolbar, time-range picker, line chart, list) with its handleTimeRange left to the screen.
 */
abstract class BasePhrBloodFragment : PhrVitalBaseFragment()
