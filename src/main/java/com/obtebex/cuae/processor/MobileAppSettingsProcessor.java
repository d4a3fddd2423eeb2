package com.obtebex.cuae.processor;

import com.google.inject.Inject;
import com.obtebex.cuae.model.MobileAppSettings;
import com.obtebex.cuae.util.SharedPreferencesUtil;

/**
 * Stores the manifest's mobile app settings in the preferences and reads them back.
 */
public class MobileAppSettingsProcessor
{
    @Inject
    private SharedPreferencesUtil prefs;

    public MobileAppSettings getMobileAppSettings()
    {
        return new MobileAppSettings(prefs.getUserDataPromptSetting());
    }

    public void storeMobileAppSettings(MobileAppSettings settings)
    {
        prefs.setUserDataPromptSetting(settings.getUserDataPromptSetting());
    }
}
