/*
 * Stand-in for the Crashlytics crash-reporting service (not served here and not rebuilt): start() only
 * logs that crash reporting would begin; nothing is collected or sent.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics
{
    public static void start(Context context)
    {
        Log.i("Crashlytics", "Crash reporting started for " + context.getPackageName());
    }
}
