/*
 * Holds the values sent to the CMS to identify this device and turns them into a JSON object with
 * snake_case keys. Everything except apid is fixed by the constructor. The apid is set afterwards
 * with setApid and is null until then.
 */
package com.obtebex.cuae.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes this device to the CMS: push token (apid), UAID, device type, OS version, model and app version.
 */
public class DeviceInfo
{
    private String apid;
    private String uaid;
    private String deviceType;
    private String osVersion;
    private String model;
    private String appVersion;

    public DeviceInfo(String uaid, String deviceType, String osVersion, String model, String appVersion)
    {
        this.uaid = uaid;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
        this.model = model;
        this.appVersion = appVersion;
    }

    /**
     * Null values are left out.
     */
    public JSONObject toJson() throws JSONException
    {
        // The keys match what the CMS reads. For example, a null apid with uaid "u1" gives an
        // object that holds uaid but has no apid key.
        JSONObject json = new JSONObject();
        json.put("apid", apid);
        json.put("uaid", uaid);
        json.put("device_type", deviceType);
        json.put("os_version", osVersion);
        json.put("model", model);
        json.put("app_version", appVersion);
        return json;
    }

    public String getApid()
    {
        return apid;
    }

    public void setApid(String apid)
    {
        this.apid = apid;
    }
}
