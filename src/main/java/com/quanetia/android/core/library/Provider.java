package com.quanetia.android.core.library;

import java.io.Closeable;

/**
 * Being Closeable, implementations fit try-with-resources. CoreProvider's close does nothing.
 */
public interface Provider extends Closeable {
    /**
     * Invokes method inside a content provider
     *
     * @param api    Exposed API signature name
     * @param params Parameters to send if any
     * @return Invocation result if any
     */
    Object invoke(final String api, final Object... params);
}
