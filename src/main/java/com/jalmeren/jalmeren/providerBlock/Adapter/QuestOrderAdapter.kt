/*
 * Shows QuestSearch results as rows of name, description and specimen, with an action icon whose
 * look depends on how the adapter was created. With no isFromWhere, the row shows a message icon
 * and a remove drawable. With any isFromWhere value, true or false, the message icon is hidden and
 * the same button shows an add drawable. Clicks go to the optional listener: the message icon
 * reports the row position, and the other icon reports the QuestSearch itself.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ItemQuestOrderBinding
import com.jalmeren.jalmeren.retrofit.QuestSearch

class QuestOrderAdapter(private val listener: OnQuestActionListener? = null, private var isFromWhere:Boolean?=null) : RecyclerView.Adapter<QuestOrderAdapter.ViewHolder>() {

    private var questSearch = ArrayList<QuestSearch>()

    /**
     * This replaces the list reference rather than copying it, then redraws every row.
     */
    fun addData(data: ArrayList<QuestSearch>) {
        questSearch = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemQuestOrderBinding.inflate(inflater)
        // Inflating without a parent leaves the root with no layout parameters, so full width and
        // wrapped height are set here.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.questSearch.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val questSearch = questSearch[position]
        holder.bindInfo(questSearch)
    }

    inner class ViewHolder(private val itemBinding: ItemQuestOrderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindInfo(questSearch: QuestSearch) {
            if (isFromWhere==null){
                itemBinding.messageIcon.visibility=View.VISIBLE
                itemBinding.removeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemBinding.removeIcon.resources,
                    R.drawable.ic_remove_icon,null))
            }else{
                itemBinding.messageIcon.visibility=View.GONE
                itemBinding.removeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemBinding.removeIcon.resources,
                    R.drawable.ic_add_quest,null))
            }
            itemBinding.title.text = questSearch.name
            itemBinding.subtitle.text = questSearch.description
            itemBinding.description.text = questSearch.specimen

            itemBinding.messageIcon.setOnClickListener {
                // This uses the position at click time, which can differ from the position at bind
                // time once the list has changed.
                listener?.onMessageActionTriggered(absoluteAdapterPosition)
            }
            itemBinding.removeIcon.setOnClickListener {
                listener?.onRemoveActionTriggered(questSearch)

            }
        }
    }

    interface OnQuestActionListener {
        fun onMessageActionTriggered(position: Int)
        fun onRemoveActionTriggered(questSearch: QuestSearch)
    }
}
