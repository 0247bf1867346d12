package com.quanetia.android.core.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Autosearch API annotation for the module layer
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CoreModuleAPI {

    /**
     * Gets the provider query API path
     *
     * @return Definition of the API
     */
    String function();
}
