/*
 * Describes an error as a code, an exception and a message.
 */
package com.zalnerix.booking2.commons.exception;

public interface ErrorBundle {
    Exception getException();

    String getErrorMessage();

    int getErrorCode();

    String getMessage();
}
