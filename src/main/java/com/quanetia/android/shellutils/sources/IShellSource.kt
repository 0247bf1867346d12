/*
 * Joins the groups of shell operations (running raw commands, Android settings screens, power
 * buttons, custom commands, system properties, USB storage and system UI visibility) into one
 * contract so callers depend on a single type.
 */
package com.quanetia.android.shellutils.sources

import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

interface IShellSource : IRunCommand, IAndroidActionCommands, IButtonCommands,
    ICustomCommands, IPropertyCommands, IUsbStorageCommands, IVisibilityCommands
