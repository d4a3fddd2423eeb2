/*
 * Background task that posts a UserData to the CMS through PluginWebService and copies it into
 * preferences only after the CMS accepts it. The result of the request is returned unchanged to
 * the caller.
 */
package com.obtebex.cuae.async;

import android.content.Context;

import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.VoidResource;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.webservice.PluginWebService;

/**
 * Sends the user's data to the CMS and stores it once the CMS has accepted it.
 */
public class SubmitUserDataTask extends AsyncTask<UserData, Void, RestMethodResult<VoidResource>>
{
    private Context context;
    private PluginWebService pluginService;
    private SharedPreferencesUtil prefs;

    public SubmitUserDataTask(Context context, PluginWebService pluginService, SharedPreferencesUtil prefs)
    {
        this.context = context.getApplicationContext();
        this.pluginService = pluginService;
        this.prefs = prefs;
    }

    @Override
    protected RestMethodResult<VoidResource> doInBackground(UserData... params)
    {
        RestMethodResult<VoidResource> result = pluginService.submitUserData(context, params[0]);
        // On failure, any user data stored earlier stays in place, so this task never stores data
        // the CMS rejected.
        if (result.success())
        {
            prefs.setUserData(params[0]);
        }
        return result;
    }
}
