/*
 * Backs a classic grid view of zoom backgrounds. The item count comes from bgList, and getView
 * reuses convertView when one is given and otherwise inflates the grid item layout.
 */
package com.jalmeren.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.presentation.bottomsheet.GridViewZoomModalCommon

class ZoomGridAdapter(private val bgList: List<GridViewZoomModalCommon>, private val context: Context) : BaseAdapter() {
    private var zoomBackgroundImage: ImageView? = null
    private var zoomBackgroundName: TextView? = null
    /**
     * The inflater is fetched from the context on the first getView call and kept for later calls.
     */
    private var layoutInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return bgList.size
    }

    /**
     * Items are not exposed by position: callers get null here and id 0 below.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView

        if (layoutInflater == null)
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (convertView == null)
            convertView = layoutInflater!!.inflate(R.layout.item_zoom_grid, null)

        // These fields hold only the views of the row returned last.
        zoomBackgroundImage = convertView!!.findViewById(R.id.iv_background)
        zoomBackgroundName = convertView.findViewById(R.id.tv_bg_name)

        return convertView
    }
}
