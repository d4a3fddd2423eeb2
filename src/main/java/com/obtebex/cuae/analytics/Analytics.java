/*
 * Builds a DeviceInfo from stored preferences and build constants, then posts it as a session
 * report on a background thread. The device info is collected on the caller's thread before the
 * runnable is queued, and the result of the network call is only logged.
 */
package com.obtebex.cuae.analytics;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obtebex.cuae.model.VoidResource;
import com.obtebex.cuae.model.enums.DeviceType;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Reports usage to the CMS.
 */
@Singleton
public class Analytics
{
    private static final String TAG = Analytics.class.getSimpleName();

    @Inject
    private Application application;
    @Inject
    private SharedPreferencesUtil prefs;
    @Inject
    private PluginWebService pluginService;

    /**
     * Sends this session, with the device info, to the CMS in the background.
     */
    public void reportSessions()
    {
        // This is collected before queuing, so the runnable only reads this final snapshot. Its
        // apid is never set here, so toJson leaves that key out.
        final DeviceInfo deviceInfo = populateDeviceInfo();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                RestMethodResult<VoidResource> result = pluginService.reportSession(application, deviceInfo);
                // The result is only logged, and a failed report is neither retried nor passed on.
                Log.d(TAG, "Session reported: " + result.getStatusCode());
            }
        });
    }

    /**
     * The device info with the stored UAID and app version; the caller sets the push token (apid).
     */
    public DeviceInfo populateDeviceInfo()
    {
        return new DeviceInfo(prefs.getUaid(), DeviceType.ANDROID.getId(), Build.VERSION.RELEASE, Build.MODEL,
                prefs.getAppVersionNumber());
    }
}
