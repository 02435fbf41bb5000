package com.prisano.skynetsdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes whole text files in the app's private files dir. I/O errors go to the caller.
 */
public class FileUtils
{
    /** Replaces the file's content with data. */
    public static void WriteStringToFile(Context context, String fileName, String data) throws IOException
    {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE))
        {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the whole file as a string. */
    public static String ReadFileToString(Context context, String fileName) throws IOException
    {
        try (InputStream in = context.openFileInput(fileName))
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
