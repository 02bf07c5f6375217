/*
 * Shows a chat conversation in a RecyclerView backed by an in-memory list of sent and received
 * messages. Each entry's subtype picks a view type, onCreateViewHolder inflates the matching
 * bubble layout for it, and the holder attaches a new bubble binder. Callers change the list only
 * through addMessage and clearMessage.
 */
package com.jalmeren.jalmeren.adapters.chatgpt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.adapters.binders.ReceiverBubbleBinder
import com.jalmeren.jalmeren.adapters.binders.SenderBubbleBinder
import com.jalmeren.jalmeren.oem.databinding.ReceiveBubbleItemBinding
import com.jalmeren.jalmeren.oem.databinding.SendBubbleItemBinding

class ChatGptMessageAdapter(private val viewLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<ChatGptMessageAdapter.ChatGptViewHolder>() {

    companion object{
        private const val VIEW_TYPE_SENDER = 0
        private const val VIEW_TYPE_RECEIVER = 1
    }

    /**
     * Kept in insertion order, and each index equals the adapter position, so appended messages
     * appear at the bottom.
     */
    private val messageData: MutableList<MessageData> = mutableListOf()

    inner class ChatGptViewHolder(private val itemBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(itemBinding.root){
            // The casts below match because getItemViewType and onCreateViewHolder choose the
            // layout from the same Sender/Receiver split.
            fun bind(messageData: MessageData, position: Int) {
                when (messageData) {
                    is MessageData.Sender -> {
                        val binder = SenderBubbleBinder()
                        (itemBinding as SendBubbleItemBinding).binder = binder
                        binder.bindData(messageData, position)
                        // Applies the binding now rather than on the next frame, so the bubble has
                        // its content before the row is laid out.
                        itemBinding.executePendingBindings()
                    }
                    is MessageData.Receiver -> {
                        val binder = ReceiverBubbleBinder()
                        (itemBinding as ReceiveBubbleItemBinding).binder = binder
                        binder.bindData(messageData, position)
                        itemBinding.executePendingBindings()
                    }
                }
            }


    }

    override fun getItemViewType(position: Int): Int {
        return when(messageData[position]){
            is MessageData.Sender -> VIEW_TYPE_SENDER
            is MessageData.Receiver -> VIEW_TYPE_RECEIVER
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatGptViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = when (viewType) {
            VIEW_TYPE_SENDER -> SendBubbleItemBinding.inflate(inflater, parent, false)
            VIEW_TYPE_RECEIVER -> ReceiveBubbleItemBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Not a valid ViewType")
        }
        // Ties each inflated binding to the given owner, so lifecycle-aware expressions in the
        // layout follow it.
        binding.lifecycleOwner = viewLifecycleOwner
        return ChatGptViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return messageData.size
    }

    override fun onBindViewHolder(holder: ChatGptViewHolder, position: Int) {
        holder.bind(messageData[position], position)
    }
    fun addMessage(chatMessages : MessageData) {
        messageData.add(chatMessages)
        // With three messages already held, the new one lands at index 3, so only that one row is
        // inserted.
        notifyItemInserted(messageData.size - 1)
    }

    fun clearMessage() {
        messageData.clear()
        // Every row goes away, so the whole data set is reported as changed.
        notifyDataSetChanged()

    }

}
