package com.zalnerix.booking2.centre_configuration.domain.model;

/**
 * An entry of the reader number conversion spinner (ConversionReadersAdapter). The adapter reads
 * no member of it.
 */
public class ConversionReaders {
}
