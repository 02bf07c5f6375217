/*
 * Passes a subcategory index, unchecked, straight to setCognifitSubCategories on the fragment's
 * view model.
 */
package com.jalmeren.jalmeren.views.phr.fragments

internal class PhrVitalsCognifitSubCategoryLambda(
    private val fragment: PhrVitalsCognifitFragment
): Function1<Int, Unit>{
    override operator fun invoke(index: Int) {
        fragment.viewModel.setCognifitSubCategories(index)
    }
}
