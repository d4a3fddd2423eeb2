/*
 * Background task that downloads the manifest through PluginWebService. Only when the call
 * succeeds with a body does it write the plugins and theme to CreditUnionDbHelper, the settings
 * through MobileAppSettingsProcessor and the version to preferences. The result is returned
 * unchanged either way, so the caller can check its status and message.
 */
package com.obtebex.cuae.async;

import android.content.Context;

import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.model.Manifest;
import com.obtebex.cuae.processor.MobileAppSettingsProcessor;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.webservice.PluginWebService;

import roboguice.RoboGuice;

/**
 * Fetches the manifest and, when it arrives, stores its plugins, theme, mobile app settings and version.
 */
public class ManifestTask extends AsyncTask<Void, Void, RestMethodResult<Manifest>>
{
    private Context context;
    private SharedPreferencesUtil prefs;
    private PluginWebService pluginService;
    private CreditUnionDbHelper dbHelper;
    private MobileAppSettingsProcessor mobileAppSettingsProcessor;

    public ManifestTask(Context context, SharedPreferencesUtil prefs, PluginWebService pluginService)
    {
        // Only the application context is kept, so a running task holds no short-lived context
        // that was passed in.
        this.context = context.getApplicationContext();
        this.prefs = prefs;
        this.pluginService = pluginService;
        this.dbHelper = RoboGuice.getInjector(context).getInstance(CreditUnionDbHelper.class);
        this.mobileAppSettingsProcessor = RoboGuice.getInjector(context).getInstance(MobileAppSettingsProcessor.class);
    }

    @Override
    protected RestMethodResult<Manifest> doInBackground(Void... params)
    {
        RestMethodResult<Manifest> result = pluginService.getManifest(context);
        Manifest manifest = result.getResource();

        // A failed call or an empty body leaves the stored plugins, theme, settings and version
        // untouched.
        if (result.success() && manifest != null)
        {
            dbHelper.storePlugins(manifest.getPluginList());
            dbHelper.storeTheme(manifest.getTheme());
            mobileAppSettingsProcessor.storeMobileAppSettings(manifest.getMobileAppSettings());
            // The version is written last, so if an earlier store throws, the stored version still
            // names the previous manifest.
            prefs.setCurrentManifestVersion(manifest.getVersion());
        }
        return result;
    }
}
