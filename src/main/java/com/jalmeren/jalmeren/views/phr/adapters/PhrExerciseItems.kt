/*
 * Declares the observable values an exercise row exposes: date, duration, distance, calories,
 * steps, user name, title, notes and a selection flag. Only isSelected is non-nullable.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrExerciseItems {

    val date: MediatorLiveData<String?>
    val duration: MediatorLiveData<String?>
    val distance: MediatorLiveData<String?>
    val calories: MediatorLiveData<String?>
    val steps: MediatorLiveData<String?>
    val userName: MediatorLiveData<String?>
    val isSelected: MediatorLiveData<Boolean>
    val title: MediatorLiveData<String?>
    val notes: MediatorLiveData<String?>

}
