/*
 * Robolectric tests of the round trip through the uaop file in the app's files dir. Generated
 * configs must fill the slot chosen by the production flag, and the stored text must hide the
 * secret. A missing, invalid or unreadable file, or an unwritable path, must give null or an
 * exception as each test expects.
 */
package com.prisano.skynetsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrbanAirshipUtilsTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The path the save methods are expected to write; the tests inspect it directly to see
     * whether a file appeared and what it holds.
     */
    private final File configFile = new File(context.getFilesDir(), "uaop");

    @Test
    public void generateAndSaveIsReadBackFromTheChosenSlot() throws Exception
    {
        AirshipConfigOptions production = UrbanAirshipUtils.GenerateAndSaveAirshipConfigOptions(context, "prodKey", "prodSecret", "sender1", true);
        assertEquals("GCM", production.transport);
        assertEquals("prodKey", production.productionAppKey);
        assertEquals("prodSecret", production.productionAppSecret);
        assertTrue(configFile.exists());
        // The secret must not appear as plain text in the stored file.
        assertFalse(new String(Files.readAllBytes(configFile.toPath())).contains("prodSecret"));

        AirshipConfigOptions read = UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context);
        assertTrue(read.inProduction);
        assertEquals("sender1", read.gcmSender);
        assertEquals("prodKey", read.productionAppKey);
        assertEquals("prodSecret", read.productionAppSecret);

        AirshipConfigOptions development = UrbanAirshipUtils.GenerateAndSaveAirshipConfigOptions(context, "devKey", "devSecret", "sender2", false);
        assertEquals("devKey", development.developmentAppKey);
        assertEquals("devSecret", development.developmentAppSecret);

        read = UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context);
        assertFalse(read.inProduction);
        assertEquals("sender2", read.gcmSender);
        assertEquals("devKey", read.developmentAppKey);
        assertEquals("devSecret", read.developmentAppSecret);
        // A save replaces the whole file, so the earlier production key is gone rather than merged
        // in.
        assertNull(read.productionAppKey);
    }

    @Test
    public void savedConfigIsReadBack() throws Exception
    {
        AirshipConfigOptions config = new AirshipConfigOptions();
        config.inProduction = true;
        config.gcmSender = "sender";
        config.productionAppKey = "key";
        config.productionAppSecret = "secret";
        UrbanAirshipUtils.SaveUrbanAirshipOptionsToDisk(context, config);

        AirshipConfigOptions read = UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context);
        assertTrue(read.inProduction);
        assertEquals("sender", read.gcmSender);
        assertEquals("key", read.getAppKey());
        assertEquals("secret", read.getAppSecret());
    }

    @Test
    public void errorPaths() throws Exception
    {
        // With no uaop file yet, the read is expected to return null rather than throw.
        assertNull(UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context));

        UrbanAirshipUtils.GenerateAndSaveAirshipConfigOptions(context, "", "secret", "sender", true);
        assertTrue(configFile.exists());
        // An empty key is still written, yet the read is expected to give null, matching isValid
        // being false when the chosen production key is empty.
        assertNull(UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context));

        Files.write(configFile.toPath(), "not encrypted".getBytes());
        // Text that is not a valid encrypted payload must make the read throw rather than return
        // null, unlike the cases above.
        assertThrows(Exception.class, () -> UrbanAirshipUtils.TryReadAirshipOptionsFromDisk(context));

        configFile.delete();
        // A directory at the file's path makes writes fail. Generate still returns the built
        // config, while the direct save throws.
        assertTrue(configFile.mkdir());
        AirshipConfigOptions config = UrbanAirshipUtils.GenerateAndSaveAirshipConfigOptions(context, "key", "secret", "sender", true);
        assertEquals("key", config.productionAppKey);
        assertThrows(Exception.class, () -> UrbanAirshipUtils.SaveUrbanAirshipOptionsToDisk(context, config));
    }
}
