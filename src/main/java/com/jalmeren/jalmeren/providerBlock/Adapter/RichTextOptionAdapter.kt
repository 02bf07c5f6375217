/*
 * Shows rich-text formatting options as image buttons and reports the current selection to a
 * listener. Each bind draws a blue or transparent border from the model's isSelected flag.
 * Selected models are passed to onRichTextOptionSelected, and unselected ones call onRemoveFormat.
 * A click changes the flags in the shared list and then rebinds every row, so the listener calls
 * come from rebinding rather than from the click itself.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.data.model.customModels.RichTextModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ItemRichTextItemBinding
import java.util.ArrayList

class RichTextOptionAdapter(
    private val richTextList: ArrayList<RichTextModel>,
    private val onRichTextOptionSelectedListener: OnRichTextOptionSelectedListener,

    ) : RecyclerView.Adapter<RichTextOptionAdapter.ViewHolder>() {


    inner class ViewHolder(private val itemBinding: ItemRichTextItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindInfo(richTextModel: RichTextModel, position: Int) {
            itemBinding.btnOption.setImageResource(richTextModel.drawableRes)

            if (richTextModel.isSelected) { // if the option is enabled
                itemBinding.btnOption.background = ResourcesCompat.getDrawable(
                    itemBinding.root.context.resources,
                    R.drawable.border_stroke_blue,
                    null
                ) // set blue background

                // send selected option to the listener
                onRichTextOptionSelectedListener.onRichTextOptionSelected(richTextList[position])

            } else { // if the option is not enabled
                // This runs for every unselected row that is bound, so one rebind of the list can
                // call onRemoveFormat several times, mixed with a selection callback in bind
                // order.
                onRichTextOptionSelectedListener.onRemoveFormat()

                itemBinding.btnOption.background = ResourcesCompat.getDrawable(
                    itemBinding.root.context.resources,
                    R.drawable.border_stroke_transparent,
                    null
                ) // set transparent background
            }

            itemBinding.btnOption.setOnClickListener {
                // The tapped row toggles and every other row is cleared, so a click leaves at most
                // one option selected. For example, with row 1 selected, tapping row 1 clears all
                // rows, while tapping row 2 selects only row 2.
                richTextList.forEachIndexed { i, richTextModel ->
                    richTextList[i].isSelected =
                        ((i == bindingAdapterPosition) && !richTextList[i].isSelected)
                }

                // Rebinding every row makes each one redraw its border and fire its listener call
                // again.
                notifyItemRangeChanged(0, richTextList.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating without the parent means layout params from the item root are not applied.
        val viewHolder = ViewHolder(
            ItemRichTextItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )

        return viewHolder
    }

    override fun getItemCount(): Int {
        return richTextList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val richTextModel = richTextList[position]
        holder.bindInfo(richTextModel, position)

    }

    interface OnRichTextOptionSelectedListener {
        fun onRichTextOptionSelected(richTextModel: RichTextModel)

        fun onRemoveFormat()
    }
}
