/*
 * Shows a list of CustomFields entries in a RecyclerView, one row per entry. submitData swaps in
 * the whole list and redraws every row. onCreateViewHolder inflates a row whose binding follows
 * the given lifecycle owner, and onBindViewHolder hands the entry at that position to the holder,
 * which pushes it into its own CustomFieldBinder so the layout's LiveData-backed key and value
 * update.
 */
package com.jalmeren.jalmeren.activities.newview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.ItemCustomFieldsBinding

class CustomFieldAdapter(private val viewLifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<CustomFieldAdapter.CustomFieldsViewHolder>() {
    private var customField: List<CustomFields> = emptyList()

    /**
     * Each holder keeps one CustomFieldBinder for its lifetime and reuses it when recycled;
     * executePendingBindings applies the new values at once rather than on the next frame, so a
     * recycled row does not briefly show its old entry.
     */
    inner class CustomFieldsViewHolder(private val itemBinding: ItemCustomFieldsBinding) : RecyclerView.ViewHolder(itemBinding.root){
        val model = CustomFieldBinder()
        fun bind(customFields: CustomFields, position: Int){
            itemBinding.binder = model
            model.bindData(customFields, position)
            itemBinding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int = customField.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldsViewHolder {
        val view = ItemCustomFieldsBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Without a lifecycle owner the binding would not observe the binder's LiveData, so
            // the row would not update from it.
            lifecycleOwner = viewLifecycleOwner
        }
        return CustomFieldsViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomFieldsViewHolder, position: Int) {
        holder.bind(customField[position], position)
    }

    fun submitData(customFields: List<CustomFields>) {
        customField = customFields
        // Every row is rebound, with no diffing between the old and new lists.
        this.notifyDataSetChanged()
    }
}
