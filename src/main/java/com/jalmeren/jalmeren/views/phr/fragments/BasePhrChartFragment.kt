package com.jalmeren.jalmeren.views.phr.fragments

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of the weight/BMI chart screen: the PHR vitals screen (toolbar, time-range picker, line
 * chart, list) with its handleTimeRange left to the screen. B names the screen's chart binding and
 * VM its view model.
 */
abstract class BasePhrChartFragment<B : ViewBinding, VM : ViewModel> : PhrVitalBaseFragment()
