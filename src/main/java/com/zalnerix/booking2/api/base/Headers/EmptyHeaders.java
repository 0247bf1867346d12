/*
 * Adds no entries, so its header map starts empty.
 */
package com.zalnerix.booking2.api.base.Headers;

public class EmptyHeaders extends BaseHeaders {}
