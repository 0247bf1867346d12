package com.zalnerix.rfidreader;

/**
 * Receives each card number the reader finishes reading.
 */
public interface RFIDreaderListener {
    void onFinishReading(String number);
}
