package com.quanetia.android.core.interfaces.temperature

import com.quanetia.android.core.library.Provider

/**
 * The temperature sensor through the core host's "temperature/getTemperature" function.
 */
class TemperatureProvider(private val provider: Provider) : TemperatureInterface {

    override fun getTemperature(): Float? {
        return provider.invoke("temperature/getTemperature") as Float?
    }
}
