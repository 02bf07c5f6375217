/*
 * Binds one search result to an observable title. Each item that the inherited source emits is
 * turned into a name by name(), which is either an allergy name or a drug name depending on
 * whether a category was given.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrSearchItemBinder<T>(
    private val category: String?,
    onItemClick: (T, position: Int, type: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrSearchItems {
    override val title = MediatorLiveData<String>()

    init {
        // The title is recomputed for every emitted item, and the item's type must match what the
        // category implies or the cast in name() throws.
        title.addSource(source) {
            val value = name(it)
            title.value = value
        }
    }

    // A category means allergy results; otherwise the items are drug search results
    fun name(it: T): String {
        // Only null versus non-null is checked here, so any category value, even an empty one,
        // selects the allergy cast.
        return if (category != null) {
            (it as AllergyListCategory.AllergyList).allergyName
        } else {
            (it as DrugSearchResponse.Item).name
        }
    }

}
