/*
 * Unchecked exception for service errors, built from a message or a wrapped cause.
 */
package com.quanetia.android.core.library;

public class CoreServiceException extends RuntimeException {
	public CoreServiceException(final String message) {
		super(message);
	}

	public CoreServiceException(final Exception exception) {
		super(exception);
	}
}
