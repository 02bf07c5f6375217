/*
 * Shows a list of AddNoteList entries in a RecyclerView, one row per entry, and labels each row
 * with the entry's noteFieldName. The adapter keeps the list it was given by reference and does
 * not change it, so edits the caller makes appear only after a notify call. A tap on a row hands
 * that row's entry back through AddProviderNoteListener.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.data.model.customModels.AddNoteList
import com.jalmeren.jalmeren.oem.databinding.ItemAddProviderNoteListBinding

class AddProviderNoteAdapter(
    private val addProviderNoteListener: AddProviderNoteListener,
    private val addNoteList: ArrayList<AddNoteList>
) : RecyclerView.Adapter<AddProviderNoteAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated without a parent, so its root takes no layout parameters from the
        // list.
        val binding = ItemAddProviderNoteListBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addNoteList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addNote = addNoteList[position]
        holder.bindInfo(addNote)
    }

    inner class ViewHolder(private val binding: ItemAddProviderNoteListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindInfo(addNoteList: AddNoteList) {
            binding.root.setOnClickListener {
                addProviderNoteListener.onNoteSelectedListener(addNoteList)
            }
            binding.tvAddNoteText.text = addNoteList.noteFieldName

        }
    }

    interface AddProviderNoteListener {
        fun onNoteSelectedListener(addNoteList: AddNoteList)
    }
}
