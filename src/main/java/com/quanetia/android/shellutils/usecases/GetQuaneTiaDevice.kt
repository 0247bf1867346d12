package com.quanetia.android.shellutils.usecases

import android.os.Build
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceG4Pro
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceRk3288
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceUltima
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceUnknown
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceZpadPlus
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceZpadPlus4G
import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Tells which device profile this board is. The board is matched against each device's
 * comma-separated boards; where several devices share a board ("qcom"), the model picks the one
 * whose naming lists it, else the first of them. A board without a profile gets the Unknown one.
 */
class GetQuaneTiaDevice {

    operator fun invoke(): IZKTecoDevice {
        val model = Build.MODEL ?: ""
        val candidates = QuaneTiaDevice.values().filter { device ->
            device.board.split(",").any { it.equals(Build.BOARD, ignoreCase = true) }
        }
        val device = candidates.firstOrNull { device ->
            device.naming.split(",").any { it.equals(model, ignoreCase = true) }
        } ?: candidates.firstOrNull()

        return when (device) {
            QuaneTiaDevice.ZPAD_PLUS -> QuaneTiaDeviceZpadPlus(model)
            QuaneTiaDevice.ZPAD_PLUS_4G -> QuaneTiaDeviceZpadPlus4G(model)
            QuaneTiaDevice.ULTIMA -> QuaneTiaDeviceUltima(model)
            QuaneTiaDevice.RK3288 -> QuaneTiaDeviceRk3288(model)
            QuaneTiaDevice.G4_PRO -> QuaneTiaDeviceG4Pro(model)
            else -> QuaneTiaDeviceUnknown(model)
        }
    }
}
