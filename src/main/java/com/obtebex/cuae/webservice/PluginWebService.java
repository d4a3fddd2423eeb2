package com.obtebex.cuae.webservice;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.model.Manifest;
import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.VoidResource;
import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.method.GetManifestMethod;
import com.obtebex.cuae.rest.method.ReportSessionMethod;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.rest.method.SubmitUserDataMethod;
import com.obtebex.cuae.rest.method.plugin.remotedeposit.DeleteNotificationsSettingsMethod;
import com.obtebex.cuae.rest.method.plugin.remotedeposit.GetNotificationsSettingsMethod;
import com.obtebex.cuae.rest.method.plugin.remotedeposit.GetNotificationsTokenMethod;
import com.obtebex.cuae.rest.method.plugin.remotedeposit.PutNotificationsSettingsMethod;
import com.obtebex.cuae.util.SharedPreferencesUtil;

/**
 * Runs the CMS calls. Each call blocks, so callers run it off the main thread.
 */
@Singleton
public class PluginWebService
{
    @Inject
    private SharedPreferencesUtil prefs;

    public RestMethodResult<Manifest> getManifest(Context context)
    {
        return new GetManifestMethod(context, getPrefs()).execute();
    }

    public RestMethodResult<VoidResource> reportSession(Context context, DeviceInfo deviceInfo)
    {
        return new ReportSessionMethod(context, getPrefs(), deviceInfo).execute();
    }

    public RestMethodResult<VoidResource> submitUserData(Context context, UserData userData)
    {
        return new SubmitUserDataMethod(context, getPrefs(), userData).execute();
    }

    public RestMethodResult<NotificationsToken> getNotificationsToken(Context context, UserCredentials credentials)
    {
        return new GetNotificationsTokenMethod(context, getPrefs(), credentials).execute();
    }

    public RestMethodResult<NotificationsSettings> getNotificationsSettings(Context context,
            UserCredentials credentials, String token)
    {
        return new GetNotificationsSettingsMethod(context, getPrefs(), new NotificationsToken(token), credentials)
                .execute();
    }

    public RestMethodResult<NotificationsSettings> putNotificationsSettings(Context context,
            UserCredentials credentials, String token, String apid)
    {
        return new PutNotificationsSettingsMethod(context, getPrefs(), new NotificationsToken(token), credentials,
                apid).execute();
    }

    public RestMethodResult<NotificationsSettings> deleteNotificationsSettings(Context context,
            UserCredentials credentials, String token)
    {
        return new DeleteNotificationsSettingsMethod(context, getPrefs(), new NotificationsToken(token), credentials)
                .execute();
    }

    public SharedPreferencesUtil getPrefs()
    {
        return prefs;
    }
}
