/*
 * Background task that asks the CMS, through PluginWebService, to delete the remote-deposit
 * notification settings for the given credentials and notifications token. All inputs are fixed in
 * the constructor, and the service's result is returned as it is.
 */
package com.obtebex.cuae.async;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Turns remote-deposit notifications off.
 */
public class RDCNotificationsDeleteTask extends AsyncTask<Void, Void, RestMethodResult<NotificationsSettings>>
{
    private Context context;
    private PluginWebService pluginService;
    private UserCredentials userCredentials;
    private String token;

    public RDCNotificationsDeleteTask(Context context, PluginWebService pluginService,
            UserCredentials userCredentials, String token)
    {
        // The application context is kept instead of the one passed in, so the task holds no
        // short-lived context while it runs.
        this.context = context.getApplicationContext();
        this.pluginService = pluginService;
        this.userCredentials = userCredentials;
        this.token = token;
    }

    @Override
    protected RestMethodResult<NotificationsSettings> doInBackground(Void... params)
    {
        return pluginService.deleteNotificationsSettings(context, userCredentials, token);
    }
}
