package com.quanetia.android.core.library;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.quanetia.android.core.library.serialization.Serializer;
import com.quanetia.android.core.library.serialization.SerializerFactory;

/**
 * Carries a function's result back from the core host: one row, one column, holding the result in
 * the serializer's string form (null for no result).
 */
public final class CursorWrapper {
    private static final String COLUMN_RESULT = "result";
    private static final Serializer serializer = SerializerFactory.INSTANCE.getDefaultSerializer();

    private CursorWrapper() {
    }

    static Cursor wrapToCursor(final Object result) {
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_RESULT}, 1);
        cursor.addRow(new Object[]{result == null ? null : serializer.getStringFromInstance(result)});
        return cursor;
    }

    /**
     * A null cursor, as the resolver gives when no core host is installed, unwraps to null.
     */
    public static Object unwrapFromCursor(final Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return serializer.getInstanceFromString(Object.class, cursor.getString(0));
        } finally {
            cursor.close();
        }
    }
}
