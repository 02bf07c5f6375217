/*
 * Displays RemoteCareApprovalPSR records as rows showing program, status and reason, and reports
 * them to a Callback as rows are bound. Each bind sends that row's three values to getListOfData
 * and the whole list to getListOfItems. The callback therefore fires once per bind, and again
 * whenever a row is scrolled back into view or rebound.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR
import com.jalmeren.jalmeren.oem.R

class MyListAdapter(
    private val context: Context,
    private val items: List<RemoteCareApprovalPSR>,
    private var callback: Callback
) : RecyclerView.Adapter<MyListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent but not attached, so it keeps its own layout
        // parameters and RecyclerView adds it later.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_list_item_2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.txtProgram.text = item.program
        holder.txtStatus.text = item.status
        holder.txtReason.text = item.reason

        callback.getListOfData(
            item.program,
            item.status, item.reason
        )

        callback.getListOfItems(items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtProgram: TextView = itemView.findViewById(R.id.program)
        val txtStatus: TextView = itemView.findViewById(R.id.status)
        val txtReason: TextView = itemView.findViewById(R.id.reason)
    }

    interface Callback {
        fun getListOfData(tProgram: String, tStatus: String, tReason: String)
        fun getListOfItems(items: List<RemoteCareApprovalPSR>)
    }
}
