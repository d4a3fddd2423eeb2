/*
 * Reads the UAID from the CMS reply to a device registration, and RegisterDeviceTask saves it when
 * it is present. The no-argument constructor leaves it null.
 */
package com.obtebex.cuae.model;

import org.json.JSONObject;

/**
 * The CMS's answer to a device registration: the device's UAID.
 */
public class DeviceResponse
{
    private String uaid;

    public DeviceResponse()
    {
    }

    /**
     * A missing "uaid" leaves it null.
     */
    public DeviceResponse(JSONObject json)
    {
        uaid = json.optString("uaid", null);
    }

    public String getUaid()
    {
        return uaid;
    }
}
