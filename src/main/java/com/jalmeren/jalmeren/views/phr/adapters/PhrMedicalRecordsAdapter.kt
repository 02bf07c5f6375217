/*
 * RecyclerView adapter for medical records that holds the current list and an edit-mode flag. Each
 * row inflates a data-binding layout whose lifecycle owner lets LiveData in its
 * PhrMedicalRecordsBinder update the view. A click travels from the binder through the holder's
 * listener, which first calls turnEditModeOn when edit mode is set, and then reaches the outer
 * listener.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.model.MedicalRecordList.MedicalRecordsList
import com.jalmeren.jalmeren.oem.databinding.PhrItemMedicalRecordsBinding
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder
import com.jalmeren.jalmeren.views.phr.listener.EditableItemListener
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrMedicalRecordsAdapter(
    private val viewLifeCycleOwner: LifecycleOwner,
    private val listener: GenericItemListener<MedicalRecordsList>,
    private val editableItemListener: EditableItemListener
) :
    RecyclerView.Adapter<PhrMedicalRecordsAdapter.PhrMedicalRecordsViewHolder>() {

    private var isInEditMode = false
    private var list: List<MedicalRecordsList> = listOf()

    fun getList() = list

    /**
     * Unlike setData, this does not notify the RecyclerView, so rows stay stale until the caller
     * triggers a refresh.
     */
    fun setList(list: List<MedicalRecordsList>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhrMedicalRecordsViewHolder {
        val binding = PhrItemMedicalRecordsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = viewLifeCycleOwner
        return PhrMedicalRecordsViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PhrMedicalRecordsViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun setData(list: List<MedicalRecordsList>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class PhrMedicalRecordsViewHolder(
        private val itemBinding: PhrItemMedicalRecordsBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Each holder creates one binder and reuses it across rebinds.
         */
        val binder = PhrMedicalRecordsBinder(object : GenericItemListener<MedicalRecordsList> {
            override fun clickItem(item: MedicalRecordsList?, position: Int?) {
                // The flag is read when the click happens, not when the row was bound.
                if (isInEditMode) {
                    editableItemListener.turnEditModeOn()
                }
                listener.clickItem(item, position)
            }
        })

        fun bind(medicalRecordsList: MedicalRecordsList) {
            itemBinding.binder = binder
            binder.bind(medicalRecordsList, absoluteAdapterPosition, isInEditMode)
            itemBinding.executePendingBindings()
        }
    }

    /**
     * Rebinds every row so each binder receives the new edit-mode flag.
     */
    fun isInEditMode(isEditable: Boolean) {
        isInEditMode = isEditable
        notifyDataSetChanged()
    }

    fun getEditMode() = isInEditMode
    /**
     * The JvmName avoids a JVM signature clash between this property's getter and getEditMode().
     */
    @get:JvmName("editModeValue") val editMode: Boolean get() = isInEditMode
}
