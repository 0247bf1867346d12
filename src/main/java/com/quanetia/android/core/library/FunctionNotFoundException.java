/*
 * Service exception subtype that carries only a message.
 */
package com.quanetia.android.core.library;

class FunctionNotFoundException extends CoreServiceException {
	public FunctionNotFoundException(final String message) {
		super(message);
	}
}
