/*
 * Shows a user's conditions in a RecyclerView and builds a new ConditionsBinder each time a row is
 * bound. Callers push lists through submitData and set the assessment flag and edit mode, and each
 * change redraws the rows. When both flags are on, a tap flips that item's isSelected in place.
 * selectedConditionsList and resetState later read and clear those flags.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.databinding.ItemConditionsBinding
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrConditionsAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val listener: GenericItemListener<UserConditionList>
): RecyclerView.Adapter<PhrConditionsAdapter.ConditionViewHolder>() {

    /**
     * Changing this flag redraws every current row so each binder gets the new value, and JvmName
     * makes the Java getter getFromAssessment.
     */
    var isFromAssessment: Boolean = false
        @JvmName("getFromAssessment") get
        set(value) {
            field = value
            notifyItemRangeChanged(0, conditionList.size)
        }

    private var isInEditMode: Boolean = false
    private var conditionList: List<UserConditionList> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        return ItemConditionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // Gives the row the fragment's view lifecycle so the binder's LiveData can update
                // the views.
                lifecycleOwner = viewLifecycleOwner
            }.run {
                ConditionViewHolder(this)
            }
    }

    override fun getItemCount(): Int = conditionList.size

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        holder.bindItem(conditionList[position])
    }

    fun submitData(conditionList: List<UserConditionList>){
        this.conditionList = conditionList
        // The whole list is refreshed because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    fun isInEditMode(isEditable: Boolean){
        this.isInEditMode = isEditable
        notifyItemRangeChanged(0, conditionList.size)
    }

    fun getEditMode(): Boolean{
        return isInEditMode
    }

    fun selectedConditionsList(): List<UserConditionList>{
       // Reads the isSelected flags that taps change on the list items themselves.
       return conditionList.filter { it.isSelected }
    }

    fun resetState(){
        // Does nothing outside assessment mode. Otherwise it clears each selected item and redraws
        // its row, finding the row with indexOf, which compares by equality.
        if(isFromAssessment) selectedConditionsList().forEach {
            val userCondition = it
            conditionList.contains(userCondition)
            conditionList[conditionList.indexOf(userCondition)].isSelected = false
            notifyItemChanged(conditionList.indexOf(userCondition))
        }
    }

    inner class ConditionViewHolder(private val itemBinding: ItemConditionsBinding): RecyclerView.ViewHolder(itemBinding.root){
        fun bindItem(userCondition: UserConditionList){
            val binder = ConditionsBinder(object : GenericItemListener<UserConditionList>{
                override fun clickItem(
                    item: UserConditionList?,
                    position: Int?
                ) {
                    // Selection changes only while editing inside an assessment, and the flag is
                    // kept on the list item, so it survives rebinding.
                    if (isInEditMode && isFromAssessment && position != null){
                        conditionList[position].isSelected = !conditionList[position].isSelected
                        notifyItemChanged(position)
                    }
                    // The outer listener is told about every tap, whether or not the selection
                    // changed.
                    listener.clickItem(item, position)
                }
            })
            binder.bind(userCondition, absoluteAdapterPosition, isFromAssessment, isInEditMode)
            itemBinding.binder = binder
            itemBinding.executePendingBindings()
        }
    }
}
