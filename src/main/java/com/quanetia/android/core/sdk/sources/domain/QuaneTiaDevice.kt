/*
 * Pairs each known device with a board string and an internal naming; board is not unique, since
 * ZPAD_PLUS_4G and G4_PRO share "qcom".
 */
package com.quanetia.android.core.sdk.sources.domain

enum class QuaneTiaDevice(val board: String, internal val naming: String) {
	UNKNOWN("UNKNOWN", "UNKNOWN"),
	ZPAD("zpad", "ZPAD"),
	ZPAD_PLUS("sun50iw1p1", "ZPAD_PLUS"),
	ZPAD_PLUS_4G("qcom", "ZPAD_PLUS_4G"),
	ULTIMA("var-som-mx6", "ULTIMA"),
	C5000("c5000", "c500"),
	RK3288("rk3288,rk30board", "G4,V5,H13"),
	G4_PRO("qcom", "G4_PRO"),
	HORUS("mt6739", "HORUS")
}
