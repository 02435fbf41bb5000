/*
 * Runs one save and one read of the config on a Robolectric application context, using values from
 * JVM system properties, so a developer can compare the raw stored file with the fields that come
 * back.
 */
package com.prisano.skynetsdk;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host app's part: saves a config from the system properties appKey, appSecret, gcmSender
 * and inProduction, prints the file written, then reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanAirshipExample
{
    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the inProduction property equals "true" in any
        // case; an unset property gives false, which selects the development slot.
        UrbanAirshipUtils.GenerateAndSaveAirshipConfigOptions(context, System.getProperty("appKey"), System.getProperty("appSecret"),
                System.getProperty("gcmSender"), Boolean.getBoolean("inProduction"));
        File file = new File(context.getFilesDir(), "uaop");
        System.out.println("Saved " + file.getName() + ": " + new String(Files.readAllBytes(file.toPath())));

        AirshipConfigOptions config = UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context);
        // Null means nothing usable was read back, so there are no fields to print.
        if (config == null)
        {
            System.out.println("Read back: null");
            return;
        }
        System.out.println("Read back: inProduction=" + config.inProduction + " gcmSender=" + config.gcmSender
                + " appKey=" + config.getAppKey() + " appSecret=" + config.getAppSecret());
    }
}
