/*
 * Turns an exception into a localized message for the user and holds numeric codes for access
 * results. The exception's type is checked in order, and anything that matches no branch, null
 * included, keeps the generic message.
 */
package com.zalnerix.booking2.commons.view;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.exception.NetworkConnectionException;

/**
 * This class is responsible to translate the error to
 * a message that we can present to the user, depending
 * on the implementation.
 */

public class ErrorMessageFactory {

    public static String create(Context context, Exception exception){
        // The generic text is the fallback, so a new exception type only needs a new branch below
        // to get its own message.
        String message = context.getString(R.string.generic_error);
        if(exception instanceof ServerError){
            message = context.getString(R.string.server_error);
        }else if(exception instanceof AuthFailureError){
            message = context.getString(R.string.auth_error);
        }else if(exception instanceof NetworkConnectionException){
            message = context.getString(R.string.networ_error);
        }

        return message;
    }

    public static final int ACCESS_TIMEOUT = 0;
    public static final int ACCESS_AWAITING_MONITOR = 7020;
    public static final int UNSUBSCRIBE_USER = 10;
    public static final int NOT_ENOUGH_PLACES = 7002;
    public static final int CANNOT_ACCESS_CENTER = 7015;
    public static final int ACCESS_WITH_BOOKING = 7023;
    public static final int ACCESS_USER_HAS_ACCESSED = 7008;
    public static final int ACCESS_NOT_STARTED = 7009;
    public static final int ACCESS_END_TIME = 7022;
    /**
     * These three names reuse earlier codes, so ACCESS_CLOSE equals ACCESS_AWAITING_MONITOR (and
     * likewise for the next two), and a switch over these constants cannot list both names of a
     * pair.
     */
    public static final int ACCESS_CLOSE = ACCESS_AWAITING_MONITOR;
    public static final int ACCESS_FULL_CAPACITY = NOT_ENOUGH_PLACES;
    public static final int ACCESS_NO_PLACES_AVAILABLE_IN_THIS_MOMENT = ACCESS_WITH_BOOKING;
}
