/*
 * Holds an error code with either an exception or a message, depending on which constructor is
 * used; the one not given stays null.
 */
package com.zalnerix.booking2.commons.exception;

public class ErrorWrapper implements ErrorBundle {
    public static final ErrorWrapper defefaultErrorWrapper = new ErrorWrapper(0, new Exception());
    private final int errorCode;
    private Exception exception;
    private String message;

    public ErrorWrapper(int errorCode, Exception exception) {
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public ErrorWrapper(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        // Returns an empty string when there is no exception or it carries no message, so this
        // getter does not hand back null.
        String errorMessage = exception != null ? exception.getMessage() : null;
        return errorMessage != null ? errorMessage : "";
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
