/*
 * Launches SplashActivity against the CMS server and checks how the device registers for push. A
 * new GCM token is registered and answered with a UAID. With GCM unavailable, a stored token is
 * still registered. A failed GCM registration stores an empty token and never calls /devices.
 * GoogleCloudMessaging.setServiceUnavailable switches GCM failure on per test, and the
 * after-method switches it off so later tests get a working service. Registration runs on
 * background tasks, so each test waits on preferences or the server log before asserting.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obtebex.cuae.analytics.Analytics;
import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.async.RegisterDeviceTask;
import com.obtebex.cuae.model.DeviceResponse;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.template.ui.SplashActivity;
import com.obtebex.cuae.util.AsyncTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import roboguice.RoboGuice;

public class PushRegistrationTest extends AppTest
{
    @After
    public void serviceAvailableAgain()
    {
        GoogleCloudMessaging.setServiceUnavailable(false);
    }

    @Test
    public void launcherGetsATokenRegistersTheDeviceAndStoresTheUaid() throws Exception
    {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Registration runs in background tasks after setup returns, so the test polls the
        // preference until it flips.
        waitFor(() -> prefs().isDeviceRegistered());

        String apid = prefs().getGcmNotificationsToken();
        assertFalse(apid.isEmpty());
        // The stored UAID is the one the server assigned to exactly this token.
        assertEquals(cms.getUaid(apid), prefs().getUaid());
    }

    @Test
    public void storedTokenIsRegisteredWithoutGcmAndAKnownOneAnswers201() throws Exception
    {
        GoogleCloudMessaging.setServiceUnavailable(true);
        prefs().storeAppVersionNumber("1.0.30");
        // With GCM unavailable, the stored token is the only one the app has, and the server must
        // then hold a UAID under it.
        prefs().storeGcmNotificationsToken("apid-stored");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> prefs().isDeviceRegistered());
        String uaid = cms.getUaid("apid-stored");
        assertEquals(uaid, prefs().getUaid());

        DeviceInfo info = RoboGuice.getInjector(app).getInstance(Analytics.class).populateDeviceInfo();
        info.setApid("apid-stored");
        RegisterDeviceTask task = new RegisterDeviceTask(app, null, prefs());
        // Registers the same apid a second time, directly and synchronously through get(); the
        // server answers 201 with the existing UAID, and the stored UAID is unchanged.
        RestMethodResult<DeviceResponse> again = task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, info).get();
        assertEquals(201, again.getStatusCode());
        assertEquals("Device already registered", again.getMessage());
        assertEquals(uaid, again.getResource().getUaid());
        assertEquals(uaid, prefs().getUaid());
    }

    @Test
    public void failedGcmRegistrationStoresAnEmptyTokenAndStops() throws Exception
    {
        GoogleCloudMessaging.setServiceUnavailable(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A failed GCM registration stores an empty string rather than leaving the token unset.
        waitFor(() -> "".equals(prefs().getGcmNotificationsToken()));
        // The manifest request shows the splash carried on past the failure; only then is the
        // absence of any /devices request meaningful.
        waitFor(() -> cms.getLog().stream().anyMatch(line -> line.startsWith("GET /manifest")));
        assertTrue(cms.getLog().stream().noneMatch(line -> line.contains("/devices")));
        assertFalse(prefs().isDeviceRegistered());
    }
}
