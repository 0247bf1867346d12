/*
 * Constant capability profile that returns ZPAD_PLUS_4G from device() and the constructor's name
 * from name().
 */
package com.quanetia.android.core.sdk.sources.domain

import com.quanetia.android.shellutils.domain.IZKTecoDevice

/**
 * Same capabilities as QuaneTiaDeviceZpadPlus, except that both the normal and su shells take "0" as
 * their parameter instead of "-c".
 */
class QuaneTiaDeviceZpadPlus4G(private val name: String) : IZKTecoDevice {
	override fun device(): QuaneTiaDevice {
		return QuaneTiaDevice.ZPAD_PLUS_4G
	}

	override fun name(): String {
		return name
	}

	override fun rangeVisibleEvents(): IntRange {
		return 1..8
	}

	/**
	 * Skill-version updates are allowed here, as in ZpadPlus, while the G4Pro, Rk3288, Ultima and
	 * Unknown profiles all return false.
	 */
	override fun canUpdateSkillVersion(): Boolean {
		return true
	}

	/**
	 * adb over USB is reported false even though hasDeviceUsb is true.
	 */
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
		return "0"
	}

	override fun normalShell(): String {
		return "su"
	}

	override fun suParam(): String {
		return "0"
	}

	override fun suShell(): String {
		return "su"
	}
}
