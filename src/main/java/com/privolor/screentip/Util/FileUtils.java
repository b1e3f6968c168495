/*
 * Reads a whole file into a String and returns an empty string on any I/O failure instead of
 * throwing; ReadTxtFile only wraps a path in a File.
 */
package com.privolor.screentip.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The file's text, read as UTF-8; an empty string when it cannot be read.
     */
    public static String readFileToString(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Decoding once at the end, rather than once per 8 KB buffer, keeps a multi-byte
                // character that is split across two reads intact.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing file also lands here, since FileNotFoundException is an IOException.
            e.printStackTrace();
            return "";
        }
    }

    public static String ReadTxtFile(String path) {
        return readFileToString(new File(path));
    }
}
