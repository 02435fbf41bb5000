package com.prisano.skynetsdk;

/**
 * Writes the SDK's messages to android.util.Log at error level under one tag.
 */
public class Log
{
    private static final String TAG = "SkynetSDK";

    public static void error(String message)
    {
        android.util.Log.e(TAG, message);
    }

    public static void error(String message, Throwable cause)
    {
        android.util.Log.e(TAG, message, cause);
    }
}
