/*
 * Static-only helper. readString drains a stream into memory in fixed-size chunks, decodes the
 * collected bytes once at the end, and closes the stream whether reading succeeds or throws.
 */
package com.brasaro.sdk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for reading response bodies and assets.
 */
public final class StreamHelper {

    private static final String CHARSET = "UTF-8";
    private static final int BUFFER_SIZE = 4096;

    private StreamHelper() {
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it. A null stream gives null.
     */
    public static String readString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once, after all bytes have arrived, keeps multi-byte UTF-8 characters that
            // straddle a chunk boundary intact.
            return out.toString(CHARSET);
        } finally {
            inputStream.close();
        }
    }
}
