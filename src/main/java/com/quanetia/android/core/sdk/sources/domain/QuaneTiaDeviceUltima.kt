/*
 * Constant capability profile that returns ULTIMA from device(); only name comes from the
 * constructor. It reports visible events 1..8, with audio, Ethernet and device USB but no adb over
 * USB and no skill-version updates, and both the normal and su shells are "su" with "-c".
 */
package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

class QuaneTiaDeviceUltima(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.ULTIMA
	}

	override fun name(): String {
		return name
	}

	override fun rangeVisibleEvents(): IntRange {
		return 1..8
	}

	override fun canUpdateSkillVersion(): Boolean {
		return false
	}

	override fun deviceHasAdbUsb(): Boolean {
		return false
	}

	override fun deviceHasAudio(): Boolean {
		return true
	}

	override fun deviceHasEthernet(): Boolean {
		return true
	}

	override fun hasDeviceUsb(): Boolean {
		return true
	}

	override fun normalParam(): String {
		return "-c"
	}

	override fun normalShell(): String {
		return "su"
	}

	override fun suParam(): String {
		return "-c"
	}

	override fun suShell(): String {
		return "su"
	}
}
