/*
 * Background task that sends the credentials, the notifications token and the push token (apid) to
 * the CMS through PluginWebService to store notification settings. The inputs are fixed at
 * construction, and the service result is returned unchanged.
 */
package com.obtebex.cuae.async;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Turns remote-deposit notifications on for the given push token (apid).
 */
public class RDCNotificationsPutTask extends AsyncTask<Void, Void, RestMethodResult<NotificationsSettings>>
{
    private Context context;
    private PluginWebService pluginService;
    private UserCredentials userCredentials;
    private String token;
    private String apid;

    public RDCNotificationsPutTask(Context context, PluginWebService pluginService, UserCredentials userCredentials,
            String token, String apid)
    {
        // The application context is kept instead of the one passed in, so the task holds no
        // short-lived context while it runs.
        this.context = context.getApplicationContext();
        this.pluginService = pluginService;
        this.userCredentials = userCredentials;
        this.token = token;
        this.apid = apid;
    }

    @Override
    protected RestMethodResult<NotificationsSettings> doInBackground(Void... params)
    {
        return pluginService.putNotificationsSettings(context, userCredentials, token, apid);
    }
}
