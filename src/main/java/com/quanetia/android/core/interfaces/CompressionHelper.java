/*
 * Compresses byte arrays with raw deflate at best compression and expands them back. Output is
 * copied through a 4 KiB buffer into a growing stream.
 */
package com.quanetia.android.core.interfaces;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

final class CompressionHelper {
    private static final int BUFFER_SIZE = 4 * 1024;

    private CompressionHelper() {
    }

    public static byte[] compress(final byte[] bytes) {
        // The true flag selects raw deflate with no zlib header or checksum, so only an inflater
        // also created with nowrap, as in decompress, can read the result.
        Deflater deflator = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflator.setInput(bytes);
        deflator.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final byte[] buffer = new byte[BUFFER_SIZE];

        // finish() was called first, so the loop drains every output block; a 10240-byte result
        // takes three passes of 4096, 4096 and 2048 bytes.
        while (!deflator.finished()) {
            int count = deflator.deflate(buffer);
            outputStream.write(buffer, 0, count);
        }

        deflator.end();
        return outputStream.toByteArray();
    }

    public static byte[] decompress(final byte[] bytes) throws DataFormatException {
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(bytes, 0, bytes.length);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];

            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Truncated data ends before the last block: the inflater then waits for input
                // that never comes.
                if (count == 0 && inflater.needsInput()) {
                    throw new DataFormatException("Truncated compressed data");
                }
                outputStream.write(buffer, 0, count);
            }

            return outputStream.toByteArray();
        } finally {
            // Runs on success and on the DataFormatException path, so the inflater's native memory
            // is released either way.
            inflater.end();
        }
    }
}
