/*
 * Background task that first trades the user's credentials for a notifications token and stores
 * that token in preferences. It then fetches the notification settings with the token. Both calls
 * go through PluginWebService in that order because the settings request needs the token.
 */
package com.obtebex.cuae.async;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Gets a notifications token for the credentials, stores it, then downloads the notifications settings.
 */
public class RDCNotificationsInitTask
        extends AsyncTask<UserCredentials, Void, RestMethodResult<NotificationsSettings>>
{
    private Context context;
    private PluginWebService pluginService;

    public RDCNotificationsInitTask(Context context, PluginWebService pluginService)
    {
        this.context = context.getApplicationContext();
        this.pluginService = pluginService;
    }

    @Override
    protected RestMethodResult<NotificationsSettings> doInBackground(UserCredentials... params)
    {
        // Only the first credentials argument is used, so execute must be given at least one.
        RestMethodResult<NotificationsToken> tokenResult = pluginService.getNotificationsToken(context, params[0]);
        if (!tokenResult.success() || tokenResult.getResource() == null)
        {
            // A failed token call comes back as a settings result with the same status code and
            // message and no resource, so the caller handles one result type.
            return new RestMethodResult<NotificationsSettings>(tokenResult.getStatusCode(), tokenResult.getMessage(),
                    null);
        }

        String token = tokenResult.getResource().getToken();
        // The token is stored before the settings call, so it stays stored even if that call
        // fails.
        pluginService.getPrefs().storeNotificationsToken(token);
        return pluginService.getNotificationsSettings(context, params[0], token);
    }
}
