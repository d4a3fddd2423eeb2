package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.cms.CmsServer;
import com.obtebex.cuae.model.UserDataPromptSetting;
import com.obtebex.cuae.template.ui.SplashActivity;
import com.obtebex.cuae.ui.LandingActivity;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import roboguice.RoboGuice;

public class StartupTest extends AppTest
{
    @Test
    public void startupStoresTheManifestAndOpensLandingWithThePlugins() throws Exception
    {
        cms.setManifest(cms.getManifest().replace("\"optional\"", "\"no_prompt\""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        SharedPreferencesUtil prefs = prefs();
        assertEquals("1.0.30", prefs.getAppVersionNumber());
        assertEquals(Integer.valueOf(7), prefs.getCurrentManifestVersion());
        assertEquals(UserDataPromptSetting.NO_PROMPT, prefs.getUserDataPromptSetting());
        assertEquals("#F2F6FB",
                RoboGuice.getInjector(app).getInstance(CreditUnionDbHelper.class).getTheme().getTableCellBackground());
        waitFor(() -> cms.getSessionCount(null) == 1);

        Intent next = shadowOf(splash).getNextStartedActivity();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, next).setup().get();
        ListView plugins = (ListView) landing.findViewById(R.id.landing_pluginList);
        assertEquals(3, plugins.getAdapter().getCount());
        assertEquals("Accounts", plugins.getAdapter().getItem(0));
        assertEquals("Branch Locator", plugins.getAdapter().getItem(1));
        assertEquals("Remote Deposit", plugins.getAdapter().getItem(2));
    }

    @Test
    public void cmsDownOnFirstStartShowsTheStartupErrorWhoseOkFinishes() throws Exception
    {
        CmsServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.startup_error), shadowOf(dialog).getTitle());
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartHousekeepingRunsOnlyWhileNoAppVersionIsStored() throws Exception
    {
        SharedPreferencesUtil prefs = prefs();
        prefs.storeUaid("old-uaid");
        prefs.storeGcmNotificationsToken("old-token");
        Robolectric.buildActivity(com.obtebex.cuae.ui.SplashActivity.class).setup();
        assertEquals("1.0.30", prefs.getAppVersionNumber());
        assertNull(prefs.getUaid());
        assertNull(prefs.getGcmNotificationsToken());

        prefs.storeUaid("kept-uaid");
        prefs.storeGcmNotificationsToken("kept-token");
        Robolectric.buildActivity(com.obtebex.cuae.ui.SplashActivity.class).setup();
        assertEquals("kept-uaid", prefs.getUaid());
        assertEquals("kept-token", prefs.getGcmNotificationsToken());
    }

    private static String loadedSplash(ImageView view) throws InterruptedException
    {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shadowOf(bitmap).getDescription().replaceAll(".*drawable/(\\w+).*", "$1") + " " + bitmap.getWidth()
                + "x" + bitmap.getHeight();
    }

    @Test
    public void phoneSplashFitsTheScreenAndRotationReloadsItInPlace() throws Exception
    {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ImageView view = (ImageView) controller.get().findViewById(R.id.splash_imageView);
        // 36x64 scaled to fit inside the 320x470 screen.
        assertEquals("splash 264x470", loadedSplash(view));

        view.setImageDrawable(null);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("splash_land 470x264", loadedSplash(view));
        assertEquals(1, cms.getLog().stream().filter(line -> line.startsWith("GET /manifest")).count());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletInLandscapeGetsTheTabletLandscapeSplash() throws Exception
    {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(loadedSplash((ImageView) splash.findViewById(R.id.splash_imageView)).startsWith("splash_xlarge_land"));
    }
}
