/*
 * Parses the whole manifest JSON into its version, settings, theme and plugin list. ManifestTask
 * stores each part after a successful download.
 */
package com.obtebex.cuae.model;

import com.obtebex.cuae.model.list.PluginList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CMS manifest: its version, the mobile app settings, the theme and the plugins for this device type.
 */
public class Manifest
{
    private int version;
    private MobileAppSettings mobileAppSettings;
    private Theme theme;
    private PluginList pluginList;

    /**
     * The version, mobile_app_settings, theme and plugins keys are all required, and any missing
     * one throws JSONException. The tablet flag is handed on to PluginList.
     */
    public Manifest(JSONObject json, boolean tablet) throws JSONException
    {
        version = json.getInt("version");
        mobileAppSettings = new MobileAppSettings(json.getJSONObject("mobile_app_settings"));
        theme = new Theme(json.getJSONObject("theme"));
        pluginList = new PluginList(json.getJSONArray("plugins"), tablet);
    }

    public int getVersion()
    {
        return version;
    }

    public MobileAppSettings getMobileAppSettings()
    {
        return mobileAppSettings;
    }

    public Theme getTheme()
    {
        return theme;
    }

    public PluginList getPluginList()
    {
        return pluginList;
    }
}
