/*
 * Makes MainVitalsViewFrag concrete with a time-range handler that does nothing.
 */
package com.jalmeren.jalmeren.fragment.vital;

import java.util.Calendar;

public class DiabetesManagementFrag extends MainVitalsViewFrag{
    @Override
    protected void handleTimeRange(Calendar selectedTime) {}
}
