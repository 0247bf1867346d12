/*
 * Wires the shell layer as Koin singletons. GetQuaneTiaDevice is resolved once into the device
 * profile, and the command groups, ShellSource and HardwareSource take their constructor arguments
 * through get(). Koin resolves each get() by the type of the parameter it fills, so the order of
 * these declarations does not matter. Each instance is created on its first request, and a type
 * missing from the graph makes that request fail, not the loading of the module.
 */
package com.quanetia.android.shellutils.di

import com.quanetia.android.core.sdk.sources.HardwareSource
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.shellutils.domain.IZKTecoDevice
import com.quanetia.android.shellutils.sources.IShellSource
import com.quanetia.android.shellutils.sources.ShellSource
import com.quanetia.android.shellutils.usecases.AndroidActionCommands
import com.quanetia.android.shellutils.usecases.ButtonCommands
import com.quanetia.android.shellutils.usecases.CustomCommands
import com.quanetia.android.shellutils.usecases.GetQuaneTiaDevice
import com.quanetia.android.shellutils.usecases.NetworkCommands
import com.quanetia.android.shellutils.usecases.PropertyCommands
import com.quanetia.android.shellutils.usecases.RunCommand
import com.quanetia.android.shellutils.usecases.UsbStorageCommands
import com.quanetia.android.shellutils.usecases.VisibilityCommands
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

import org.koin.dsl.module

/**
 * The shell command groups, the device profile they run on, ShellSource and HardwareSource. The
 * Context they take is resolved from Koin, so the caller declares one (single<Context> { ... }).
 */
val shellModule = module {

    // single keeps one instance per Koin container; the detector reads Build values, which do not
    // change while the process runs.
    single { GetQuaneTiaDevice() }
    // The profile is detected once, on the first request for IZKTecoDevice, and that one instance
    // is shared by everything that takes it.
    single<IZKTecoDevice> { get<GetQuaneTiaDevice>().invoke() }
    // RunCommand's argument is resolved by its parameter type, as are all the get() calls below.
    single<IRunCommand> { RunCommand(get()) }

    // VisibilityCommands takes the IRunCommand bound just above.
    single<IVisibilityCommands> { VisibilityCommands(get()) }
    single<IPropertyCommands> { PropertyCommands(get()) }
    // Four arguments, each filled by its own parameter type.
    single<IAndroidActionCommands> { AndroidActionCommands(get(), get(), get(), get()) }
    single<IButtonCommands> { ButtonCommands(get(), get()) }
    single<ICustomCommands> { CustomCommands(get(), get(), get()) }
    single<IUsbStorageCommands> { UsbStorageCommands(get(), get()) }
    // NetworkCommands takes no argument.
    single<INetworkCommands> { NetworkCommands() }

    // ShellSource takes seven arguments; it is created only when IShellSource is first requested.
    single<IShellSource> { ShellSource(get(), get(), get(), get(), get(), get(), get()) }
    // HardwareSource is bound under its interface, IHardwareSource, with two arguments resolved by
    // type.
    single<IHardwareSource> { HardwareSource(get(), get()) }
}
