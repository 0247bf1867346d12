/*
 * Declares the shell layer's file and package operations: installing and uninstalling APKs, system
 * ones included, remounting the system partition, and copying, deleting, creating and listing
 * files. Members marked @Throws declare IOException, so Java callers have to catch it there; the
 * other members declare no checked exception.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import android.content.Context
import java.io.File
import java.io.IOException

interface IFileCommands {
    fun installAPK(context: Context, file: File)
    fun installAPKNoPrompt(file: File)
    fun uninstallAPK(apkPath: String)
    @Throws(IOException::class)
    fun uninstallSystemAPK(file: File)
    @Throws(IOException::class)
    fun forceDelete(file: File)
    fun forceMkdir(file: File)
    fun copyToAsSu(file: File, destination: File)
    fun deepCopy(origin: String, destination: String)
    fun copy(origin: String, destination: String)
    fun remountSystemPartition()
    fun remountSystemPartitionAsReadOnly()
    fun installSystemAPK(file: File, desiredFileName: String)
    @Throws(IOException::class)
    fun installFile(file: File, devicePath: String)
    @Throws(IOException::class)
    fun installApkFile(file: File, isSystem: Boolean, serverPath: String, packagePath: String)
    fun mkdir(path: String)
    fun touch(path: String)
    fun dir(loadFolder: String, filter: String): List<String>
    fun dirBackups(backupPath: String): List<String>
    fun getFileName(path: String): String
    fun getSystemPath(serverPath: String): String
    fun getApkFiles(path: String): List<String>
}
