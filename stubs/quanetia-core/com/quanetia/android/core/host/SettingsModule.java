/*
 * Stand-in for the core host's settings module (see CoreHostStandIn): an in-memory key/value
 * store that announces each change as the real module does.
 */
package com.quanetia.android.core.host;

import android.content.Context;
import android.os.Bundle;

import com.quanetia.android.core.interfaces.SettingsReceiver;
import com.quanetia.android.core.library.CoreModule;
import com.quanetia.android.core.library.CoreModuleAPI;
import com.quanetia.android.core.library.serialization.SerializerFactory;

import java.util.HashMap;
import java.util.Map;

public class SettingsModule extends CoreModule {
    private final Map<String, Object> values = new HashMap<>();

    public SettingsModule(Context context) {
        super(context, context.getResources());
    }

    @CoreModuleAPI(function = "settings/set")
    public void set(String key, Object value) {
        synchronized (values) {
            values.put(key, value);
        }
        changed(key, value);
    }

    @CoreModuleAPI(function = "settings/get")
    public Object get(String key, Object defValue) {
        synchronized (values) {
            return values.containsKey(key) ? values.get(key) : defValue;
        }
    }

    @CoreModuleAPI(function = "settings/remove")
    public void remove(String key) {
        synchronized (values) {
            values.remove(key);
        }
        changed(key, null);
    }

    private void changed(String key, Object value) {
        Bundle data = new Bundle();
        data.putString(SettingsReceiver.EXTRA_KEY, key);
        if (value != null) {
            data.putString(SettingsReceiver.EXTRA_VALUE,
                    SerializerFactory.INSTANCE.getDefaultSerializer().getStringFromInstance(value));
        }
        broadcast(SettingsReceiver.ACTION, data);
    }
}
