/*
 * Keeps the bound CoreModule objects in the order they were added. For each lookup it scans their
 * public methods reflectively for a CoreModuleAPI annotation whose function equals the name.
 * CoreContentProvider.query calls getInvoker on every call, so this search is repeated for each
 * call.
 */
package com.quanetia.android.core.library;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The core host's registry of bound modules; answers a function name with the module method
 * annotated with that CoreModuleAPI function.
 */
public enum CoreModuleManager {
    INSTANCE;

    private static final String TAG = CoreModuleManager.class.getSimpleName();
    /**
     * A LinkedHashSet keeps the order modules were added, so if two modules annotate the same
     * function, the one added first wins; adding the same module twice changes nothing.
     */
    private final Set<CoreModule> modules = new LinkedHashSet<>();

    public synchronized void add(final CoreModule module) {
        modules.add(module);
        Log.i(TAG, module + " bound");
    }

    public synchronized void remove(final CoreModule module) {
        modules.remove(module);
    }

    synchronized CoreModuleAPIInvoker getInvoker(final String function) {
        for (CoreModule module : modules) {
            // getMethods also returns inherited public methods, so an annotated public method of a
            // superclass matches too.
            for (Method method : module.getClass().getMethods()) {
                CoreModuleAPI api = method.getAnnotation(CoreModuleAPI.class);
                if (api != null && api.function().equals(function)) {
                    return new CoreModuleAPIInvoker(module, method);
                }
            }
        }
        // An unknown name throws rather than returning null.
        throw new FunctionNotFoundException("No module has the function " + function);
    }
}
