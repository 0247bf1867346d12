/*
 * Stand-in for the core host's temperature sensor module (see CoreHostStandIn): answers the
 * reading that a test or the terminal driver sets, null while none is set.
 */
package com.quanetia.android.core.host;

import android.content.Context;

import com.quanetia.android.core.library.CoreModule;
import com.quanetia.android.core.library.CoreModuleAPI;

public class TemperatureModule extends CoreModule {
    private volatile Float temperature;

    public TemperatureModule(Context context) {
        super(context, context.getResources());
    }

    @CoreModuleAPI(function = "temperature/getTemperature")
    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }
}
