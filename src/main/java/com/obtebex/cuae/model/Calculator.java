/*
 * A calculator entry parsed from CMS JSON with a name and a priority.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calculator: its name is the key CalculatorHelper localizes, and a lower priority sorts first.
 */
public class Calculator extends NamedResource
{
    public static final String KEY_PRIORITY = "priority";

    private Integer priority;

    public Calculator()
    {
    }

    /**
     * Only the name and priority are read, so the id stays null for calculators built from JSON. A
     * missing key throws JSONException.
     */
    public Calculator(JSONObject json) throws JSONException
    {
        setName(json.getString(KEY_NAME));
        setPriority(json.getInt(KEY_PRIORITY));
    }

    public Integer getPriority()
    {
        return priority;
    }

    public void setPriority(Integer priority)
    {
        this.priority = priority;
    }
}
