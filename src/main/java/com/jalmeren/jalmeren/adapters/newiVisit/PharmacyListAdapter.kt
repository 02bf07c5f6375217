/*
 * Shows pharmacy entries as buttons labelled with the localized kPharmacyButton template, with its
 * [Pharmacy] placeholder replaced by a store name. Entries come in two forms. A search response
 * supplies the name from the first element of its inner list, and a plain entry carries the name
 * directly. Taps go to the RecyclerClick callback with the position and the entry. setData swaps
 * the backing list and redraws every row.
 */
package com.jalmeren.jalmeren.adapters.newiVisit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.RecyclerClick
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel
import com.jalmeren.jalmeren.newModel.pharmacySearch.PlainStringPharmacy
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine

class PharmacyListAdapter(
    private var items: ArrayList<PharmaciesListModel>,
    var recyclerClick: RecyclerClick<PharmaciesListModel>
) : RecyclerView.Adapter<PharmacyListAdapter.ViewHolder?>() {

    var list = ArrayList<PharmaciesListModel>()

    init {
        list = items
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtPharmacy: TextView = itemView.findViewById(R.id.tvPreferredPharmacy)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.pharmacy, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {

        // If the store name is null, the placeholder is replaced with an empty string, so the
        // label still renders without a name.
        when (val model = items[i]) {
            is NewPharmacySearchResponse -> {
                // Handle NewPharmacySearchResponse object
                viewHolder.txtPharmacy.text = Engine.getInstance().setLanguageValue("kPharmacyButton").replace(
                    "[Pharmacy]", model.list[0].storeName ?: ""
                )
            }

            is PlainStringPharmacy -> {
                // Handle PlainStringPharmacy object
                viewHolder.txtPharmacy.text = Engine.getInstance().setLanguageValue("kPharmacyButton").replace(
                    "[Pharmacy]", model.storeName ?: ""
                )
            }
        }
        viewHolder.txtPharmacy.setOnClickListener {
            // The listener keeps the bind-time index and reads items when tapped, so it reports
            // whatever entry is at that index at tap time.
            recyclerClick.onClicked(0, i, items[i])
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: ArrayList<PharmaciesListModel>) {
        this.items = items
        notifyDataSetChanged()
    }

}
