/*
 * Shows encounters in a RecyclerView whose rows are data-bound layouts. submitData replaces the
 * whole list and redraws every row. Each view holder owns one PhrEncountersBinder, attaches it to
 * its layout and rebinds it with the current item and adapter position. Clicks reported by that
 * binder are forwarded to the listener given to the adapter. Every inflated layout gets the view
 * lifecycle owner, so LiveData used in the binding follows that lifecycle.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.oem.databinding.ListItemEncountersBinding
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrEncountersBinder
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrEncountersAdapter(
    private val viewLifeCycleOwner: LifecycleOwner,
    private val listener: GenericItemListener<Encounters.EncounterList>
) : RecyclerView.Adapter<PhrEncountersAdapter.PhrEncountersViewHolder>() {

    private var encounterList: List<Encounters.EncounterList> = emptyList()

    inner class PhrEncountersViewHolder(private val itemBinding: ListItemEncountersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        // Created once per holder and reused across rebinds; the anonymous listener only relays
        // clicks to the adapter's listener.
        val binder = PhrEncountersBinder(object :
            GenericItemListener<Encounters.EncounterList> {
            override fun clickItem(item: Encounters.EncounterList?, position: Int?) {
                listener.clickItem(item, position)
            }
        })

        fun bind(encounters: Encounters.EncounterList) {
            itemBinding.binder = binder
            // bindingAdapterPosition is read at bind time, so the binder receives the holder's
            // current position.
            binder.bind(encounters, bindingAdapterPosition)
            // Applies the binding immediately instead of on the next frame, so a recycled row does
            // not briefly show its previous item.
            itemBinding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhrEncountersViewHolder {
        return PhrEncountersViewHolder(
            ListItemEncountersBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Without a lifecycle owner, LiveData expressions in the layout would not be
                // observed and would not update.
                lifecycleOwner = viewLifeCycleOwner
            }
        )
    }

    override fun getItemCount(): Int {
        return encounterList.size
    }

    override fun onBindViewHolder(holder: PhrEncountersViewHolder, position: Int) {
        holder.bind(encounterList[position])
    }

    /**
     * Keeps a reference to the caller's list, not a copy; notifyDataSetChanged then rebinds all
     * rows without item animations.
     */
    fun submitData(encounterList: List<Encounters.EncounterList>) {
        this.encounterList = encounterList
        notifyDataSetChanged()
    }


}
