package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Same capability values as QuaneTiaDeviceG4Pro; only device() differs. Visible events are 1..4,
 * Ethernet only, and all shell and parameter strings are empty.
 */
class QuaneTiaDeviceRk3288(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.RK3288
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
