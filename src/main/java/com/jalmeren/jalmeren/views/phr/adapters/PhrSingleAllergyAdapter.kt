/*
 * RecyclerView adapter that lists a patient's allergies, one RUserAllergy per row. submitData
 * replaces the list and the edit-mode flag and redraws every row. Each bind creates a new
 * PhrSingleAllergyBinder that wraps the shared listener and hands it to the row's layout.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.LayoutSingleAllergyItemBinding
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrSingleAllergyAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private var genericItemListener: GenericItemListener<RUserAllergy>
) :
    RecyclerView.Adapter<PhrSingleAllergyAdapter.PhrSingleAllergyVH>() {
    private var allergyCategories = listOf<RUserAllergy>()
    /**
     * One flag for the whole list; every row gets the same edit mode.
     */
    private var isInEditMode = false

    inner class PhrSingleAllergyVH(private val itemBinding: LayoutSingleAllergyItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: RUserAllergy) {
            // view model
            val binder = PhrSingleAllergyBinder(genericItemListener)
            itemBinding.binder = binder
            binder.bind(item, absoluteAdapterPosition, isInEditMode)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhrSingleAllergyVH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutSingleAllergyItemBinding.inflate(inflater, parent, false)
        // Without a lifecycle owner, data binding would not observe the binder's LiveData, and the
        // rows would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        return PhrSingleAllergyVH(binding)
    }

    override fun getItemCount(): Int {
        return allergyCategories.size
    }

    override fun onBindViewHolder(
        holder: PhrSingleAllergyVH,
        position: Int,
    ) {
        holder.bind(allergyCategories[position])
    }

    fun submitData(
        newData: List<RUserAllergy>,
        isInEditMode: Boolean = false
    ) {
        allergyCategories = newData
        this.isInEditMode = isInEditMode
        // A full refresh with no diffing, so a change to edit mode alone still reaches every
        // visible row.
        notifyDataSetChanged()
    }
}
