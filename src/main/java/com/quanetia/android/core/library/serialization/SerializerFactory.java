/*
 * Holds the one Serializer used for the values that cross between the SDK and the core host.
 * TaggedSerializer puts a one-letter type tag and a colon before each value, so the reader
 * rebuilds the type that was sent, whatever type it declares.
 */
package com.quanetia.android.core.library.serialization;

import android.util.Base64;

public enum SerializerFactory {
    INSTANCE;

    private final Serializer defaultSerializer = new TaggedSerializer();

    public Serializer getDefaultSerializer() {
        return defaultSerializer;
    }

    /**
     * Writes a value as "<tag>:<text>", the tag naming its type: S String, Z Boolean, I Integer,
     * J Long, F Float, D Double, B byte[] (Base64).
     */
    private static final class TaggedSerializer implements Serializer {

        @Override
        public String getStringFromInstance(Object instance) {
            // Any type outside these seven throws; a null instance matches no check and fails at
            // getClass, so callers such as CursorWrapper.wrapToCursor deal with null before
            // calling.
            if (instance instanceof String) return "S:" + instance;
            if (instance instanceof Boolean) return "Z:" + instance;
            if (instance instanceof Integer) return "I:" + instance;
            if (instance instanceof Long) return "J:" + instance;
            // Float and Double use their toString form, which reads back exactly: 36.6f becomes
            // "F:36.6" and Float.valueOf gives 36.6f again.
            if (instance instanceof Float) return "F:" + instance;
            if (instance instanceof Double) return "D:" + instance;
            if (instance instanceof byte[]) return "B:" + Base64.encodeToString((byte[]) instance, Base64.NO_WRAP);
            throw new IllegalArgumentException("Cannot serialize " + instance.getClass().getName());
        }

        @Override
        public Object getInstanceFromString(Class<?> type, String value) {
            // The first two characters are the tag and the rest is the text, so "S:a:b" gives the
            // String "a:b"; a value shorter than two characters makes substring throw.
            String text = value.substring(2);
            switch (value.substring(0, 2)) {
                case "S:": return text;
                case "Z:": return Boolean.valueOf(text);
                case "I:": return Integer.valueOf(text);
                case "J:": return Long.valueOf(text);
                case "F:": return Float.valueOf(text);
                case "D:": return Double.valueOf(text);
                case "B:": return Base64.decode(text, Base64.NO_WRAP);
                // type is used only in this message; it never narrows or converts the result.
                default: throw new IllegalArgumentException("Cannot read a " + type.getName() + " from " + value);
            }
        }
    }
}
