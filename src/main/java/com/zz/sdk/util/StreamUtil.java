/*
 * Reads a whole input stream into text.
 */
package com.zz.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StreamUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static StringBuilder readAll(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        try {
            // Decodes as UTF-8 whatever the platform default is. Bytes that are not valid UTF-8
            // become replacement characters and do not raise an error.
            Reader reader = new InputStreamReader(in, "UTF-8");
            // Each read fills up to 2048 chars and returns -1 only at the end. Only the first n
            // chars are appended, since the rest of buf may still hold an earlier read.
            char[] buf = new char[2048];
            int n;
            while ((n = reader.read(buf)) != -1) {
                text.append(buf, 0, n);
            }
        } finally {
            // Closing in finally releases the stream even when a read throws; the exception still
            // reaches the caller.
            in.close();
        }
        return text;
    }
}
