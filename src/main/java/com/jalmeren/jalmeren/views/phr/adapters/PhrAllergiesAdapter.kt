/*
 * Shows allergy groups as rows, each with a nested list of single allergies. The outer adapter
 * holds the group list and an edit-mode flag, and redraws every row when either is replaced. On
 * each bind, a row's view holder attaches a new PhrAllergiesBinder for the group header. It then
 * hands the group's allergies and the current edit flag to its own nested PhrSingleAllergyAdapter,
 * which reports clicks to the same listener.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.LayoutAllergiesListItemsBinding
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.models.PhrAllergiesModel

class PhrAllergiesAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    val genericItemListener: GenericItemListener<RUserAllergy>
) : RecyclerView.Adapter<PhrAllergiesAdapter.PhrAllergiesVH>() {

    private var allergiesList: List<PhrAllergiesModel> = listOf()
    private var isInEditMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhrAllergiesVH {
        val binding = LayoutAllergiesListItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Lets LiveData expressions in the row layout update the views while the owner is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return PhrAllergiesVH(binding, viewLifecycleOwner)
    }

    override fun getItemCount(): Int {
        return allergiesList.size
    }

    override fun onBindViewHolder(holder: PhrAllergiesVH, position: Int) {
        holder.bind(allergiesList[position])
    }

    inner class PhrAllergiesVH(
        private val itemBinding: LayoutAllergiesListItemsBinding,
        val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Built on first bind and kept for the holder's life, so a recycled row reuses its nested
         * adapter for whichever group it shows next.
         */
        private val adapter: PhrSingleAllergyAdapter by lazy {
            PhrSingleAllergyAdapter(lifecycleOwner, genericItemListener)
        }

        fun bind(phrAllergies: PhrAllergiesModel) {
            val binder = PhrAllergiesBinder()
            itemBinding.binder = binder
            binder.bindData(phrAllergies, bindingAdapterPosition)
            adapter.submitData(phrAllergies.allergies, isInEditMode)
            itemBinding.rvSingleAllergy.apply {
                adapter = this@PhrAllergiesVH.adapter
                itemAnimator = null // disable animation for nested views
            }
        }
    }

    fun submitData(phrAllergies: List<PhrAllergiesModel>) {
        allergiesList = phrAllergies
        // No diffing is done, so every row rebinds and every nested adapter gets new data.
        notifyDataSetChanged()
    }

    fun editModeState(editMode: Boolean) {
        isInEditMode = editMode
        // The flag reaches nested lists only through rebinding, because each bind passes the
        // current value to its nested adapter.
        notifyDataSetChanged()
    }
}
