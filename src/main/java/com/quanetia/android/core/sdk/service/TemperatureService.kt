/*
 * Forwards temperature reads to the TemperatureProvider; the Float? result is returned unchanged,
 * so a null from the provider reaches callers.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.temperature.TemperatureInterface
import com.quanetia.android.core.interfaces.temperature.TemperatureProvider

object TemperatureService: AbstractService<TemperatureProvider>(), TemperatureInterface {
    override fun getTemperature(): Float? {
        return getAbstractProvider().getTemperature()
    }
}
