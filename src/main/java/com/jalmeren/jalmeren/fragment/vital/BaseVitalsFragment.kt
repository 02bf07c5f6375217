package com.jalmeren.jalmeren.fragment.vital

import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalBaseFragment

/**
 * Base of the temperature chart screen: the PHR vitals screen (toolbar, time-range picker, line chart, list) with its handleTimeRange left to the screen.
 */
abstract class BaseVitalsFragment : PhrVitalBaseFragment()
