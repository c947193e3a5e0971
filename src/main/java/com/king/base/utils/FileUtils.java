/*
 * Reads a whole asset into memory and decodes it as UTF-8; any IOException is rethrown as an
 * unchecked RuntimeException.
 */
package com.king.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The asset at path, read as UTF-8 text.
     */
    public static String getAssetsText(Context context, String path) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream inputStream = context.getAssets().open(path)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 only at end of stream, and each pass copies just the bytes read in
            // that pass.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
