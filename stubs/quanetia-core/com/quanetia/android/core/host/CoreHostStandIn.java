/*
 * Stand-in for the QuaneTia core host, the separate app that owns the terminal's hardware and
 * answers content://com.quanetia.android.core/<function>. Not the real host: its modules are
 * plain device stand-ins. Under Robolectric register it with
 * Robolectric.setupContentProvider(CoreHostStandIn.class, "com.quanetia.android.core").
 */
package com.quanetia.android.core.host;

import android.content.Context;

import com.quanetia.android.core.library.CoreContentProvider;
import com.quanetia.android.core.library.CoreModule;
import com.quanetia.android.core.library.CoreModuleManager;

/**
 * Binds one of each stand-in module when created, in place of the modules a previous instance
 * bound; the current ones are reachable statically, for a test or a terminal driver.
 */
public class CoreHostStandIn extends CoreContentProvider {
    private static RelayModule relay;
    private static SettingsModule settings;
    private static ReaderModule reader;
    private static PrinterModule printer;
    private static TemperatureModule temperature;

    @Override
    public boolean onCreate() {
        for (CoreModule module : new CoreModule[]{relay, settings, reader, printer, temperature}) {
            if (module != null) {
                CoreModuleManager.INSTANCE.remove(module);
            }
        }
        Context context = getContext();
        relay = new RelayModule(context);
        settings = new SettingsModule(context);
        reader = new ReaderModule(context);
        printer = new PrinterModule(context);
        temperature = new TemperatureModule(context);
        return true;
    }

    public static RelayModule getRelay() {
        return relay;
    }

    public static SettingsModule getSettings() {
        return settings;
    }

    public static ReaderModule getReader() {
        return reader;
    }

    public static PrinterModule getPrinter() {
        return printer;
    }

    public static TemperatureModule getTemperature() {
        return temperature;
    }
}
