/*
 * Declares the I/O board operations that RelayProvider forwards to the core host: switching relays
 * by index, reading button, sensor and alarm states, toggling LED and infrared, and moving Wiegand
 * and serial data.
 */
package com.quanetia.android.core.interfaces

/**
 * The terminal's I/O board: relays (by index), buttons, sensors, LED, infrared, Wiegand and the
 * serial ports.
 */
interface RelayInterface {
    /**
     * Switches the relay on for the given duration; RelayProvider sends this one under its own
     * function name, onWithDuration.
     */
    fun on(index: Int, duration: Int)
    fun on(index: Int)
    fun off(index: Int)
    fun getButton1Status(): Boolean
    fun getButton2Status(): Boolean
    fun getSensor1Status(): Boolean
    fun getSensor2Status(): Boolean
    fun getAlarmKey(): Boolean
    fun enableLed(status: Boolean): Boolean
    fun getADValue(): Int
    fun enableInfraRed(status: Boolean): Boolean
    fun readWiegandInData(): ByteArray
    fun sentWiegandData(data: ByteArray): Boolean
    /**
     * The four line settings pass through as plain ints; their meaning and allowed values belong
     * to the core host.
     */
    fun configRS232One(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun configRS232Two(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun configRS485(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean
    fun readRS232OneData(): ByteArray
    fun readRS232TwoData(): ByteArray
    fun readRS485Data(): ByteArray
    fun sentRS232OneData(data: ByteArray): Boolean
    fun sentRS232TwoData(data: ByteArray): Boolean
    fun sentRS485Data(data: ByteArray): Boolean
}
