package com.zalnerix.booking2.commons.exception;

/**
 * The device could not reach the server. ErrorMessageFactory shows the network error for it.
 */
public class NetworkConnectionException extends Exception {
}
