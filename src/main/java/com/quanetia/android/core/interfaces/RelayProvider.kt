/*
 * Implements RelayInterface by turning each call into a Provider.invoke of "relay/" plus the
 * member's name, with the arguments in their declared order. The switching calls drop the result.
 * Every other member casts the untyped result to its declared type, so a null or differently typed
 * result throws instead of giving false, zero or an empty array.
 */
package com.quanetia.android.core.interfaces

import com.quanetia.android.core.library.Provider

/**
 * The I/O board through the core host's "relay/<member>" functions; on(index, duration) is
 * "relay/onWithDuration".
 */
class RelayProvider(private val provider: Provider) : RelayInterface {

    /**
     * The vararg keeps the arguments positional: configRS485(9600, 8, 1, 0) invokes
     * "relay/configRS485" with 9600, 8, 1 and 0 in that order.
     */
    private fun call(function: String, vararg parameters: Any?): Any? =
        provider.invoke("relay/$function", *parameters)

    /**
     * The two on overloads share one Kotlin name, but the host finds a function by its string
     * alone, so the timed one needs a name of its own.
     */
    override fun on(index: Int, duration: Int) {
        call("onWithDuration", index, duration)
    }

    override fun on(index: Int) {
        call("on", index)
    }

    override fun off(index: Int) {
        call("off", index)
    }

    override fun getButton1Status() = call("getButton1Status") as Boolean

    override fun getButton2Status() = call("getButton2Status") as Boolean

    override fun getSensor1Status() = call("getSensor1Status") as Boolean

    override fun getSensor2Status() = call("getSensor2Status") as Boolean

    override fun getAlarmKey() = call("getAlarmKey") as Boolean

    override fun enableLed(status: Boolean) = call("enableLed", status) as Boolean

    /**
     * Cast to Int, so the host has to send an Integer for this call.
     */
    override fun getADValue() = call("getADValue") as Int

    override fun enableInfraRed(status: Boolean) = call("enableInfraRed", status) as Boolean

    override fun readWiegandInData() = call("readWiegandInData") as ByteArray

    override fun sentWiegandData(data: ByteArray) = call("sentWiegandData", data) as Boolean

    override fun configRS232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int) =
        call("configRS232One", baudrate, databits, stopbits, parity) as Boolean

    override fun configRS232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int) =
        call("configRS232Two", baudrate, databits, stopbits, parity) as Boolean

    override fun configRS485(baudrate: Int, databits: Int, stopbits: Int, parity: Int) =
        call("configRS485", baudrate, databits, stopbits, parity) as Boolean

    override fun readRS232OneData() = call("readRS232OneData") as ByteArray

    override fun readRS232TwoData() = call("readRS232TwoData") as ByteArray

    override fun readRS485Data() = call("readRS485Data") as ByteArray

    override fun sentRS232OneData(data: ByteArray) = call("sentRS232OneData", data) as Boolean

    override fun sentRS232TwoData(data: ByteArray) = call("sentRS232TwoData", data) as Boolean

    override fun sentRS485Data(data: ByteArray) = call("sentRS485Data", data) as Boolean
}
