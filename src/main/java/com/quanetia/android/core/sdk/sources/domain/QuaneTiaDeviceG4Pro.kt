/*
 * Constant capability profile that returns G4_PRO from device() and the constructor's name from
 * name(). It reports visible events 1..4, Ethernet as the only hardware flag set, no skill-version
 * updates, and empty strings for both shell names and both parameters.
 */
package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

class QuaneTiaDeviceG4Pro(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.G4_PRO
	}

	override fun name(): String {
		return name
	}

	override fun rangeVisibleEvents(): IntRange {
		return 1..4
	}

	override fun canUpdateSkillVersion(): Boolean {
		return false
	}

	override fun deviceHasAdbUsb(): Boolean {
		return false
	}

	override fun deviceHasAudio(): Boolean {
		return false
	}

	override fun deviceHasEthernet(): Boolean {
		return true
	}

	override fun hasDeviceUsb(): Boolean {
		return false
	}

	override fun normalParam(): String {
		return ""
	}

	override fun normalShell(): String {
		return ""
	}

	override fun suParam(): String {
		return ""
	}

	override fun suShell(): String {
		return ""
	}
}
