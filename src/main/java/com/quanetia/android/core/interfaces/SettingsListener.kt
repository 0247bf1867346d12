package com.quanetia.android.core.interfaces

/**
 * Called when a core host setting is set or removed; a removed key comes with a null value.
 */
fun interface SettingsListener {
    fun onSettingChanged(key: String, value: Any?)
}
