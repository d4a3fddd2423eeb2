package com.obtebex.cuae.model;

import java.util.HashMap;

/**
 * These are the different prompt settings a location can have specified.
 */
public enum UserDataPromptSetting
{
    NO_PROMPT("no_prompt"), OPTIONAL("optional"), UNKNOWN("UNKNOWN");

    String setting;

    private UserDataPromptSetting(String setting)
    {
        this.setting = setting;
    }

    /**
     * Method for getting the string value of the setting.
     */
    @Override
    public String toString()
    {
        return setting;
    }

    /**
     * Method for getting the setting from a string value. Unrecognized values map to UNKNOWN.
     */
    public static UserDataPromptSetting fromString(String userDataPromptSetting)
    {
        // The lookup is exact and case-sensitive. A null or unrecognized string gets null from the
        // map and becomes UNKNOWN.
        UserDataPromptSetting result = REVERSE_LOOKUP.get(userDataPromptSetting);

        if (result == null)
        {
            result = UserDataPromptSetting.UNKNOWN;
        }

        return result;
    }

    /**
     * Must be declared above the static block that fills it, or the block would run against a null
     * map.
     */
    private static HashMap<String, UserDataPromptSetting> REVERSE_LOOKUP = new HashMap<>();

    static
    {
        for (UserDataPromptSetting udps : UserDataPromptSetting.values())
        {
            REVERSE_LOOKUP.put(udps.toString(), udps);
        }
    }
}
