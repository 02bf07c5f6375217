/*
 * Shows the video of each Zoom session user in a RecyclerView list. Users are added one at a time
 * or in bulk from UserHelper, and each addition reports only the inserted positions so existing
 * rows are not rebound. When a row is bound, its video view is moved from the previous user's
 * video canvas to the new user's, because recycled holders keep the view they were first given.
 */
package com.jalmeren.presentation

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ItemZoomUserBinding
import com.jalmeren.sdksample.util.UserHelper

import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoAspect
import us.zoom.sdk.ZoomVideoSDKVideoView

class ZoomUserAdapter(private val viewLifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<ZoomUserAdapter.ZoomUserViewHolder>() {
    /**
     * Backs getItemCount and onBindViewHolder; the adapter only appends to it and never removes or
     * reorders users.
     */
    private val userList: MutableList<ZoomVideoSDKUser> = mutableListOf()

    inner class ZoomUserViewHolder(private val itemBinding: ItemZoomUserBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private var boundUser: ZoomVideoSDKUser? = null

        // The position argument is not used.
        fun bind(zoomVideoSDKUser: ZoomVideoSDKUser, position: Int) {
            Log.e("userList", "videocreated - " + zoomVideoSDKUser.userName)
            // Unsubscribes the user last shown in this recycled view first, so the view is not
            // left attached to two video canvases.
            boundUser?.videoCanvas?.unSubscribe(itemBinding.zvUserItem)
            boundUser = zoomVideoSDKUser
            zoomVideoSDKUser.videoCanvas.subscribe(itemBinding.zvUserItem, ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_Full_Filled)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomUserViewHolder {
        val binding = ItemZoomUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Lets the item binding follow the owner's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return ZoomUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ZoomUserViewHolder, position: Int) {
        holder.bind(userList[position], position)
    }

    private fun subscribeUser(zoomVideoSDKUser: ZoomVideoSDKUser, holder:ZoomUserViewHolder) {
        zoomVideoSDKUser.videoCanvas.unSubscribe(holder.itemView.findViewById<ZoomVideoSDKVideoView>(R.id.zv_user_item))
        zoomVideoSDKUser.videoCanvas.subscribe(
            holder.itemView.findViewById<ZoomVideoSDKVideoView>(R.id.zv_user_item),
            ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_Full_Filled
        )
    }

    override fun getItemCount() = userList.size

    fun addUser(user: ZoomVideoSDKUser) {
        userList.add(user)
        Log.e("userList", "userList - " + userList.size)
        // The new user is last in the list, so its index is size - 1; with three users already
        // present, position 3 is inserted.
        notifyItemInserted(userList.size - 1)
    }

    fun addAllUser() {
        // Every user returned is appended, including any already in the list.
        val zoomUserList = UserHelper.getAllUsers()
        val startPosition = userList.size
        userList.addAll(zoomUserList)
        Log.e("userList", "userList - " + userList.size)
        // The range starts at the old size and covers only the new users: with 3 existing users
        // and 2 fetched, rows 3 and 4 are inserted.
        notifyItemRangeInserted(startPosition, userList.size - startPosition)
    }
}
