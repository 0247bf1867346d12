/*
 * Builds preset request header sets: every constructor first stores X-origin with the value access
 * through mandatoryParameters, then adds the entries of exactly one variant.
 */
package com.zalnerix.booking2.api.base.Headers;

public class DefaultHeaders extends BaseHeaders {

    private static final String ID_CENTER_KEY = "X-idcenter";
    private static final String TOKEN_KEY = "X-accesstoken";
    private static final String TOKEN_CENTER_KEY = "X-tokencenter";
    public static final String X_ORIGIN = "X-origin";
    public static final String X_ORIGIN_VALUE = "access";

    private static final String CONTENT_TYPE_KEY = "Content-Type";
    private static final String CONTENT_TYPE_VALUE = "application/json";

    /**
     * Only this variant sets Content-Type to application/json; the two token variants leave it
     * unset.
     */
    public DefaultHeaders() {
        mandatoryParameters();
        putDefaultHeader();
    }

    /**
     * Stores the token under X-tokencenter, not under X-accesstoken.
     */
    public DefaultHeaders(String token) {
        mandatoryParameters();
        putDefaultHeader(token);
    }

    /**
     * idCenter is sent as its decimal text, so new DefaultHeaders(7, "t") yields X-origin=access,
     * X-idcenter=7 and X-accesstoken=t.
     */
    public DefaultHeaders(int idCenter, String token) {
        mandatoryParameters();
        putDefaultHeader(idCenter, token);
    }

    private void putDefaultHeader() {
        putHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE);
    }

    private void putDefaultHeader(String token) {
        putHeader(TOKEN_CENTER_KEY, token);
    }

    private void putDefaultHeader(int idCenter, String token) {
        putHeader(ID_CENTER_KEY, String.valueOf(idCenter));
        putHeader(TOKEN_KEY, token);
    }

    private void mandatoryParameters() {
        putHeader(X_ORIGIN, X_ORIGIN_VALUE);
    }
}
