/*
 * Performs file, package and /system partition work by building shell commands for exec, and most
 * of them run through runCommandAsSu. Every caller-supplied path or name goes through shellQuote
 * first. System installs remount /system read-write, then copy into /system/app before Lollipop or
 * into /system/priv-app/<name>/ from Lollipop on. getSystemPath and getFileName rebuild those same
 * locations, which lets installApkFile delete the old copy first. The listing methods split
 * runCommandResultString output on newlines. installAPK is the only method that uses an intent.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.quanetia.android.shellutils.usecases.interfaces.IFileCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import java.io.File
import java.io.IOException

class FileCommands constructor(
    private val exec: IRunCommand
) : IFileCommands {

    override fun installAPK(context: Context, file: File) {
        with(Intent(Intent.ACTION_INSTALL_PACKAGE)) {
            data = Uri.fromFile(file)
            context.startActivity(this)
        }
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so the shell reads the value as one literal word. For example, it's becomes
     * 'it'\''s'.
     */
    private fun shellQuote(value: String): String =
        "'" + value.replace("'", "'\\''") + "'"

    override fun installAPKNoPrompt(file: File) {
        exec.runCommandAsSu("pm install -r ${shellQuote(file.absolutePath)}")
    }

    override fun uninstallAPK(apkPath: String) {
        exec.runCommandAsSu("pm uninstall -k ${shellQuote(apkPath)}")
    }

    @Throws(IOException::class)
    override fun uninstallSystemAPK(file: File) {
        exec.runCommandAsSu("rm ${shellQuote(file.canonicalPath)}")
    }

    @Throws(IOException::class)
    override fun forceDelete(file: File) {
        exec.runCommand("rm -r ${shellQuote(file.canonicalPath)}")
    }

    override fun forceMkdir(file: File) {
        exec.runCommandAsSu("mkdir ${shellQuote(file.absolutePath)}")
    }

    override fun copyToAsSu(file: File, destination: File) {
        exec.runCommandAsSu("busybox cp ${shellQuote(file.absolutePath)} ${shellQuote(destination.absolutePath)}")
    }

    override fun deepCopy(origin: String, destination: String) {
        exec.runCommandAsSu("busybox cp -p ${shellQuote(origin)} ${shellQuote(destination)}")
    }

    override fun copy(origin: String, destination: String) {
        exec.runCommandAsSu("busybox cp ${shellQuote(origin)} ${shellQuote(destination)}")
    }

    override fun remountSystemPartition() {
        exec.runCommandAsSu("mount -o rw,remount /system")
    }

    override fun remountSystemPartitionAsReadOnly() {
        exec.runCommandAsSu("mount -o ro,remount /system")
    }

    /**
     * Before Lollipop a system app sits directly at /system/app/<desiredFileName>. chmod 755 gives
     * every user read and execute on the copy.
     */
    private fun installSystemAPKLowerThanLollipop(file: File, desiredFileName: String) {
        remountSystemPartition()
        val destinationPath = "/system/app/${desiredFileName}"
        exec.runCommandAsSu("busybox cp ${shellQuote(file.absolutePath)} ${shellQuote(destinationPath)}")
        exec.runCommandAsSu("chmod -R 755 ${shellQuote(destinationPath)}")

    }

    /**
     * From Lollipop on, each app gets a folder named after desiredFileName up to its first dot, so
     * Foo.apk lands at /system/priv-app/Foo/Foo.apk.
     */
    private fun installSystemAPKLollipopOrHigher(file: File, desiredFileName: String) {
        remountSystemPartition()
        val privPath = "/system/priv-app/${desiredFileName.substringBefore('.')}"
        exec.runCommandAsSu("mkdir ${shellQuote(privPath)}")
        exec.runCommandAsSu("cp ${shellQuote(file.absolutePath)} ${shellQuote("$privPath/$desiredFileName")}")
    }

    override fun installSystemAPK(file: File, desiredFileName: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            installSystemAPKLowerThanLollipop(file, desiredFileName)
        } else {
            installSystemAPKLollipopOrHigher(file, desiredFileName)
        }
    }

    @Throws(IOException::class)
    override fun installFile(file: File, devicePath: String) {
        // The remount must come first so that the later rm, mkdir and mv can write under /system.
        remountSystemPartition()
        val destinationFile = File(devicePath).canonicalPath
        // Anything already at the target is removed before the move, and mkdir -p builds any
        // missing parents with mode 755. When the canonical path has no parent, an empty quoted
        // string is passed to mkdir.
        exec.runCommandAsSu("rm -rf ${shellQuote(destinationFile)}")
        exec.runCommandAsSu("mkdir -m755 -p ${shellQuote(File(destinationFile).parent ?: "")}")
        exec.runCommandAsSu("busybox mv ${shellQuote(file.absolutePath)} ${shellQuote(destinationFile)}")
        // Leaves the target at mode 644 with group root. If the target lies under one of the two
        // sound folders, that whole folder is then set to 755.
        exec.runCommandAsSu("chmod -R 644 ${shellQuote(destinationFile)}")
        exec.runCommandAsSu("chgrp -R root ${shellQuote(destinationFile)}")
        if (destinationFile.contains("/system/config/sounds/")) {
            exec.runCommandAsSu("chmod -R 755 /system/config/sounds/")
        }
        if (destinationFile.contains("/system/config/launcher/sounds/")) {
            exec.runCommandAsSu("chmod -R 755 /system/config/launcher/sounds/")
        }
    }

    @Throws(IOException::class)
    override fun installApkFile(
        file: File, isSystem: Boolean, serverPath: String, packagePath: String
    ) {
        // The old copy is deleted from the place installSystemAPK writes to. For example,
        // serverPath apps/Foo.apk gives /system/priv-app/Foo/Foo.apk from Lollipop on, or
        // /system/app/Foo.apk before.
        if (isSystem) {
            val systemPath = getSystemPath(serverPath)
            exec.runCommandAsSu("rm -r ${shellQuote(File(systemPath + getFileName(serverPath)).canonicalPath)}")
            installSystemAPK(file, getFileName(serverPath))
        } else {
            // Back up the app data so its preferences survive the reinstall
            if (packagePath != "com.quanetia.android.update") {
                exec.runCommandAsSu("mv ${shellQuote("/data/data/$packagePath/")} ${shellQuote("/data/data/$packagePath.back")}")
                exec.runCommandAsSu("pm uninstall ${shellQuote(packagePath)}")
            }
            // deleteOnExit removes the APK only when the JVM exits, not right after the install.
            file.deleteOnExit()
            installAPKNoPrompt(file)
            if (packagePath != "com.quanetia.android.update") {
                // After the install, shared_prefs is recreated and only <package>_preferences.xml
                // is moved back from the backup, both at mode 777. The rest of the backup is then
                // deleted.
                exec.runCommandAsSu("mkdir ${shellQuote("/data/data/$packagePath/shared_prefs/")}")
                exec.runCommandAsSu("chmod 777 ${shellQuote("/data/data/$packagePath/shared_prefs/")}")
                exec.runCommandAsSu(
                    "mv ${shellQuote("/data/data/$packagePath.back/shared_prefs/${packagePath}_preferences.xml")} " +
                            shellQuote("/data/data/$packagePath/shared_prefs/")
                )
                exec.runCommandAsSu("chmod 777 ${shellQuote("/data/data/$packagePath/shared_prefs/${packagePath}_preferences.xml")}")
                exec.runCommandAsSu("rm -rf ${shellQuote("/data/data/$packagePath.back")}")
            }
        }
    }

    override fun mkdir(path: String) {
        exec.runCommandAsSu("mkdir ${shellQuote(path)}")
    }

    override fun touch(path: String) {
        exec.runCommandAsSu("touch ${shellQuote(path)}")
    }

    override fun dir(loadFolder: String, filter: String): List<String> {
        // A filter of "jpg,png" becomes ls *.{'jpg','png'}, expanded by the shell; a single "gif"
        // becomes ls *.'gif', as a brace without a comma is not expanded. The subshell keeps the
        // cd local. Empty lines are dropped.
        var extensions = filter.split(',').joinToString(",") { shellQuote(it) }
        if (filter.contains(',')) extensions = "{$extensions}"
        return exec.runCommandResultString("(cd ${shellQuote(loadFolder)}" +
                    " && ls *.$extensions)").split("\n").filter { it != "" }
    }

    override fun dirBackups(backupPath: String): List<String> {
        return exec.runCommandResultString("ls ${shellQuote(backupPath)}").split("\n")
            .filter { it != "" && !it.contains("-templates") }
    }

    override fun getFileName(path: String): String {
        // lastIndexOf gives -1 when there is no separator, so the whole string comes back. A
        // trailing separator gives an empty name.
        return path.substring(path.lastIndexOf(File.separatorChar) + 1)
    }

    override fun getSystemPath(serverPath: String): String {
        // This has to match the folders installSystemAPK writes to, since installApkFile builds
        // the delete path from it.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            "/system/app/"
        } else {
            "/system/priv-app/${getFileName(serverPath).substringBefore('.')}/"
        }
    }

    override fun getApkFiles(path: String): List<String> {
        return exec.runCommandResultString("(cd ${shellQuote(path)} && ls *.apk)").split("\n").filter { it != "" }
    }
}
