/*
 * Sends JSON requests through Volley's shared queue as GET, POST, PUT or DELETE. Each can be
 * blocking and return a JSONObject, or asynchronous and report to an IRequestCallback along with
 * the caller's tag. Both paths build a JsonObjectRequestWithNull, which sends the body's toString
 * text and turns every reply into a JSONObject, wrapping a top-level array under the "[]" key.
 * Either path may answer a GET from the queue's cache first. Failures on the blocking path are
 * thrown, while on the asynchronous path they become an ErrorWrapper chosen by HTTP status and go
 * to the callback.
 */
package com.zalnerix.booking2.api.base;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;
import com.zalnerix.booking2.api.base.Headers.Headers;
import com.zalnerix.booking2.api.base.Headers.IHeaders;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.commons.exception.ErrorWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequest {

    /**
     * 5 seconds, or 5000 ms. It is Volley's timeout for one attempt and, on the blocking path, the
     * wait limit on the future.
     */
    private static final int DEFAULT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(5);
    private static final int BAD_REQUEST = 400;
    private static final int BAD_GATEWAY = 502;
    private static final int UNAUTHORIZED = 401;
    private static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * Used whenever no callback is given, so the delivery code never checks for null. Results of
     * such requests are dropped.
     */
    private static final IRequestCallback NULL_CALLBACK = new IRequestCallback() {

        @Override
        public void onRequestSuccess(JSONObject response, String tag) {/* No-op */}

        @Override
        public void onRequestError(ErrorBundle errorBundle, String tag) {/* No-op */}
    };

    /**
     * Key under which a top-level JSON array reply is stored; isResponseAnArray and
     * extractArrayFromResponse read it back.
     */
    public static final String ROOT_ARRAY_PROXY_KEY = "[]";

    private final IRequestCallback callback;
    private final int timeoutMillis;

    public VolleyRequest() {
        this(null, DEFAULT_TIMEOUT_MILLIS);
    }

    public VolleyRequest(IRequestCallback callback) {
        this(callback, DEFAULT_TIMEOUT_MILLIS);
    }

    public VolleyRequest(int timeoutMillis) {
        this(null, timeoutMillis);
    }

    public VolleyRequest(IRequestCallback callback, int pTimeoutMillis) {
        this.callback = callback == null ?
                NULL_CALLBACK
                :
                callback;
        this.timeoutMillis = pTimeoutMillis;
    }

    /*****************************************************************
     * / GETTERS                                                      * /
     *****************************************************************/
    public JSONObject getSync(String url, IHeaders headers, boolean useCache, String tag) throws Exception {
        return performRequestSync(JsonObjectRequestWithNull.Method.GET, url, null, headers, useCache, tag);
    }

    /**
     * isCompleteHeader chooses between the given headers and a fresh default Headers map.
     */
    public void getAsync(String url, IHeaders headers, boolean useCache, String tag, boolean isCompleteHeader) {
        performRequestAsync(JsonObjectRequestWithNull.Method.GET, url, null, headers, useCache, tag, isCompleteHeader);
    }

    /*****************************************************************
     * / POSTS                                                        * /
     *****************************************************************/
    public JSONObject postSync(String url, Object body, IHeaders headers, boolean useCache, String tag) throws Exception {
        return performRequestSync(JsonObjectRequestWithNull.Method.POST, url, body, headers, useCache, tag);
    }

    public void postAsync(String url, Object body, IHeaders headers, boolean useCache, String tag, boolean isCompleteHeader) {
        performRequestAsync(JsonObjectRequestWithNull.Method.POST, url, body, headers, useCache, tag, isCompleteHeader);
    }

    /*****************************************************************
     * / PUTS                                                         * /
     *****************************************************************/
    public JSONObject putSync(String url, Object body, IHeaders headers, boolean useCache, String tag) throws Exception {
        return performRequestSync(JsonObjectRequestWithNull.Method.PUT, url, body, headers, useCache, tag);
    }

    public void putAsync(String url, Object body, IHeaders headers, boolean useCache, String tag, boolean isCompleteHeader) {
        performRequestAsync(JsonObjectRequestWithNull.Method.PUT, url, body, headers, useCache, tag, isCompleteHeader);
    }

    /*****************************************************************
     * / DELETE                                                       * /
     *****************************************************************/
    public JSONObject deleteSync(String url, Object body, IHeaders headers, boolean useCache, String tag) throws Exception {
        return performRequestSync(JsonObjectRequestWithNull.Method.DELETE, url, body, headers, useCache, tag);
    }

    public void deleteAsync(String url, Object body, IHeaders headers, boolean useCache, String tag, boolean isCompleteHeader) {
        performRequestAsync(JsonObjectRequestWithNull.Method.DELETE, url, body, headers, useCache, tag, isCompleteHeader);
    }

    @SuppressWarnings("ConstantConditions")
    private JSONObject performRequestSync(int method, String url, Object body, IHeaders headers, boolean useCache, String tag) throws Exception {
        // A cache hit returns without any network request. The cache holds GET responses by URL, so
        // a write always goes to the server.
        if (useCache && method == JsonObjectRequestWithNull.Method.GET) {
            JSONObject res = tryToGetFromCache(url);
            if (res != null) {
                return res;
            }
        }
        // The future serves as both the success listener and the error listener, and completes on
        // whichever one Volley calls.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        JsonObjectRequestWithNull request = new JsonObjectRequestWithNull(method, url, body, future, future) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are read when Volley sends the request, not here, so headers must be
                // non-null by then. The blocking path always uses the caller's headers.
                return headers.getMap();
            }
        };
        // The blocking path lets Volley retry with its default retry count, while the asynchronous
        // path allows no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(TGApplication.getContext()).addToRequestQueue(request, tag);
        // This call blocks the calling thread. future.get throws TimeoutException once
        // timeoutMillis pass, and ExecutionException wrapping the VolleyError when the request
        // fails; both leave through the throws clause. On the main thread, where Volley delivers
        // results by default, this wait would end only by timeout.
        JSONObject response = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        // The parser turns an empty body into {} and never succeeds with null, so an empty reply
        // passes this check.
        if (response == null) {
            throw new IllegalArgumentException("Invalid response");
        }
        return response;
    }

    @SuppressWarnings("ConstantConditions")
    private void performRequestAsync(int method, String url, Object body, final IHeaders headers, boolean useCache, final String tag, final boolean isCompleteHeader) {
        // A cached result is delivered through the callback on the calling thread, before this
        // method returns. Only a GET is answered from the cache.
        if (useCache && method == JsonObjectRequestWithNull.Method.GET) {
            JSONObject res = tryToGetFromCache(url);
            if (res != null) {
                deliverResponse(res, tag);
                return;
            }
        }
        // Volley calls these listeners on its delivery thread. The tag travels with them so the
        // callback can tell concurrent requests apart.
        JsonObjectRequestWithNull request = new JsonObjectRequestWithNull(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(error, tag);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // When isCompleteHeader is false, the headers argument is never read, so it may be
                // null.
                if (isCompleteHeader) {
                    return headers.getMap();
                } else {
                    return new Headers().getMap();
                }
            }
        };
        // Zero retries means a single attempt, which fails as a timeout error after timeoutMillis.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(TGApplication.getContext()).addToRequestQueue(request, tag);
    }

    /**
     * Reads the raw cache entry stored for this URL, whatever its expiry time, and parses it as a
     * JSON object. A cached array body such as [1,2] fails that parse and yields null, which sends
     * the call to the network.
     */
    private static JSONObject tryToGetFromCache(String url) {
        Cache cache = VolleyHandler.getInstance(TGApplication.getContext()).getRequestQueue().getCache();
        Cache.Entry entry = cache.get(url);
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        return new JSONObject(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    // An empty cached body gives {}, the same result the parser gives for an empty
                    // reply.
                    return new JSONObject();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private void deliverResponse(JSONObject response, String tag) {
        // Exceptions thrown by the callback are printed and swallowed so they do not reach
        // Volley's delivery thread.
        try {
            callback.onRequestSuccess(response, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deliverError(VolleyError error, String tag) {
        try {
            // Building the wrapper also sits inside the try, so an error while reading the failure
            // body cannot escape to Volley either.
            ErrorWrapper errorWrapper = createErrorWrapper(error);
            callback.onRequestError(errorWrapper, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ErrorWrapper createErrorWrapper(VolleyError error) {
        // The default wrapper is kept when the error has no HTTP response, such as a timeout or a
        // failed connection. It is also kept when a 400 reply has no body.
        ErrorWrapper defaultWrapper = ErrorWrapper.defefaultErrorWrapper;
        if (error.networkResponse != null) {
            int status = error.networkResponse.statusCode;
            switch (status) {

                // A 400 body is expected to look like {"errors":[{"code":12,"message":"Bad
                // date"}]}, which gives ErrorWrapper(12, "Bad date"). Only the first error is
                // used. A body that does not fit this shape falls back to a ServerError with
                // status 400.
                case BAD_REQUEST:
                    if (error.networkResponse.data != null) {
                        try {
                            String errorResponse = new String(error.networkResponse.data, "UTF-8");
                            JSONObject jsonObject = new JSONObject(errorResponse);
                            String errorsJsonArrayRaw = jsonObject.getString("errors");
                            JSONArray jsonArray = new JSONArray(errorsJsonArrayRaw);
                            JSONObject errorJsonObject = jsonArray.getJSONObject(0);
                            int code = errorJsonObject.getInt("code");
                            String message = errorJsonObject.getString("message");
                            return new ErrorWrapper(code, message);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            defaultWrapper = new ErrorWrapper(status, new ServerError());
                        } catch (Exception e) {
                            e.printStackTrace();
                            defaultWrapper = new ErrorWrapper(status, new ServerError());
                        }

                    }
                    break;
                // 500 and 502 get the same ServerError wrapper as the default branch.
                case INTERNAL_SERVER_ERROR:
                    defaultWrapper = new ErrorWrapper(status, new ServerError());
                    break;
                case BAD_GATEWAY:
                    defaultWrapper = new ErrorWrapper(status, new ServerError());
                    break;
                // Only 401 is reported as an authentication failure.
                case UNAUTHORIZED:
                    defaultWrapper = new ErrorWrapper(status, new AuthFailureError());
                    break;
                // Every other status gets a ServerError with that status, including 200 when a
                // reply failed to parse.
                default:
                    defaultWrapper = new ErrorWrapper(status, new ServerError());
                    break;
            }
        }
        return defaultWrapper;
    }

    /* / Helpers                                                      * / */
    public static JSONArray extractArrayFromResponse(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONArray(ROOT_ARRAY_PROXY_KEY);
    }

    public static boolean isResponseAnArray(JSONObject jsonObject) {
        return jsonObject.has(ROOT_ARRAY_PROXY_KEY);
    }

    private static class JsonObjectRequestWithNull extends JsonRequest<JSONObject> {

        public JsonObjectRequestWithNull(int method, String url, Object body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // The body is sent as its toString text, so a JSONObject or JSONArray goes out as JSON
            // and a null body sends nothing.
            super(method, url, body == null ? null : body.toString(), listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is decoded with the charset named in the response headers, or with
                // UTF-8 when none is given.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                if (TextUtils.isEmpty(jsonString)) {
                    // Every success keeps Volley's cache headers for the reply, and an empty body
                    // becomes {}.
                    return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
                }
                // Example: the body "  [1,2]" is trimmed only for this test and becomes
                // {"[]":[1,2]}.
                if (jsonString.trim().startsWith("[")) { // If root object is an array
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(ROOT_ARRAY_PROXY_KEY, new JSONArray(jsonString)); // Add proxy key
                    return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                }
            } catch (UnsupportedEncodingException exception) {
                // Parse failures go to the error listener. The ParseError carries the response, so
                // its status code reaches createErrorWrapper.
                return Response.error(new ParseError(response));
            } catch (JSONException exception) {
                return Response.error(new ParseError(response));
            }
        }
    }

    /**
     * onRequestError receives the ErrorWrapper built from the failure, typed as ErrorBundle.
     */
    public interface IRequestCallback {
        void onRequestSuccess(JSONObject response, String tag);

        void onRequestError(ErrorBundle error, String tag);
    }
}
