/*
 * Builds Urban Airship configuration options from an app key, secret, GCM sender ID and production
 * flag, and stores them as an encrypted JSON string in the file "uaop" so they can be read back
 * later. GenerateAndSaveAirshipConfigOptions fills the options and passes them to
 * SaveUrbanAirshipOptionsToDisk. That method turns four fields into JSON, encrypts the text with
 * SimpleCrypto and writes it through FileUtils. TryReadAirshipOptionsFromDisk runs the same steps
 * in reverse, after first checking that the file exists.
 */
package com.prisano.skynetsdk;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UrbanAirshipUtils
{
    private static final String KEY_URBANAIRSHIP_CONFIG_FILENAME = "uaop";
    private static final String KEY_URBANAIRSHIP_CONFIG_IN_PRODUCTION = "inProduction";
    private static final String KEY_URBANAIRSHIP_CONFIG_GCM_SENDER = "gcmSender";
    private static final String KEY_URBANAIRSHIP_CONFIG_APP_KEY = "appKey";
    private static final String KEY_URBANAIRSHIP_CONFIG_APP_SECRET = "appSecret";

    /**
     * Disk errors are logged and dropped here, so callers always get the filled options back even
     * when nothing was saved.
     */
    public static AirshipConfigOptions GenerateAndSaveAirshipConfigOptions(Context context, String appKey, String appSecret, String gcmSenderId, boolean inProduction) {
        AirshipConfigOptions uaConfig = new AirshipConfigOptions();
        uaConfig.transport = AirshipConfigOptions.TransportType.GCM.toString();
        uaConfig.inProduction = inProduction;
        uaConfig.gcmSender = gcmSenderId;
        // Only one pair of slots is filled; for example, inProduction=false leaves the production
        // key and secret unset.
        if (inProduction)
        {
            uaConfig.productionAppKey = appKey;
            uaConfig.productionAppSecret = appSecret;
        }
        else
        {
            uaConfig.developmentAppKey = appKey;
            uaConfig.developmentAppSecret = appSecret;
        }

        try
        {
            SaveUrbanAirshipOptionsToDisk(context, uaConfig);
        }
        catch (Exception ex)
        {
            Log.error("Failed to write UrbanAirship config to disk", ex);
        }

        return uaConfig;
    }

    public static void SaveUrbanAirshipOptionsToDisk(Context context, AirshipConfigOptions config) throws Exception
    {
        JSONObject jsonConfig = new JSONObject();
        try{
            jsonConfig.put(KEY_URBANAIRSHIP_CONFIG_IN_PRODUCTION, config.inProduction);
            jsonConfig.put(KEY_URBANAIRSHIP_CONFIG_GCM_SENDER, config.gcmSender);
            // The JSON keeps a single key and secret with no record of their slot; the reader puts
            // them back in the slot chosen by inProduction.
            jsonConfig.put(KEY_URBANAIRSHIP_CONFIG_APP_KEY, config.getAppKey());
            jsonConfig.put(KEY_URBANAIRSHIP_CONFIG_APP_SECRET, config.getAppSecret());
        }
        catch(JSONException jse)
        {
            Log.error("Failed to build config file, connot write to disk", jse);
            // Logged and rethrown so the caller learns that the save failed.
            throw jse;
        }

        String configData = jsonConfig.toString();
        // Must use the same key string as the decrypt call in TryReadAirshipOptionsFromDisk, or
        // saved files can no longer be read.
        configData = SimpleCrypto.encrypt("<CONFIG_ENCRYPTION_KEY>", configData);

        try
        {
            FileUtils.WriteStringToFile(context, KEY_URBANAIRSHIP_CONFIG_FILENAME, configData);
        }
        catch(Exception e)
        {
            Log.error("Failed to write to config file to disk", e);
            throw e;
        }
    }

    /**
     * Returns null when the file is absent or the rebuilt options fail isValid; read, decrypt and
     * JSON errors, such as a missing key, propagate as exceptions.
     */
    public static AirshipConfigOptions TryReadAirshipOptionsFromDisk(Context context) throws Exception
    {
        // No file on disk? Can't load, return null
        if(!new File(context.getFilesDir(), KEY_URBANAIRSHIP_CONFIG_FILENAME).exists())
        {
           return null;
        }

        String configData = FileUtils.ReadFileToString(context, KEY_URBANAIRSHIP_CONFIG_FILENAME);
        configData = SimpleCrypto.decrypt("<CONFIG_ENCRYPTION_KEY>", configData);

        JSONObject jsonConfig = new JSONObject(configData);

        AirshipConfigOptions config = new AirshipConfigOptions();
        // Read first because its value decides which slots receive the stored key and secret.
        config.inProduction = jsonConfig.getBoolean(KEY_URBANAIRSHIP_CONFIG_IN_PRODUCTION);
        config.gcmSender = jsonConfig.getString(KEY_URBANAIRSHIP_CONFIG_GCM_SENDER);
        if (config.inProduction)
        {
            config.productionAppKey = jsonConfig.getString(KEY_URBANAIRSHIP_CONFIG_APP_KEY);
            config.productionAppSecret = jsonConfig.getString(KEY_URBANAIRSHIP_CONFIG_APP_SECRET);
        }
        else
        {
            config.developmentAppKey = jsonConfig.getString(KEY_URBANAIRSHIP_CONFIG_APP_KEY);
            config.developmentAppSecret = jsonConfig.getString(KEY_URBANAIRSHIP_CONFIG_APP_SECRET);
        }

        if(config.isValid())
        {
            return config;
        }

        Log.error("UrbanAirship config file is invalid");
        return null;
    }
}
