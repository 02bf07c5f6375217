/*
 * Lists existing templates by name and lets the screen switch between all of them and only those
 * whose providerID equals the current Engine email. The split is worked out once, at construction.
 * After that, updateData points the displayed list at one of the two stored lists and redraws. A
 * tap on a row returns its ExistingTemplate through OnExitingTemplateActionListener.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.oem.databinding.ItemExistingTemplateBinding
import com.jalmeren.jalmeren.retrofit.ExistingTemplate
import com.jalmeren.jalmeren.utils.Engine

class ExistingQuestAdapter(
    private var existingQuestList: ArrayList<ExistingTemplate>,
    private val onExitingTemplateActionListener: OnExitingTemplateActionListener
) :
    RecyclerView.Adapter<ExistingQuestAdapter.ViewHolder>() {
    private var myTemplateData = ArrayList<ExistingTemplate>()
    private var backUpData = ArrayList<ExistingTemplate>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExistingTemplateBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    init {
        // The filter runs only here, so templates added to the source list later never reach
        // myTemplateData.
        existingQuestList.forEach {
            if (it.providerID==Engine.getInstance().email){
                myTemplateData.add(it)
            }
        }
        // This keeps the same list object, not a copy, and restores the full list when the filter
        // is switched off.
        backUpData=existingQuestList
    }

    /**
     * true shows only the current user's templates and false shows all of them; the whole list is
     * redrawn either way.
     */
    fun updateData(isChecked:Boolean){
        if (isChecked){
            existingQuestList=myTemplateData
        }else{
            existingQuestList=backUpData
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return existingQuestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val existingQuest = existingQuestList[position]
        holder.bindInfo(existingQuest)
    }

    inner class ViewHolder(private val itemBinding: ItemExistingTemplateBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindInfo(existingTemplate: ExistingTemplate) {
            itemBinding.templateName.text = existingTemplate.name
            itemBinding.root.setOnClickListener {
                onExitingTemplateActionListener.onExistingTemplateSelected(existingTemplate)
            }
        }
    }

    interface OnExitingTemplateActionListener {
        fun onExistingTemplateSelected(existingTemplate: ExistingTemplate)
    }
}
