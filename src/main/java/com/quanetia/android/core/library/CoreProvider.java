/*
 * Calls a named function across a content provider. Each argument is serialized to a string, the
 * function name is appended to the provider URI, and the query's cursor is unwrapped into the
 * result.
 */
package com.quanetia.android.core.library;

import android.content.Context;
import android.net.Uri;

import com.quanetia.android.core.library.serialization.Serializer;
import com.quanetia.android.core.library.serialization.SerializerFactory;

import java.io.IOException;

public final class CoreProvider implements Provider {
	private static final String TAG = CoreProvider.class.getSimpleName();
	private static final String CONTENT_PROVIDER_URI = "content://com.quanetia.android.core/";
    private final Serializer serializer = SerializerFactory.INSTANCE.getDefaultSerializer();

	private final Context context;

	public CoreProvider(Context context) {
		this.context = context;
	}

	@Override
	public Object invoke(final String function, final Object... parameters) {
		// Build URI information
		Uri uri = Uri.parse(CONTENT_PROVIDER_URI + function);
        // The serialized arguments travel in the query's projection slot rather than its selection
        // arguments, and a null argument stays null in the array.
        String[] params = null;

		// Init parameters to send - if any
        if (parameters != null) {
            params = new String[parameters.length];

            for (int pIdx = 0; pIdx < parameters.length; pIdx++) {
                if (parameters[pIdx] == null) {
                    params[pIdx] = null;
                    continue;
                }

                // Serialize each parameter to its string form for the provider query
                params[pIdx] = serializer.getStringFromInstance(parameters[pIdx]);
            }
        }

		return CursorWrapper.unwrapFromCursor(context.getContentResolver().query(uri, params, null, null, null));
	}

	@Override
	public void close() throws IOException {
	}
}
