/*
 * Checks the enum lookup methods. Every constant round-trips through its id or string value, and
 * lookups match exactly and case-sensitively. Unknown keys give null, except
 * UserDataPromptSetting, which falls back to UNKNOWN. A null id makes DisplayOn.fromId throw.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtebex.cuae.model.UserDataPromptSetting;
import com.obtebex.cuae.model.enums.DeviceType;
import com.obtebex.cuae.model.enums.DisplayOn;
import com.obtebex.cuae.model.enums.FormComponentType;
import com.obtebex.cuae.model.enums.ShowBehavior;

import org.junit.Test;

public class EnumLookupTest
{
    @Test
    public void everyIdMapsBackToItsValue()
    {
        for (DisplayOn value : DisplayOn.values())
        {
            assertEquals(value, DisplayOn.fromId(value.getId()));
        }
        for (DeviceType value : DeviceType.values())
        {
            assertEquals(value, DeviceType.fromId(value.getId()));
        }
        for (FormComponentType value : FormComponentType.values())
        {
            assertEquals(value, FormComponentType.fromString(value.getValue()));
        }
        for (ShowBehavior value : ShowBehavior.values())
        {
            assertEquals(value, ShowBehavior.fromString(value.getValue()));
        }
        for (UserDataPromptSetting value : UserDataPromptSetting.values())
        {
            // This enum round-trips through toString rather than a value getter, so fromString has
            // to accept exactly what toString gives.
            assertEquals(value, UserDataPromptSetting.fromString(value.toString()));
        }
    }

    @Test
    public void lookupIsExactAndCaseSensitive()
    {
        assertEquals(FormComponentType.CHECK_BOX, FormComponentType.fromString("checkBox"));
        // Only the exact camel-case spelling matches; the all-lower-case form finds nothing and
        // returns null.
        assertNull(FormComponentType.fromString("checkbox"));
        assertNull(DisplayOn.fromId("Tablet"));
        assertNull(DeviceType.fromId("ios"));
        assertNull(ShowBehavior.fromString("Always"));
        // A capitalized near-miss, and even null, return UNKNOWN here instead of null, so callers
        // of this lookup never receive null.
        assertEquals(UserDataPromptSetting.UNKNOWN, UserDataPromptSetting.fromString("Optional"));
        assertEquals(UserDataPromptSetting.UNKNOWN, UserDataPromptSetting.fromString(null));
    }

    @Test(expected = NullPointerException.class)
    public void nullIdThrowsForTreeMapLookups()
    {
        // Unlike the unknown-id cases, which return null, a null id throws NullPointerException.
        DisplayOn.fromId(null);
    }
}
