/*
 * Constant capability profile for ZPAD_PLUS; only name comes from the constructor. Every answer
 * matches the Ultima profile except canUpdateSkillVersion, which is true here: visible events
 * 1..8, audio, Ethernet and device USB, with "su" and "-c" for both shells.
 */
package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

class QuaneTiaDeviceZpadPlus(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.ZPAD_PLUS
	}

	override fun name(): String {
		return name
	}

	override fun rangeVisibleEvents(): IntRange {
		return 1..8
	}

	override fun canUpdateSkillVersion(): Boolean {
		return true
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
