/*
 * Shows MedicationList items in a RecyclerView with data-bound rows, and tracks one highlighted
 * row while edit mode is on. setData replaces the list and resets the selection. Each view holder
 * owns a PhrMedicationsBinder whose click callback first moves the highlight (only when editing)
 * and then forwards the click to the outer listener. The selection is held both in
 * selectedPosition and in each item's selectionState flag; the old item is cleared before the new
 * one is marked. Call isInEditMode(true) before clicks for highlighting to happen.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.ListItemMedicationsBinding
import com.jalmeren.jalmeren.retrofit.MedicationList
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder
import com.jalmeren.jalmeren.views.phr.listener.EditableItemListener
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrMedicationsAdapter(
    private val viewLifeCycleOwner: LifecycleOwner,
    private val listener: GenericItemListener<MedicationList>,
    private val editableItemListener: EditableItemListener,
) : RecyclerView.Adapter<PhrMedicationsAdapter.PhrMedicationsViewHolder>() {

    /**
     * Index of the highlighted row, or -1 when none; setData resets it, so it never points into a
     * replaced list.
     */
    private var selectedPosition = -1
    var list: List<MedicationList> = listOf()
    private var isInEditMode=false

    /**
     * Only stores the flag and rebinds nothing; the click callback reads the flag at click time,
     * so it governs the next click.
     */
    fun isInEditMode(isEditable:Boolean)
    {
        isInEditMode=isEditable;
    }

    fun getEditMode():Boolean{
      return  isInEditMode;

    }
    @get:JvmName("editModeValue") val editMode: Boolean get() = isInEditMode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhrMedicationsViewHolder {
        val binding = ListItemMedicationsBinding.inflate(
            LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false)
        binding.lifecycleOwner = viewLifeCycleOwner
        return PhrMedicationsViewHolder(binding)
    }


    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PhrMedicationsViewHolder, position: Int) {
        holder.bind(list[position])
    }


    /**
     * Replaces the whole list and clears the selection; selectionState flags on the new items are
     * left as given.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<MedicationList>) {
        this.list = list
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun isSelected():Boolean {
        return selectedPosition != -1
    }


    /**
     * Un-highlights the item if it is present. indexOf uses equals, so with duplicates only the
     * first match is cleared. selectedPosition is not reset here.
     */
    fun clearBackGround(medicationList: MedicationList) {
        val index = list.indexOf(medicationList)
        if (index != -1) {
            list[index].selectionState = false
            notifyItemChanged(list.indexOf(medicationList))


        }

    }


   inner class PhrMedicationsViewHolder(private val itemBinding: ListItemMedicationsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {


       val binder = PhrMedicationsBinder(object : GenericItemListener<MedicationList> {
            override fun clickItem(item: MedicationList?, position: Int?) {
                // While editing, move the selection highlight to the clicked item
                if (isInEditMode) {
                    editableItemListener.turnEditModeOn()
                    if (selectedPosition == -1) {

                        position?.let {
                            selectedPosition = it
                            list[selectedPosition].selectionState = true
                            notifyItemChanged(selectedPosition)
                        }
                    } else {

                        // Example: with row 2 highlighted, a click on row 5 sets row 2's flag
                        // false and refreshes it, then sets selectedPosition to 5 and refreshes
                        // row 5.
                        list[selectedPosition].selectionState = false
                        notifyItemChanged(selectedPosition)

                        position?.let {
                            selectedPosition = it
                            list[selectedPosition].selectionState = true
                            notifyItemChanged(selectedPosition)
                        }
                    }


                }
                listener.clickItem(item, position)

            }
        })

        fun bind(medication: MedicationList) {
            itemBinding.binder = binder
            binder.bind(medication, absoluteAdapterPosition)
            itemBinding.executePendingBindings()

        }


    }
}
