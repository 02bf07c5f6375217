/*
 * Takes the language picked in NewLanguageDialogFragment and copies its id, as a string, and its
 * name into NewProfileActivity's fields.
 */
package com.jalmeren.jalmeren.activities.newview

import com.jalmeren.jalmeren.retrofit.LanguageList

internal class NewProfileLanguageListener(
    private val activity: NewProfileActivity
) : NewLanguageDialogFragment.OnLanguageSelectedListener {
    override fun onLanguageSelected(selectedLanguage: LanguageList) {
        activity.languageId = selectedLanguage.id.toString()
        activity.language.setText(selectedLanguage.name)
    }

}
