package com.quanetia.android.core.library.serialization;

/**
 * Turns the values that cross between the SDK and the core host (function arguments, results and
 * broadcast values) into strings and back.
 */
public interface Serializer {
    String getStringFromInstance(Object instance);

    /**
     * @param type The type that the receiving side declares; the string itself tells the type
     *             that was sent.
     */
    Object getInstanceFromString(Class<?> type, String value);
}
