/*
 * Key-value settings facade: set, get and remove forward to the SettingsProvider, and getReceiver
 * wraps a SettingsListener in a SettingsReceiver for registration.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver
import com.quanetia.android.core.interfaces.SettingsInterface
import com.quanetia.android.core.interfaces.SettingsListener
import com.quanetia.android.core.interfaces.SettingsProvider
import com.quanetia.android.core.interfaces.SettingsReceiver

object SettingsService: AbstractRegistrableService<SettingsProvider, SettingsListener>(), SettingsInterface {

    override fun set(key: String, value: Any?) {
        getAbstractProvider().set(key, value)
    }

    /**
     * A null from the provider falls back to defValue, so get returns null only when defValue is
     * null; for example, a missing key with defValue "none" yields "none".
     */
    override fun get(key: String, defValue: Any?): Any? {
        val value: Any? = getAbstractProvider().get(key, defValue)
        return value ?: defValue
    }

    override fun remove(key: String) {
        getAbstractProvider().remove(key = key)
    }

    override fun getReceiver(listener: SettingsListener): AbstractBroadcastReceiver {
        return SettingsReceiver(listener = listener)
    }

}
