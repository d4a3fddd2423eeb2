/*
 * Wraps the user-data prompt setting, read from the mobile_app_settings object of the manifest.
 */
package com.obtebex.cuae.model;

import org.json.JSONObject;

/**
 * The manifest's settings for the mobile app.
 */
public class MobileAppSettings
{
    private UserDataPromptSetting userDataPromptSetting;

    public MobileAppSettings(UserDataPromptSetting userDataPromptSetting)
    {
        this.userDataPromptSetting = userDataPromptSetting;
    }

    /**
     * A missing or unknown "user_data_prompt" reads as UNKNOWN.
     */
    public MobileAppSettings(JSONObject json)
    {
        // Hands the raw value to UserDataPromptSetting.fromString, passing null when the key is
        // absent.
        this(UserDataPromptSetting.fromString(json.optString("user_data_prompt", null)));
    }

    public UserDataPromptSetting getUserDataPromptSetting()
    {
        return userDataPromptSetting;
    }
}
