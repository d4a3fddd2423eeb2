/*
 * A named group of plugins parsed from CMS JSON, whose plugin list is built by PluginList with the
 * tablet flag passed through.
 */
package com.obtebex.cuae.model;

import com.obtebex.cuae.model.list.PluginList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category of plugins; only the plugins for this device type are kept.
 */
public class Category extends NamedResource
{
    public static final String KEY_PLUGINS = "plugins";

    private PluginList pluginList;

    public Category(JSONObject json, boolean tablet) throws JSONException
    {
        super(json);
        // The plugins array is required; if the key is missing, JSONException is thrown before the
        // list is set.
        setPluginList(new PluginList(json.getJSONArray(KEY_PLUGINS), tablet));
    }

    public PluginList getPluginList()
    {
        return pluginList;
    }

    public void setPluginList(PluginList pluginList)
    {
        this.pluginList = pluginList;
    }
}
