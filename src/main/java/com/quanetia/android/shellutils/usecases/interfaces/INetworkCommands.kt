package com.quanetia.android.shellutils.usecases.interfaces

/**
 * Network command group that ShellSource is handed; no network command is called yet.
 */
interface INetworkCommands
