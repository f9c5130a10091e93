package com.daldarel.adhub.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helpers that skip null streams.
 */
public final class CloseUtils {

    /**
     * Closes each stream that is not null; a failure is only printed.
     */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // A failed close does not stop the remaining streams from being closed.
                    e.printStackTrace();
                }
            }
        }
    }
}
