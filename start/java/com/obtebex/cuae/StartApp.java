package com.obtebex.cuae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.obtebex.cuae.cms.CmsServer;

import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, against the CMS stand-in, and prints what the user sees once
 * startup has settled. Not part of the test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        CmsServer cms = CmsServer.start(URI.create(app.getString(R.string.cms_base_url)).getPort());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Launched " + splash.getClass().getName());

        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !splash.isFinishing()
                && ShadowAlertDialog.getLatestAlertDialog() == null)
        {
            runFor(50);
        }
        runFor(1000);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("\n===== What the user sees =====");
        if (dialog != null && dialog.isShowing())
        {
            System.out.println("Screen: " + splash.getClass().getSimpleName() + ", with a dialog");
            System.out.println("Dialog title: " + shadowOf(dialog).getTitle());
            printFields(dialog.getWindow().getDecorView());
            for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE})
            {
                if (dialog.getButton(button) != null && dialog.getButton(button).getVisibility() == View.VISIBLE)
                {
                    System.out.println("Button: " + dialog.getButton(button).getText());
                }
            }
        }
        else if (next != null)
        {
            Activity landing = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + landing.getClass().getSimpleName() + " - " + landing.getTitle());
            ListView plugins = (ListView) landing.findViewById(R.id.landing_pluginList);
            for (int i = 0; i < plugins.getAdapter().getCount(); i++)
            {
                System.out.println("  " + plugins.getAdapter().getItem(i));
            }
        }
        else
        {
            System.out.println("Screen: " + splash.getClass().getSimpleName() + " (splash image only)");
        }

        System.out.println("\n===== CMS log =====");
        for (String line : cms.getLog())
        {
            System.out.println(line);
        }
        CmsServer.stop();
    }

    private static void printFields(View view)
    {
        if (view instanceof EditText)
        {
            System.out.println("Field: " + ((EditText) view).getHint());
        }
        else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                printFields(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void runFor(long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
