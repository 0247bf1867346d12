package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands

/**
 * The network command group handed to ShellSource; it holds no command yet.
 */
class NetworkCommands : INetworkCommands
