package com.quanetia.android.core.interfaces.temperature

interface TemperatureInterface {
    /**
     * The sensor's reading, or null when there is none.
     */
    fun getTemperature(): Float?
}
