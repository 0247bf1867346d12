/*
 * Forwards every RelayInterface call (relays, buttons, sensors, LED, infrared, Wiegand and serial
 * ports) unchanged to the RelayProvider from getAbstractProvider. The convenience methods fix the
 * relay index: index 0 for relay 1 and the no-argument on and off, index 2 for the alarm. No call
 * here catches exceptions, so provider failures reach the caller, unlike in PrinterService.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.RelayInterface
import com.quanetia.android.core.interfaces.RelayProvider

object RelayService: AbstractService<RelayProvider>(), RelayInterface {
    /**
     * Switches relay index 0 on for the given duration, in whatever unit the provider expects.
     */
    fun onWithDurationRelay1(duration: Int) {
        on(index = 0, duration = duration)
    }

    /**
     * Same as relay 1 but on index 2, the alarm.
     */
    fun onWithDurationAlarm(duration: Int) {
        on(index = 2, duration = duration)
    }

    /**
     * true calls on(2) with no duration, and false calls off(2).
     */
    fun swichAlarm(status: Boolean) {
        if (status)
            on(index = 2)
        else
            off(index = 2)
    }

    /**
     * Relay 1 on with no duration, through the one-argument provider call rather than on(index,
     * duration).
     */
    fun on() {
        on(index = 0)
    }

    fun off() {
        off(index = 0)
    }

    /**
     * Index and duration are not range-checked here, so any value reaches the provider as given.
     */
    override fun on(index: Int, duration: Int) {
        getAbstractProvider().on(index, duration)
    }

    override fun on(index: Int) {
        getAbstractProvider().on(index)
    }

    override fun off(index: Int) {
        getAbstractProvider().off(index)
    }

    override fun getButton1Status(): Boolean {
        return getAbstractProvider().getButton1Status()
    }

    override fun getButton2Status(): Boolean {
        return getAbstractProvider().getButton2Status()
    }

    override fun getSensor1Status(): Boolean {
        return getAbstractProvider().getSensor1Status()
    }

    override fun getSensor2Status(): Boolean {
        return getAbstractProvider().getSensor2Status()
    }

    override fun getAlarmKey(): Boolean {
        return getAbstractProvider().getAlarmKey()
    }

    override fun enableLed(status: Boolean): Boolean {
        return getAbstractProvider().enableLed(status)
    }

    override fun getADValue(): Int {
        return getAbstractProvider().getADValue()
    }

    override fun enableInfraRed(status: Boolean): Boolean {
        return getAbstractProvider().enableInfraRed(status)
    }

    /**
     * Returns the provider's Wiegand input bytes as they are; sentWiegandData below returns the
     * provider's success flag.
     */
    override fun readWiegandInData(): ByteArray {
        return getAbstractProvider().readWiegandInData()
    }

    override fun sentWiegandData(data: ByteArray): Boolean {
        return getAbstractProvider().sentWiegandData(data)
    }

    /**
     * Baudrate, data bits, stop bits and parity are passed through as raw ints, so their encoding
     * is defined by the provider.
     */
    override fun configRS232One(
        baudrate: Int,
        databits: Int,
        stopbits: Int,
        parity: Int
    ): Boolean {
        return getAbstractProvider().configRS232One(baudrate, databits, stopbits, parity)
    }

    override fun configRS232Two(
        baudrate: Int,
        databits: Int,
        stopbits: Int,
        parity: Int
    ): Boolean {
        return getAbstractProvider().configRS232Two(baudrate, databits, stopbits, parity)
    }

    override fun configRS485(
        baudrate: Int,
        databits: Int,
        stopbits: Int,
        parity: Int
    ): Boolean {
        return getAbstractProvider().configRS485(baudrate, databits, stopbits, parity)
    }

    /**
     * Each serial read returns the provider's byte array as it is, and each sent method returns
     * the provider's Boolean.
     */
    override fun readRS232OneData(): ByteArray {
        return getAbstractProvider().readRS232OneData()
    }

    override fun readRS232TwoData(): ByteArray {
        return getAbstractProvider().readRS232TwoData()
    }

    override fun readRS485Data(): ByteArray {
        return getAbstractProvider().readRS485Data()
    }

    override fun sentRS232OneData(data: ByteArray): Boolean {
        return getAbstractProvider().sentRS232OneData(data)
    }

    override fun sentRS232TwoData(data: ByteArray): Boolean {
        return getAbstractProvider().sentRS232TwoData(data)
    }

    override fun sentRS485Data(data: ByteArray): Boolean {
        return getAbstractProvider().sentRS485Data(data)
    }
}
