package com.quanetia.android.core.interfaces

import android.util.Base64

/**
 * Compresses the bytes with CompressionHelper (raw deflate) and returns them as one line of
 * Base64, the form in which binary data such as a ticket image travels to the core host.
 */
fun ByteArray.encode(): String = Base64.encodeToString(CompressionHelper.compress(this), Base64.NO_WRAP)
