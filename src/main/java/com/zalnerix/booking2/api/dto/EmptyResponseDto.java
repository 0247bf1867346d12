/*
 * Declares no fields, so no response value is mapped into it.
 */
package com.zalnerix.booking2.api.dto;

public class EmptyResponseDto {}
