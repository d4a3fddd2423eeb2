package com.obtebex.cuae.rest.method.plugin.remotedeposit;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.util.SharedPreferencesUtil;

/**
 * DELETEs {baseUrl}/rdc/notifications for the remote-deposit username and notifications token, turning
 * notifications off.
 */
public class DeleteNotificationsSettingsMethod extends GetNotificationsSettingsMethod
{
    public static final String TAG = DeleteNotificationsSettingsMethod.class.getSimpleName();

    public DeleteNotificationsSettingsMethod(Context context, SharedPreferencesUtil prefs, NotificationsToken token,
            UserCredentials userCredentials)
    {
        super(context, prefs, token, userCredentials);
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest()
    {
        return new Request(Method.DELETE, getURI(), null, null);
    }

    @Override
    protected NotificationsSettings parseResponseBody(String body)
    {
        return null;
    }
}
