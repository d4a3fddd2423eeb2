/*
 * Checks the values SharedPreferencesUtil stores and the defaults it returns. It covers user data
 * kept as one delimited string, the manifest version, the logout timer and the prompt setting. It
 * also covers the leaving-app dialog flag and the tokens that clearPreferences removes. The
 * instance comes from the app's RoboGuice injector, as the app gets it, and Robolectric gives each
 * test a fresh application, so the first read in each test shows the default.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.UserDataPromptSetting;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
    private final SharedPreferencesUtil prefs =
            RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(SharedPreferencesUtil.class);

    @Test
    public void userDataIsStoredAsThreeDelimitedParts()
    {
        // Nothing has been stored yet, so getUserData returns null.
        assertNull(prefs.getUserData());
        prefs.setUserData(new UserData("Ann", "Lee", "ann@example.com"));
        UserData read = prefs.getUserData();
        assertEquals("Ann", read.getFirstName());
        assertEquals("Lee", read.getLastName());
        assertEquals("ann@example.com", read.getEmailAddress());

        // An empty last part or a delimiter inside a field does not give three parts.
        prefs.setUserData(new UserData("Ann", "Lee", ""));
        assertNull(prefs.getUserData());
        prefs.setUserData(new UserData("Ann", "Lee, Jr.", "ann@example.com"));
        assertNull(prefs.getUserData());
    }

    @Test(expected = IllegalStateException.class)
    public void nullUserDataIsRefused()
    {
        // A null UserData is refused with IllegalStateException instead of being stored.
        prefs.setUserData(null);
    }

    @Test
    public void manifestVersionIsMinusOneUntilSet()
    {
        // The default before any set is -1, not null.
        assertEquals(Integer.valueOf(-1), prefs.getCurrentManifestVersion());
        prefs.setCurrentManifestVersion(7);
        assertEquals(Integer.valueOf(7), prefs.getCurrentManifestVersion());
    }

    @Test
    public void logoutTimerOfZeroReadsAsNone()
    {
        assertNull(prefs.readMobileBankingTimer());
        // A timer of 0 reads back as null, the same as a timer that was never started; 300000
        // reads back unchanged.
        prefs.startMobileBankingTimer(0);
        assertNull(prefs.readMobileBankingTimer());
        prefs.startMobileBankingTimer(300000);
        assertEquals(Long.valueOf(300000), prefs.readMobileBankingTimer());
    }

    @Test
    public void promptSettingLooksUpTheStoredString()
    {
        // With no stored string, the lookup falls back to UNKNOWN.
        assertEquals(UserDataPromptSetting.UNKNOWN, prefs.getUserDataPromptSetting());
        prefs.setUserDataPromptSetting(UserDataPromptSetting.OPTIONAL);
        assertEquals(UserDataPromptSetting.OPTIONAL, prefs.getUserDataPromptSetting());
    }

    @Test
    public void leavingAppDialogDefaultsToShownAndClearRemovesTokens()
    {
        // The dialog flag defaults to true, so the dialog shows until it is turned off.
        assertTrue(prefs.getShowLeavingAppDialog());
        prefs.setShowLeavingAppDialog(false);
        assertFalse(prefs.getShowLeavingAppDialog());

        prefs.storeNotificationsToken("rdc-token");
        assertEquals("rdc-token", prefs.getNotificationsToken());

        prefs.storeUaid("uaid-1");
        prefs.storeGcmNotificationsToken("apid-1");
        // Only the UAID and the GCM token are checked after the clear; the other stored values are
        // not asserted here.
        prefs.clearPreferences();
        assertNull(prefs.getUaid());
        assertNull(prefs.getGcmNotificationsToken());
    }
}
