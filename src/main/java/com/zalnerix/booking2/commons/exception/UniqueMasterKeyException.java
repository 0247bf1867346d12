/*
 * Checked exception with the four usual Exception constructors, each passing its message and cause
 * straight to the superclass.
 */
package com.zalnerix.booking2.commons.exception;

public class UniqueMasterKeyException extends Exception {
    public UniqueMasterKeyException() {
    }

    public UniqueMasterKeyException(String message) {
        super(message);
    }

    public UniqueMasterKeyException(String message, Throwable cause) {
        super(message, cause);
    }

    public UniqueMasterKeyException(Throwable cause) {
        super(cause);
    }
}
