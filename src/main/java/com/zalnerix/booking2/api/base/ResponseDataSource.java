/*
 * Result callback that delivers either the typed response or an ErrorBundle when the server fails.
 */
package com.zalnerix.booking2.api.base;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

public interface ResponseDataSource<T> {

    void onResponse(T response);

    void onServerError(ErrorBundle errorBundle);
}
