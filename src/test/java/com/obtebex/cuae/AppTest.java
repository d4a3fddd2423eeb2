package com.obtebex.cuae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obtebex.cuae.cms.CmsServer;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the CMS stand-in: starts it fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    protected Application app;
    protected CmsServer cms;

    @Before
    public void startCms() throws Exception
    {
        app = RuntimeEnvironment.getApplication();
        cms = CmsServer.start(URI.create(app.getString(R.string.cms_base_url)).getPort());
        cms.reset();
    }

    @After
    public void stopCms()
    {
        CmsServer.stop();
    }

    /**
     * Runs the main looper, letting background work post back, until the condition holds or 10 s pass.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
            {
                return;
            }
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(5);
        }
    }
}
