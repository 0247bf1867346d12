/*
 * Keeps request headers in one mutable map; getMap returns that live map, and putHeader overwrites
 * any existing key.
 */
package com.zalnerix.booking2.api.base.Headers;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHeaders implements IHeaders{
    private final Map<String,String> headers = new HashMap<>();

    @Override
    public Map<String,String> getMap() {
        return headers;
    }

    public void putHeader(String key,String value){
        headers.put(key,value);
    }
}
