/*
 * Exposes a request's headers as a name-to-value map.
 */
package com.zalnerix.booking2.api.base.Headers;

import java.util.Map;

public interface IHeaders {
    Map<String,String> getMap();
}
