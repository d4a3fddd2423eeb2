/*
 * Background task that registers a DeviceInfo with the CMS by running RegisterDeviceMethod
 * directly. On success it saves the returned UAID, which Analytics.populateDeviceInfo later reads
 * from preferences, and records that the device is registered. On failure, preferences are left
 * unchanged.
 */
package com.obtebex.cuae.async;

import android.content.Context;
import android.util.Log;

import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.model.DeviceResponse;
import com.obtebex.cuae.rest.method.RegisterDeviceMethod;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Registers the device with the CMS; on success stores the UAID it answers and marks the device registered.
 */
public class RegisterDeviceTask extends AsyncTask<DeviceInfo, Void, RestMethodResult<DeviceResponse>>
{
    private static final String TAG = RegisterDeviceTask.class.getSimpleName();

    private Context context;
    private SharedPreferencesUtil prefs;

    /**
     * The service is not used: RegisterDeviceMethod runs on its own with the context and prefs.
     */
    public RegisterDeviceTask(Context context, PluginWebService pluginService, SharedPreferencesUtil prefs)
    {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    protected RestMethodResult<DeviceResponse> doInBackground(DeviceInfo... params)
    {
        // Only the first DeviceInfo argument is used, so execute must be given at least one.
        RestMethodResult<DeviceResponse> result = new RegisterDeviceMethod(context, prefs, params[0]).execute();

        if (result.success())
        {
            Log.d(TAG, result.getMessage() != null ? result.getMessage() : "Device registered");
            // A success without a UAID keeps any UAID stored earlier but still marks the device
            // registered.
            if (result.getResource() != null && result.getResource().getUaid() != null)
            {
                prefs.storeUaid(result.getResource().getUaid());
            }
            prefs.setDeviceRegistered(true);
        }
        return result;
    }
}
