package com.jalmeren.jalmeren.fragment.vital

import com.jalmeren.jalmeren.views.phr.fragments.PhrVitalBaseFragment

/**
 * Base of the emotions list screen: the PHR vitals screen (toolbar, time-range picker, chart area, list) with its handleTimeRange left to the screen.
 */
abstract class PhrVitalsBaseFrag : PhrVitalBaseFragment()
