/*
 * Finds a mounted removable USB drive and remembers its directory in the shared path field. When a
 * StorageManager is available, it lists storage volumes and maps each one to a mount point read
 * from /proc/mounts. Without one, it takes the first writable vfat mount point and builds the
 * app's files directory under /storage. isUsbStorageConnected updates path as a side effect, and
 * getUsbStoragePath calls it whenever the stored path does not exist.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.util.Log
import com.quanetia.android.shellutils.domain.MountVolume
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import java.io.File

class UsbStorageCommands (private val context: Context, private val exec: IRunCommand) : IUsbStorageCommands {

    /**
     * Entries are compared as whole strings against names or mount paths, with no partial
     * matching.
     */
    private val ignoreDirsInZpadV2 = listOf("emulated", "self", "/bootloader", "/private")
    /**
     * The empty path does not exist, so the first getUsbStoragePath call always runs detection.
     */
    private var path : File = File("")
    private var storageManager: StorageManager? = null

    init {
        // The check is strictly greater than N, so API 24 itself also takes the /proc/mounts
        // fallback.
        storageManager =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
            else null

    }

    override fun getUsbStoragePath() : String {
        if (!path.exists()) {
            // The getter is read only for its side effect on path. If nothing is found, path is
            // unchanged and its absolute form is returned.
            isUsbStorageConnected
        }
        return path.absolutePath
    }

    override val isUsbStorageConnected: Boolean get() {
        storageManager?.let { sm ->
            var volumeList = getVolumeListApi24(context)
            // Picks the first volume that is not primary, is removable, is not emulated and has
            // state "mounted".
            var usbVolume = volumeList.filter { !it.isPrimary && it.isRemovable && !it.isEmulated && it.state == "mounted"}.firstOrNull()
            // A volume with no uuid has no pathFile, so path keeps its old value even though true
            // is returned.
            usbVolume?.pathFile?.let {
                path = it
            }
            return usbVolume != null
        } ?: run {
            var storageList = getMountsList().filter { !ignoreDirsInZpadV2.contains(it)}
            storageList.firstOrNull()?.let { drivePath  ->
                var txtDirPath = drivePath.substringAfterLast("/")
                path = File("/storage/$txtDirPath/Android/data/${context.packageName}/files")
                return true
            }
        }
        return false
    }

    private fun getRootedUsbStoragePath() : String {
        var response = ""
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            response = exec.runCommandResultString("ls /storage")
            response.split("\n").filter { !ignoreDirsInZpadV2.contains(it) }.firstOrNull()
                ?.let {
                    response = "/storage/$it"
                } ?: run {
                response = ""
            }


        } else {
            response = "/storage/usb_host/disk-1"
        }
        return response
    }

    fun getVolumeListApi24(context: Context): List<MountVolume> {
        val mountsList = getMountsList()
        return storageManager?.let { sm ->
            sm.storageVolumes
        }?.let { sv ->
            sv.map {
                val mVolume = MountVolume()
                // The primary volume is labelled "primary" and mapped to the emulated mount plus
                // "/0". The others are matched by uuid, and those without a uuid get no file.
                mVolume.uuid = if (it.isPrimary) "primary" else it.uuid
                mVolume.pathFile = if (it.isPrimary) File("${getFilePath(mountsList,"emulated")}/0") else
                    it.uuid?.let { uuid -> File(getFilePath(mountsList, uuid)) }
                mVolume.isPrimary = it.isPrimary
                mVolume.isEmulated = it.isEmulated
                mVolume.isRemovable = it.isRemovable
                mVolume.description = it.getDescription(context)
                mVolume.state = it.state
                mVolume
            }
        } ?: listOf()
    }

    /**
     * Returns the first mount path ending in "/" + uuid, or else "/storage/<uuid>". For example,
     * "1234-ABCD" with no matching mount gives "/storage/1234-ABCD", and the primary case usually
     * yields "/storage/emulated/0".
     */
    private fun getFilePath(fileList: List<String>, uuid: String) : String {
        for (path in fileList) {
            if (path.endsWith("/$uuid")) {
                return path
            }
        }
        return "/storage/$uuid"
    }

    private fun getMountsList(): List<String> {
        var filePath = File("/proc/mounts")
        var pathList: MutableList<String> = mutableListOf()

        try {
            Log.d(this.javaClass.simpleName,"debuggingLogFile: ${filePath.absolutePath}")
            if (filePath.exists()) {
                filePath.forEachLine { it ->
                    var splitted = it.split(" ")
                    // A /proc/mounts line holds device, mount point, type, options and two
                    // numbers, so six fields are required. Field 2 is the filesystem type and
                    // field 3 the comma-separated options.
                    if (splitted.size > 5) {
                        // The options must contain the exact token "rw" after trimming, so
                        // read-only vfat mounts are skipped.
                        if ("vfat" == splitted[2] && getListOfStrings(splitted[3], ",").contains("rw")) {
                            val dirPath= splitted.get(1)
                            // Hidden directories are left out of the list but still logged.
                            if (!File(dirPath).isHidden) pathList.add(dirPath)
                            Log.d(this.javaClass.simpleName,it)
                        }
                    }
                }
            } else {
                Log.e(this.javaClass.simpleName,"File: ${filePath.absolutePath} does not exist!")
            }

        } catch (ex: Exception) {
            // Any read error is logged, and the paths collected so far are still returned.
            Log.e(this.javaClass.simpleName, "Error getting usb storage path${ex.message}")
            ex.printStackTrace()
        }
        return pathList
    }

    fun getListOfStrings(original: String, separator: String)  : List<String>{
        // Splits on the separator and trims each part of spaces and control characters, so "rw,
        // nosuid" gives ["rw", "nosuid"].
        return original.split(separator).map { it.trim { c -> c <= ' ' } }
    }
}
