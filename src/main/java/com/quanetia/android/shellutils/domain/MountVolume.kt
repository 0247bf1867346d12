/*
 * Describes one storage volume through mutable fields filled by its creator, with helpers that
 * resolve its label, path and mount status.
 */
package com.quanetia.android.shellutils.domain

import android.content.Context

import androidx.annotation.StringRes

import java.io.File

class MountVolume {
    var uuid: String? = null
    var id: String? = null

    @StringRes
    var descriptionId: Int = 0
    var storageId = 0
    var pathFile: File? = null
    var wrongPath: String? = null
    var isRemovable = false
    var isPrimary = false
    var isEmulated = false

    var description: String? = null
    var state: String? = null

    /**
     * Looks up the label from descriptionId, so that field must hold a real string resource; the
     * default 0 is not one.
     */
    fun getDescription(context: Context): String {
        return context.resources.getString(descriptionId)
    }

    /**
     * @return true if the storage volume is currently mounted or not.
     */
    fun isMounted(): Boolean {
        // Read-only mounts count as mounted too.
        return "mounted" == state || "mounted_ro" == state
    }

    fun getPath(): String {
        // A null pathFile yields the text "null" rather than an exception.
        return pathFile.toString()
    }

    override fun toString(): String {
        return "MountVolume [mUuid=${uuid}, mStorageId=${storageId}, " +
               "mDescriptionId=${descriptionId}, " +
               "mPath=${pathFile}, mRemovable=${isRemovable}, " +
               "mPrimary=${isPrimary}, mEmulated=${isEmulated}, mState=${state}]"
    }
}
