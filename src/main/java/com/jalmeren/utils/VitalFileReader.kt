/*
 * Looks up a file in the shared Downloads collection of MediaStore by its exact display name and
 * returns its content Uri. A null cursor, no matching row, or any thrown exception all yield null.
 */
package com.jalmeren.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object VitalFileReader {

    @JvmStatic
    fun readFromSharedStorage(context: Context, fileName: String): Uri? {
        return try {
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Downloads.DISPLAY_NAME + "=?",
                arrayOf(fileName),
                null
            )
            cursor?.use {
                // When several entries share the display name, only the first row the cursor
                // returns is used, and its _ID is appended to the collection Uri.
                if (it.moveToFirst()) {
                    val id = it.getLong(it.getColumnIndex(MediaStore.Downloads._ID))
                    Uri.withAppendedPath(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                } else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
