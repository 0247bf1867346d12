/*
 * Reads the two booking base URLs from string resources once, when the class loads, so the
 * application context must exist before this class is first used.
 */
package com.zalnerix.booking2.api.base;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.application.TGApplication;

public class BaseApiRequest {

    public static final String URL_BASE = TGApplication.getContext().getString(R.string.url_booking_base);
    public static final String URL_CENTER_BASE = TGApplication.getContext().getString(R.string.url_booking_center_base);
}
