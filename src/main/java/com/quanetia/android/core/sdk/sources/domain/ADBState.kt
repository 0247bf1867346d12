/*
 * Lists the three states OFF, USB and TCP of ADBState.
 */
package com.quanetia.android.core.sdk.sources.domain

enum class ADBState {
	OFF, USB, TCP
}
