/*
 * A RecyclerView adapter that inflates the same data-binding layout for every row and hands all
 * per-row binding to the onBindItem callback, passing it the binding, the item and the row's
 * adapter position. Rows come only from submitGenericData. It replaces the whole list and redraws
 * every row, and a null list is ignored, so the previous rows stay. Subclasses can switch the
 * stored editable flag with setEditMode, read it with getMode, and call refreshList to redraw
 * after a mode change.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

open class GenericAdapter<T>(
    private val viewLifecycleOwner: LifecycleOwner,
    private val genericLayout: Int,
    private val onItemClick: (T, Int, Type) -> Unit,
    private val onBindItem: (ViewDataBinding, Any, Int) -> Unit,
    private var isEditable: Boolean? = false
) : RecyclerView.Adapter<GenericAdapter<T>.GenericViewHolder>() {

    private var dynamicList: List<Any> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            genericLayout,
            parent,
            false
        )
        // Gives the row's binding a lifecycle owner so that LiveData referenced in the layout can
        // update the row while that owner is active.
        binding?.lifecycleOwner = viewLifecycleOwner
        return GenericViewHolder(binding, onBindItem)
    }

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        holder.bind(dynamicList[position])
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }


    inner class GenericViewHolder(
        private val itemBinding: ViewDataBinding,
        private val onBindItem: (ViewDataBinding, Any, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun <T : Any> bind(data: T) {
            // The position passed is this adapter's position for the row at bind time.
            onBindItem.invoke(itemBinding, data, absoluteAdapterPosition)
        }

    }

    fun <Data : Any> submitGenericData(data: List<Data>?) {
        data?.let {
            dynamicList = it
            // There is no diffing, so every visible row is rebound after each submit.
            notifyDataSetChanged()
        }
    }

    protected open fun setEditMode(isEditable: Boolean = false){
        this.isEditable = isEditable
    }

    protected open fun getMode(): Boolean?{
        return this.isEditable
    }
    protected fun refreshList(){
        notifyDataSetChanged()
    }

}
