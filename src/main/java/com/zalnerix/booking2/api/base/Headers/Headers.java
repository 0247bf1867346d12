package com.zalnerix.booking2.api.base.Headers;

import java.util.HashMap;
import java.util.Map;

/**
 * A standalone map holder that does not implement IHeaders. It only sets X-origin.
 */
public class Headers {

    private final Map<String,String> headers;

    public Headers(){
        headers = new HashMap<>();
        addDefaults();
    }

    private void addDefaults(){
        headers.put("X-origin","access");
    }

    public Map<String, String> getMap() {
        return headers;
    }
}
