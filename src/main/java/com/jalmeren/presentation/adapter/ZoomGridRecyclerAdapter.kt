/*
 * Shows zoom background choices in a RecyclerView grid and reports taps through OnZoomBgSelected.
 * Each position is bound by its subtype. A blur entry shows a fixed placeholder drawable and
 * reports a null link, while a background entry loads its thumbnail with Glide and reports its
 * image link. submitData swaps the list and redraws every row.
 */
package com.jalmeren.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.presentation.bottomsheet.GridViewZoomModalCommon
import com.jalmeren.presentation.bottomsheet.OnZoomBgSelected
import android.view.View

class ZoomGridRecyclerAdapter(
    private val context: Context,
    private var dataList: List<GridViewZoomModalCommon>,
    private val onZoomBgSelected: OnZoomBgSelected,
) : RecyclerView.Adapter<ZoomGridRecyclerAdapter.MyViewHolder>() {

    companion object {
        /**
         * The view types only label the subtype, since onCreateViewHolder ignores them and
         * inflates the same layout for both.
         */
        private const val VIEW_TYPE_BLUR = 0
        private const val VIEW_TYPE_BACKGROUND = 1
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivZoomBg: AppCompatImageView = itemView.findViewById(R.id.iv_background)
        var tvZoomBgName: AppCompatTextView = itemView.findViewById(R.id.tv_bg_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_zoom_grid, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (dataList[position]) {
            is GridViewZoomModalCommon.BlurZoomModel -> {

                holder.ivZoomBg.setBackgroundResource(R.drawable.blur_person_place_holder)

                holder.tvZoomBgName.text = (dataList[position] as GridViewZoomModalCommon.BlurZoomModel).name

                holder.itemView.setOnClickListener {
                    // A null link together with the position tells the listener that the blur
                    // entry was tapped.
                    onZoomBgSelected.onClickOfZoomBackground(null, position)
                }
            }

            is GridViewZoomModalCommon.GridViewZoomModal -> {
                (dataList[position] as GridViewZoomModalCommon.GridViewZoomModal).thumbnail?.let {
                    // The placeholder shows while Glide loads, and with a null thumbnail no load
                    // starts at all.
                    Glide.with(context).load(it).apply(RequestOptions().placeholder(R.drawable.zoombg1)).into(holder.ivZoomBg)
                }
                holder.tvZoomBgName.text = (dataList[position] as GridViewZoomModalCommon.GridViewZoomModal).name

                // Taps on entries whose imagelink is null report nothing.
                holder.itemView.setOnClickListener {
                    (dataList[position] as GridViewZoomModalCommon.GridViewZoomModal).imagelink?.let { imageLink ->
                        onZoomBgSelected.onClickOfZoomBackground(imageLink, position)
                    }
                }

            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these two subtypes are every kind of
        // GridViewZoomModalCommon that the compiler allows.
        return when (dataList[position]) {
            is GridViewZoomModalCommon.BlurZoomModel -> VIEW_TYPE_BLUR
            is GridViewZoomModalCommon.GridViewZoomModal -> VIEW_TYPE_BACKGROUND
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun submitData(data: List<GridViewZoomModalCommon>) {
        // The whole list is replaced, so notifyDataSetChanged rebinds all rows instead of diffing
        // them.
        dataList = data
        notifyDataSetChanged()
    }

    /**
     * The position doubles as the id, so for a list of a blur entry then a background entry the
     * ids are 0 and 1, and they change whenever submitData reorders items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
