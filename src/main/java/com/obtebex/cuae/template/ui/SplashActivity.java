package com.obtebex.cuae.template.ui;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

/**
 * This is an example implementation of the <code>SplashActivity</code> using Crashlytics. This activity doesn't do
 * anything different from the default <code>SplashActivity</code> other than add one line to initialize the Crashlytics
 * SDK. Sub-class or directly extend <code>com.obtebex.cuae.ui.SplashActivity</code> in order to add Crashlytics.
 */
public class SplashActivity extends com.obtebex.cuae.ui.SplashActivity
{

    /**
     * Runs the default startup first, then starts Crashlytics. It then registers the stored GCM
     * token with the CMS, asking GCM for one if none is stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Start Crashlytics with this activity
        Crashlytics.start(this);

        // Register the GCM token with the CMS
        registerAPIDWithCMS();
    }
}
