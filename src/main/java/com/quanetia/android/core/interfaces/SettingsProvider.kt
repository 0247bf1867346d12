/*
 * Forwards each SettingsInterface call unchanged to Provider.invoke under a "settings/" function
 * name and keeps no cache, so every get asks the core host again.
 */
package com.quanetia.android.core.interfaces

import com.quanetia.android.core.library.Provider

/**
 * Settings through the core host's "settings/..." functions.
 */
class SettingsProvider(private val provider: Provider) : SettingsInterface {

    override fun set(key: String, value: Any?) {
        provider.invoke("settings/set", key, value)
    }

    override fun get(key: String, defValue: Any?): Any? {
        return provider.invoke("settings/get", key, defValue)
    }

    override fun remove(key: String) {
        provider.invoke("settings/remove", key)
    }
}
