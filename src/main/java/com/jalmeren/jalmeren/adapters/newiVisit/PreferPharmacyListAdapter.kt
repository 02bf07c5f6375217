/*
 * Shows preferred pharmacies from search data as buttons labelled with the localized
 * kPharmacyButton template, with [Pharmacy] replaced by each store name. If the lowercased
 * oem_name resource contains a fixed brand literal, the button gets the green drawable as its
 * background. Taps report the position and the entry through RecyclerClick.
 */
package com.jalmeren.jalmeren.adapters.newiVisit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.RecyclerClick
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import java.util.Locale

class PreferPharmacyListAdapter(
   var recyclerClick: RecyclerClick<NewPharmacySearchResponse.PharmacyData>
) : RecyclerView.Adapter<PreferPharmacyListAdapter.ViewHolder?>() {

    /**
     * Starts empty and is filled only by setData, so no rows show until it is called.
     */
    var list = ArrayList<NewPharmacySearchResponse.PharmacyData>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtPharmacy: TextView = itemView.findViewById(R.id.tvPreferredPharmacy)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.pharmacy, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.txtPharmacy.text = Engine.getInstance().setLanguageValue("kPharmacyButton").replace(
            "[Pharmacy]",
            list[i].storeName
        )
        // The resource is read from the view's context on every bind, and the case is lowered so
        // the match ignores case.
        val clientName = viewHolder.txtPharmacy.context.resources.getString(R.string.oem_name).lowercase(Locale.getDefault())
        if (clientName.contains("samplebrand")){
            viewHolder.txtPharmacy.background = ContextCompat.getDrawable(viewHolder.txtPharmacy.context,R.drawable.green_button)
        }
        viewHolder.txtPharmacy.setOnClickListener {
            // The entry is read from list at tap time, so the click follows the list's contents at
            // that moment.
            recyclerClick.onClicked(0, i, list[i])
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setData(items: ArrayList<NewPharmacySearchResponse.PharmacyData>) {
        // The old list is emptied, then a copy of the caller's list is held.
        list.clear()
        this.list = ArrayList(items)
        notifyDataSetChanged()
    }
}
