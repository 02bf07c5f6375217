/*
 * Shows a fixed list of drug interactions in a RecyclerView. Each row is inflated from its
 * data-binding layout with the view lifecycle owner, so LiveData bound in the layout can update
 * the row. Each ViewHolder owns one PhrUserDrugInteractionBinder wired to the shared listener and
 * reuses it whenever the row is rebound. Binding loads the item into the binder, styles the
 * severity icon and label, then attaches the binder and flushes the bindings.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrUserInteractionBinding
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.models.UserDrugInteractions
import com.jalmeren.jalmeren.views.phr.utils.textColor

class PhrUserDrugInteractionAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val drugInteractions: List<UserDrugInteractions>,
    private val genericItemListener: GenericItemListener<UserDrugInteractions>
) :
    RecyclerView.Adapter<PhrUserDrugInteractionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ListItemPhrUserInteractionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                lifecycleOwner = viewLifecycleOwner
            }
        )

    /**
     * The list is fixed at construction, and nothing in this class notifies the adapter of
     * changes.
     */
    override fun getItemCount() = drugInteractions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(drugInteractions[position])
    }

    inner class ViewHolder(private val itemBinding: ListItemPhrUserInteractionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Built once per holder, so when a row is recycled the same binder is rebound to the new
         * item instead of being replaced.
         */
        val binder = PhrUserDrugInteractionBinder(genericItemListener)

        fun bind(drugInteractions: UserDrugInteractions) {
            binder!!.bind(drugInteractions)
            customize(drugInteractions)
            itemBinding.binder = binder
            itemBinding.executePendingBindings()
        }

        private fun customize(drugInteractions: UserDrugInteractions) {
            // A null or empty severity returns here and leaves the icon and tvSeverity exactly as
            // they are.
            val severityDescription: String = drugInteractions.severityDescription ?: return

            if (severityDescription.isEmpty()) return

            // The label is made visible first, so only the "N/A" branch below hides it again.
            itemBinding.tvSeverity.visibility = View.VISIBLE

            // Matching is exact and case-sensitive, so any other text, such as "Minor", gets the
            // forbidden icon, as "Major" does.
            when (severityDescription) {
                "Major" -> {
                    itemBinding.givIcon.loadImageWithResId(R.drawable.ic_forbidden)
                    itemBinding.tvSeverity.textColor(R.color.red)
                }
                "Moderate Potential Hazard" -> {
                    // This whole string is its own case, so it is never treated as "Moderate" and
                    // gets a color distinct from that case.
                    itemBinding.givIcon.loadImageWithResId(R.drawable.ic_warning)
                    itemBinding.tvSeverity.textColor(R.color.txt_potential)
                }
                "Moderate" -> {
                    itemBinding.givIcon.loadImageWithResId(R.drawable.ic_warning)
                    itemBinding.tvSeverity.textColor(R.color.txt_moderate)
                }
                "N/A" -> {
                    itemBinding.givIcon.loadImageWithResId(R.drawable.ic_warning)
                    // "N/A" keeps the warning icon but removes the severity label from the layout.
                    itemBinding.tvSeverity.visibility = View.GONE
                }
                else -> {
                    // No color is set here, so tvSeverity keeps whatever color it already had.
                    itemBinding.givIcon.loadImageWithResId(R.drawable.ic_forbidden)
                }
            }
        }
    }
}
