package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Profile for QuaneTiaDevice.UNKNOWN. Visible events are 1..8 and audio is the only reported
 * hardware. normalShell and normalParam are empty, while suShell is "su" with "-c".
 */
class QuaneTiaDeviceUnknown(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.UNKNOWN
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
		return false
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
		return "-c"
	}

	override fun suShell(): String {
		return "su"
	}
}
