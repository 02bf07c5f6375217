/*
 * Feeds payers into a RecyclerView and narrows them by a case-insensitive substring match on payer
 * names. originalList is the full list and filteredList is what is on screen. getFilter computes a
 * new subset in performFiltering, which Filter runs off the main thread, and publishResults swaps
 * filteredList and redraws. Each row's click reports its Payer through the listener given at
 * construction.
 */
package com.jalmeren.jalmeren.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.ItemInsuranceDropDownBinding
import java.util.Locale

class InsuranceDropDownAdapter(
    itemList: List<Payer>,
    onDropDownItemSelectedListener: OnDropDownItemSelectedListener
) : RecyclerView.Adapter<InsuranceDropDownAdapter.ViewHolder>(), Filterable {

    private var itemList: List<Payer>
    private var originalList: List<Payer>
    private var filteredList: List<Payer>
    private val onDropDownItemSelectedListener: OnDropDownItemSelectedListener


    init {
        this.itemList = itemList
        this.onDropDownItemSelectedListener = onDropDownItemSelectedListener
        originalList = itemList
        filteredList = itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemInsuranceDropDownBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(itemBinding)
    }

    /**
     * Counts only the rows left by the last filter, not the full list.
     */
    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val insuranceInfo = filteredList[position]
        holder.bindInfo(insuranceInfo)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Example: text "  North " is lowercased and trimmed to "north", so "North Health" and
             * "Northside Care" match. Text of only spaces passes the isEmpty check but trims to
             * "", which every name contains, so all payers come back.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filteredList: MutableList<Payer> = java.util.ArrayList()
                if (charSequence.isEmpty()) {
                    filteredList.addAll(originalList)
                } else {
                    val query = charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                    for (payer in originalList) {
                        if (payer.payerName
                                .lowercase(Locale.getDefault())
                                .contains(query)
                        ) {
                            filteredList.add(payer)
                        }
                    }
                }
                val filterResults = FilterResults()
                // A query with no match falls back to the full list, so the screen never shows an
                // empty list; typing "zzz" shows every payer.
                if (filteredList.isNotEmpty()) {
                    filterResults.values = filteredList
                } else {
                    filterResults.values = originalList
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // values is always a List<Payer> set in performFiltering, which is why this cast
                // holds.
                filteredList = filterResults.values as List<Payer>
                this@InsuranceDropDownAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(itemBinding: ItemInsuranceDropDownBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val itemBinding: ItemInsuranceDropDownBinding

        init {
            this.itemBinding = itemBinding
        }

        fun bindInfo(payer: Payer) {
            // The click listener is set on each bind, so a recycled holder reports the payer it
            // now shows, not the one it first displayed.
            itemBinding.root.setOnClickListener { v: View? ->
                onDropDownItemSelectedListener.onDropDownSelected(
                    payer
                )
            }
            itemBinding.tvInsurance.text = payer.payerName
        }
    }

    interface OnDropDownItemSelectedListener {
        /**
         * Called when a drop-down item is selected.
         */
        fun onDropDownSelected(payer: Payer)
    }
}
