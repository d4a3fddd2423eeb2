/*
 * Holds the push token that a notifications-settings JSON object carries under "push_token",
 * storing it as the device id.
 */
package com.obtebex.cuae.model.remotedeposit;

import android.content.ContentValues;

import com.obtebex.cuae.model.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsSettings implements Resource
{
    @SuppressWarnings("unused")
    public static final String TAG = NotificationsSettings.class.getSimpleName();

    private String deviceId;

    private static final String KEY_DEVICE_ID = "push_token";

    public NotificationsSettings()
    {
    }

    public NotificationsSettings(JSONObject jsonObject) throws JSONException
    {
        // isNull is true both when the key is absent and when it maps to JSON null, and in either
        // case the device id stays null.
        if (!jsonObject.isNull(KEY_DEVICE_ID))
        {
            setDeviceId(jsonObject.getString(KEY_DEVICE_ID));
        }
    }

    @Override
    public ContentValues toContentValues()
    {
        return null;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
}
