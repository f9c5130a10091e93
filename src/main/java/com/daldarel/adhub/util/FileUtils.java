/*
 * Reads a whole text file into a String line by line, using a named charset if given or the
 * platform default otherwise. Line breaks are normalized to the platform separator, and the final
 * one is removed.
 */
package com.daldarel.adhub.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static int BUFFER_SIZE = 8192;// 缓冲大小


    /**
     * 读取文件的内容
     */
    public static String readFile(File file) {
        return readFile(file, null);
    }


    /**
     * 读取文件的内容
     */
    public static String readFile(File file, String charsetName) {
        String fileContent = null;
        // A file that fails the existence check returns null rather than an empty string.
        if (FileCheckUtils.isFileExists(file)) {
            BufferedReader reader = null;
            FileInputStream in = null;
            try {
                StringBuilder sb = new StringBuilder();
                in = new FileInputStream(file);
                // A null or whitespace-only charset name falls back to the platform default. An
                // unknown name throws UnsupportedEncodingException, which the IOException handler
                // turns into a null result.
                if (isBlank(charsetName)) {
                    reader = new BufferedReader(new InputStreamReader(in));
                } else {
                    reader = new BufferedReader(new InputStreamReader(in, charsetName));
                }
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips each line's terminator, so every line gets the platform
                    // separator back. A file holding "a\nb\n" is built up as a, separator, b,
                    // separator.
                    sb.append(line).append(LINE_SEPARATOR);
                }
                // 删除最后一个换行符
                if (sb.length() > 0) {
                    // Only the last separator is removed, so that file yields a, separator, b. The
                    // file's final newline is lost, and an empty file yields an empty string.
                    sb.delete(sb.length() - LINE_SEPARATOR.length(), sb.length());
                }
                fileContent = sb.toString();
            } catch (IOException e) {
                // fileContent is assigned only after the loop completes, so a read error returns
                // null instead of partial text.
                e.printStackTrace();
            } finally {
                // Both reader and stream are passed to CloseUtils.closeIO whether or not reading
                // failed.
                CloseUtils.closeIO(reader, in);
            }
        }
        return fileContent;

    }

    /**
     * True for null, empty or all-whitespace strings.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
