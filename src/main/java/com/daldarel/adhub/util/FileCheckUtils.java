/*
 * Reports whether a possibly null file exists on disk.
 */
package com.daldarel.adhub.util;

import java.io.File;

public final class FileCheckUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
