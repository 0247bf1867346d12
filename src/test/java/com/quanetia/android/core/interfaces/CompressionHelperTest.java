/*
 * Checks that CompressionHelper round-trips a long repeated ticket text. Decompressing only the
 * first half of the compressed bytes must throw DataFormatException. The 10-second timeout turns a
 * decompress that waits forever for more input into a failure.
 */
package com.quanetia.android.core.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class CompressionHelperTest {

    @Test(timeout = 10000)
    public void truncatedDataFailsInsteadOfWaitingForMore() throws Exception {
        byte[] ticket = "Ticket 0001 Centro Norte Sala Ciclo 21:02".repeat(200).getBytes(StandardCharsets.UTF_8);
        byte[] compressed = CompressionHelper.compress(ticket);

        assertArrayEquals(ticket, CompressionHelper.decompress(compressed));
        assertThrows(DataFormatException.class,
                () -> CompressionHelper.decompress(Arrays.copyOf(compressed, compressed.length / 2)));
    }
}
