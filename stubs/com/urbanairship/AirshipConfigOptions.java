/*
 * Stand-in for the Urban Airship SDK's config class, which no registry here serves. It holds only
 * the members that UrbanAirshipUtils calls.
 */
package com.urbanairship;

public class AirshipConfigOptions
{
    /** The push transports a config can name. */
    public enum TransportType
    {
        GCM
    }

    public String transport;
    public boolean inProduction;
    public String gcmSender;
    public String productionAppKey;
    public String productionAppSecret;
    public String developmentAppKey;
    public String developmentAppSecret;

    /** The production key when inProduction, else the development key. */
    public String getAppKey()
    {
        return inProduction ? productionAppKey : developmentAppKey;
    }

    /** The production secret when inProduction, else the development secret. */
    public String getAppSecret()
    {
        return inProduction ? productionAppSecret : developmentAppSecret;
    }

    /** True when the chosen key and secret are both non-empty. */
    public boolean isValid()
    {
        String key = getAppKey();
        String secret = getAppSecret();
        return key != null && !key.isEmpty() && secret != null && !secret.isEmpty();
    }
}
