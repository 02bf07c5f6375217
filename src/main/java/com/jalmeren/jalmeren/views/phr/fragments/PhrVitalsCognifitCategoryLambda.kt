/*
 * Forwards a category index, unchanged and unchecked, to setCognifitCategories on the fragment's
 * view model.
 */
package com.jalmeren.jalmeren.views.phr.fragments

internal class PhrVitalsCognifitCategoryLambda(
    private val fragment: PhrVitalsCognifitFragment
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        fragment.viewModel.setCognifitCategories(index)
    }
}
