package com.quanetia.android.shellutils.domain

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice

interface IZKTecoDevice {
    fun rangeVisibleEvents(): IntRange
    fun hasDeviceUsb(): Boolean
    fun canUpdateSkillVersion(): Boolean
    fun deviceHasEthernet(): Boolean
    fun deviceHasAudio(): Boolean
    fun deviceHasAdbUsb(): Boolean
    fun normalShell(): String
    fun suShell(): String
    fun normalParam(): String
    fun suParam(): String
    /**
     * Nullable, so callers must handle the case where no QuaneTiaDevice is available.
     */
    fun device(): QuaneTiaDevice?
    fun name(): String
}
