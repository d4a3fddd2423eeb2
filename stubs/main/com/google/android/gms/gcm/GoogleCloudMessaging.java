/*
 * Stand-in for Google Cloud Messaging (a push service that is not served here). It makes registration ids
 * locally, with no network: the same id for the same sender and app on one device, as the service does.
 * A test may make register() fail the way an unreachable service does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging
{
    private static volatile boolean serviceUnavailable;

    private final Context context;

    private GoogleCloudMessaging(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context)
    {
        return new GoogleCloudMessaging(context);
    }

    /** Makes register() throw IOException("SERVICE_NOT_AVAILABLE") while set. */
    public static void setServiceUnavailable(boolean unavailable)
    {
        serviceUnavailable = unavailable;
    }

    public String register(String... senderIds) throws IOException
    {
        if (serviceUnavailable)
        {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        if (senderIds == null || senderIds.length == 0)
        {
            throw new IllegalArgumentException("No senderIds");
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = String.join(",", senderIds) + "|" + context.getPackageName() + "|" + device;
        return "APA91" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
