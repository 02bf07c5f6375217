package com.jalmeren.jalmeren.views.healthhistory.exercises;

/**
 * Base of the exercise form: the vital add form with its backdate row (R.id.dateEntry /
 * R.id.dateEntryText of the layout the subclass sets).
 */
public class AddVitalsView extends com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalsView {
}
