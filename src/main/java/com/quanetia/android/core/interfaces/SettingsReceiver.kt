/*
 * Turns each SETTING_CHANGED broadcast into one SettingsListener call. A broadcast without a key
 * is dropped, and a missing value extra is passed on as null, which is how a removal arrives.
 */
package com.quanetia.android.core.interfaces

import android.os.Bundle
import com.quanetia.android.core.library.serialization.SerializerFactory

class SettingsReceiver(private val listener: SettingsListener) : AbstractBroadcastReceiver(ACTION) {

    override fun onEvent(data: Bundle) {
        val key = data.getString(EXTRA_KEY) ?: return
        // The value travels in the serializer's string form, like the provider's arguments.
        val value = data.getString(EXTRA_VALUE)?.let {
            // Any::class.java only labels the expected type; the tag in the string picks the
            // result, so "I:5" gives the Integer 5 and "S:on" the String "on".
            SerializerFactory.INSTANCE.defaultSerializer.getInstanceFromString(Any::class.java, it)
        }
        listener.onSettingChanged(key, value)
    }

    companion object {
        const val ACTION = "com.quanetia.android.core.action.SETTING_CHANGED"
        const val EXTRA_KEY = "key"
        const val EXTRA_VALUE = "value"
    }
}
