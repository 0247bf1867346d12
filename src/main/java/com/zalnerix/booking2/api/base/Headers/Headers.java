package com.zalnerix.booking2.api.base.Headers;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers sent when no complete set is given. It only sets X-origin.
 */
public class Headers implements IHeaders {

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
