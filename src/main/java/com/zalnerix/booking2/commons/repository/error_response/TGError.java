package com.zalnerix.booking2.commons.repository.error_response;

/**
 * One entry of the server's "errors" array, which the app holds but does not read.
 */
public class TGError {
}
