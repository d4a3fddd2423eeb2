/*
 * Gives each Robolectric test a fresh CMS server, listening on the port of the app's cms_base_url
 * string and reset before the test starts. After each test it waits for the app's shared
 * background executor to drain and then stops the server. Subclasses use the app and cms fields
 * and prefs() to drive the app and inspect what it stored. They use waitFor to advance the main
 * looper until a condition holds. The after-method relies on waitFor too, so results that
 * background tasks post to the main thread run and can queue their follow-up tasks before the
 * server goes away.
 */
package com.obtebex.cuae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obtebex.cuae.cms.CmsServer;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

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
        // The port comes from the URL the app is configured to call, so the app's requests reach
        // this server.
        cms = CmsServer.start(URI.create(app.getString(R.string.cms_base_url)).getPort());
        // Reset runs after start, so every test begins from the same server state whatever the
        // previous test left behind.
        cms.reset();
    }

    protected SharedPreferencesUtil prefs()
    {
        // The instance is looked up from the app's RoboGuice injector on every call, the same way
        // the app obtains it.
        return RoboGuice.getInjector(app).getInstance(SharedPreferencesUtil.class);
    }

    /**
     * Lets the app's background tasks, and the tasks their results start, finish inside the test that started
     * them; then stops the CMS.
     */
    @After
    public void finishBackgroundWorkAndStopCms() throws InterruptedException
    {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A task that finishes just after one check can post a result that starts another task;
        // the second round waits out that follow-up work too.
        for (int round = 0; round < 2; round++)
        {
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        }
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
            // Idling the main looper for 50 ms of looper time runs posted results and delayed
            // runnables due in that window, so the condition is checked after they have run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
            {
                return;
            }
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("Timed out waiting");
            }
            // A real sleep gives the background threads time to progress between looper rounds.
            Thread.sleep(5);
        }
    }
}
