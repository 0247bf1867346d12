/*
 * Binds one module instance to one reflected method and calls it with arguments given as strings.
 * Each string is turned into the method's declared parameter type at the same position through the
 * default serializer.
 */
package com.quanetia.android.core.library;

import com.quanetia.android.core.library.serialization.Serializer;
import com.quanetia.android.core.library.serialization.SerializerFactory;

import java.lang.reflect.Method;

class CoreModuleAPIInvoker {
    private static final String TAG = CoreModuleAPIInvoker.class.getName();
	private final CoreModule module;
	private final Method method;
    private final Serializer serializer = SerializerFactory.INSTANCE.getDefaultSerializer();

	CoreModuleAPIInvoker(CoreModule module, Method method) {
		this.module = module;
		this.method = method;
	}

	public Object invokeMethod(final String[] parameters) throws Exception {
        // A null array stays null, which Method.invoke accepts as an empty argument list.
        Object[] params = null;

        if (parameters != null) {
            params = new Object[parameters.length];

            for (int pIdx = 0; pIdx < parameters.length; pIdx++) {
                if (parameters[pIdx] == null) {
                    params[pIdx] = null;
                    continue;
                }

                // Convert each string parameter to the type the method declares
                // at the same position.
                params[pIdx] = serializer.getInstanceFromString(method.getParameterTypes()[pIdx], parameters[pIdx]);
            }
        }

		// Exceptions thrown by the target method reach the caller wrapped in
		// InvocationTargetException, as Method.invoke does.
		return method.invoke(module, params);
	}

	@Override
	public String toString() {
		return String.format("Module: %s, Method: %s", module.getClass().getCanonicalName(), method.getName());
	}
}
