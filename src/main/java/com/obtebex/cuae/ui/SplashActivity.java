/*
 * Drives app startup from a splash screen. onCreate stores the version and clears the stored UAID
 * and GCM token when no version is stored yet, then reports sessions, shows a size- and
 * orientation-specific image and, by default, starts a ManifestTask. When that task finishes, the
 * onManifestExecuted hook decides whether to go on to handlePromptUserSetting, which may show a
 * user-data dialog. Every path of the prompt step ends in goToLandingActivity, which either shows
 * a blocking error dialog or opens LandingActivity and finishes. Subclasses tune the flow through
 * protected hooks and can call registerAPIDWithCMS, which chains GCM registration and device
 * registration.
 */
package com.obtebex.cuae.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.inject.Inject;
import com.obtebex.android.util.text.Strings;
import com.obtebex.cuae.R;
import com.obtebex.cuae.analytics.Analytics;
import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.async.ManifestTask;
import com.obtebex.cuae.async.RegisterDeviceTask;
import com.obtebex.cuae.async.SubmitUserDataTask;
import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.model.Manifest;
import com.obtebex.cuae.model.MobileAppSettings;
import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.UserDataPromptSetting;
import com.obtebex.cuae.processor.MobileAppSettingsProcessor;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.DeviceUtil;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.webservice.PluginWebService;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Startup activity. It fetches the manifest, optionally prompts the user for their data and then opens the
 * <code>LandingActivity</code>.
 */
public class SplashActivity extends RoboSherlockFragmentActivity
{
    protected static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Set by cancelStartupAndNotify and read by fetchManifest, so that no fetch starts once the
     * startup error dialog is up.
     */
    private boolean startupCancelled;
    /**
     * Kept only so that onDestroy can cancel the fetch.
     */
    private ManifestTask manifestTask;

    @Inject
    private PluginWebService pluginService;
    @Inject
    private SharedPreferencesUtil prefs;
    @Inject
    private CreditUnionDbHelper dbHelper;
    @Inject
    private MobileAppSettingsProcessor mobileAppSettingsProcessor;

    @Inject
    private Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The injected fields are populated during super.onCreate, so this call must precede any
        // getPrefs or getAnalytics use.
        super.onCreate(savedInstanceState);

        // Runs only while no version is stored, as on a first launch. A stored older version does
        // not trigger it, because versions are not compared.
        if (getPrefs().getAppVersionNumber() == null || getPrefs().getAppVersionNumber().equals(""))
        {
            try
            {
                // If the package lookup fails, nothing is stored, and this whole branch, including
                // clearing the UAID and token, runs again on the next launch.
                String versionNumber = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                getPrefs().storeAppVersionNumber(versionNumber);
            }
            catch (PackageManager.NameNotFoundException e)
            {
            }

            // Since we've just started up, resubmit our UAID
            getPrefs().storeUaid(null);

            // Clear the notifications token so it gets registered again
            getPrefs().storeGcmNotificationsToken(null);
        }

        getAnalytics().reportSessions();

        setContentView(R.layout.activity_splash);

        // Reset on every creation, so a new instance starts uncancelled.
        setStartupCancelled(false);

        // Load the correct background splash image
        loadSplashImage();

        // The default hook returns true. A subclass returning false must call fetchManifest
        // itself, or the splash screen stays shown.
        if (shouldFetchImmediately())
        {
            fetchManifest();
        }
        else
        {
            Log.d(TAG, "No action to take");
        }
    }

    /**
     * Utility method for setting the background image as the default splash logo
     */
    private void loadSplashImage()
    {
        int backgroundResId;
        // Two flags select one of four drawables. For example, a tablet in landscape gets
        // splash_xlarge_land, and a phone in portrait gets splash.
        boolean isTablet = DeviceUtil.isTablet(getResources());
        // Uses the current orientation, so a rotation (onConfigurationChanged) picks the matching image.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isTablet)
        {
            if (isLandscape)
            {
                backgroundResId = R.drawable.splash_xlarge_land;
            }
            else
            {
                backgroundResId = R.drawable.splash_xlarge;
            }
        }
        else
        {
            if (isLandscape)
            {
                backgroundResId = R.drawable.splash_land;
            }
            else
            {
                backgroundResId = R.drawable.splash;
            }
        }

        ImageView imageView = (ImageView) findViewById(R.id.splash_imageView);

        // The target box is the full screen in pixels, e.g. 1080 by 1920, and centerInside keeps
        // the aspect ratio inside it.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Resize to the screen metrics and center inside the ImageView
        Picasso.with(this)
                .load(backgroundResId)
                .resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Reached only when the activity handles configuration changes itself. Otherwise the
        // activity is recreated and onCreate runs again, including another manifest fetch.
        loadSplashImage();
    }

    @Override
    protected void onDestroy()
    {
        // Null when no fetch was started, e.g. after a cancelled startup or when
        // shouldFetchImmediately returned false.
        if (getManifestTask() != null)
        {
            getManifestTask().cancel(true);
        }

        super.onDestroy();
    }

    /**
     * Defines whether or not we should fetch the manifest on creation.
     *
     * @return <code>true</code> should fetch the manifest after creation or <code>false</code> should not fetch the
     *         manifest
     */
    protected boolean shouldFetchImmediately()
    {
        return true;
    }

    /**
     * Defines whether startup should be halted when no plugins are stored in the database.
     *
     * @return <code>true</code> if startup should be halted or <code>false</code> if it shouldn't
     */
    protected boolean shouldHaltExecutionOnNoPluinData()
    {
        // With the default true, goToLandingActivity refuses to continue when the database holds
        // no plugin list.
        return true;
    }

    /**
     * Called when the manifest task has finished.
     *
     * @param restMethodResult The RestMethodResult from manifest
     * @return <code>true</code> if we should continue or <code>false</code> if we shouldn't continue
     */
    protected boolean onManifestExecuted(RestMethodResult<Manifest> restMethodResult)
    {
        // Do nothing by default (unless child class chooses to do otherwise)
        return true;
    }

    /**
     * The message only goes to the log, and the dialog shows fixed string resources. The dialog
     * cannot be cancelled, so OK, which finishes the activity, is the only way out.
     */
    private void cancelStartupAndNotify(String message)
    {
        Log.d(TAG, "Cancelling startup - " + message);

        setStartupCancelled(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.startup_error);
        builder.setMessage(R.string.startup_error_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });

        builder.show();
    }

    private void promptForUserData()
    {
        UserData userData = getPrefs().getUserData();

        // The prompt appears only while no user data is stored. Both buttons, and Back, then
        // continue to the landing step.
        if (userData == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent because the dialog supplies the container through setView.
            final View view = inflater.inflate(R.layout.user_data, null, false);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);

            builder.setTitle(R.string.about_yourself);

            // Back, like a blank field, continues without setting the skip flag.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    goToLandingActivity();
                }
            });

            builder.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    getPrefs().setUserDataSkipped(true);
                    goToLandingActivity();
                }
            });

            builder.setPositiveButton(R.string.submit, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    String firstName = ((EditText) view.findViewById(R.id.userData_firstName)).getText().toString();
                    String lastName = ((EditText) view.findViewById(R.id.userData_lastName)).getText().toString();
                    String emailAddress = ((EditText) view.findViewById(R.id.userData_emailAddress)).getText()
                            .toString();

                    // The data is submitted only when all three fields are non-blank; a blank
                    // field still leads on to the landing step.
                    if (!(Strings.isNullOrWhiteSpace(firstName) || Strings.isNullOrWhiteSpace(lastName) ||
                            Strings.isNullOrWhiteSpace(emailAddress)))
                    {
                        Log.d(TAG, "Submitting info: " + firstName + " " + lastName
                                + ", " + emailAddress);

                        UserData userData = new UserData(firstName, lastName, emailAddress);
                        // The submission runs in the background while goToLandingActivity is
                        // called right away, without waiting for its result.
                        new SubmitUserDataTask(SplashActivity.this, getPluginService(), getPrefs())
                                .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, userData);
                    }
                    goToLandingActivity();
                }
            });

            builder.show();
        }
        else
        {
            goToLandingActivity();
        }
    }

    /**
     * Reached from the manifest task. A true skipped flag or missing settings go straight to the
     * landing step, OPTIONAL shows the prompt, and any other setting value also goes straight on.
     */
    protected void handlePromptUserSetting()
    {
        boolean userDataSkipped = getPrefs().getUserDataSkipped();

        // get mobile app settings
        MobileAppSettings mobileAppSettings = getMobileAppSettingsProcessor().getMobileAppSettings();

        // Only prompt when the settings make the prompt optional; otherwise skip it
        if (userDataSkipped == false && mobileAppSettings != null && mobileAppSettings.getUserDataPromptSetting() != null)
        {
            UserDataPromptSetting setting = mobileAppSettings.getUserDataPromptSetting();
            if (setting == UserDataPromptSetting.OPTIONAL)
            {
                promptForUserData();
            }
            else
            {
                goToLandingActivity();
            }
        }
        else
        {
            goToLandingActivity();
        }
    }

    /**
     * Every branch of the prompt step ends here, so this is the single place that leaves the
     * splash screen or blocks startup.
     */
    private void goToLandingActivity()
    {
        // Unless explicitly turned off, halt startup when there are no installed plugins.
        if (shouldHaltExecutionOnNoPluinData() && !getDbHelper().hasPluginList())
        {
            cancelStartupAndNotify("No plugins in db");
        }
        else
        {
            startLandingActivity();
        }
    }

    protected void fetchManifest()
    {
        // The anonymous subclass routes the task's result into the onManifestExecuted hook and, if
        // that returns true, into the prompt step.
        ManifestTask manifestTask = new ManifestTask(this, getPrefs(), getPluginService())
        {
            @Override
            protected void onPostExecute(RestMethodResult<Manifest> result)
            {
                boolean shouldContinue = onManifestExecuted(result);

                if (shouldContinue)
                {
                    handlePromptUserSetting();
                }
                else
                {
                    Log.d(TAG, "Not continuing");
                }
            }
        };

        // The task object is built even after cancellation, but it is stored and executed only
        // while startup is not cancelled.
        if (!isStartupCancelled())
        {
            // Stored before execute so that onDestroy can always reach a running task.
            setManifestTask(manifestTask);
            manifestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void startLandingActivity()
    {
        Intent intent = new Intent(this, LandingActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from the landing screen
        // does not return here.
        finish();
    }

    /**
     * Not called from onCreate here; subclasses call it. With no token stored, the GCM task runs
     * first and, on success, calls back into this method, which then takes the registration
     * branch.
     */
    protected void registerAPIDWithCMS()
    {
        // Registers the stored GCM token with the CMS, requesting a token from GCM first if none is stored.

        String apid = getPrefs().getGcmNotificationsToken();

        if (TextUtils.isEmpty(apid))
        {
            Log.d(TAG, "APID is null. Registering with GCM.");
            new GCMRegistrationTask(this).execute();
        }
        else
        {
            Log.d(TAG, String.format("Registering APID %s", apid));
            DeviceInfo deviceInfo = getAnalytics().populateDeviceInfo();
            deviceInfo.setApid(apid);

            if (deviceInfo.getApid() != null)
            {
                // Uses the application context, so the background registration holds no reference
                // to this activity.
                new RegisterDeviceTask(this.getApplicationContext(), null, getPrefs()).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, deviceInfo);
            }
        }
    }

    protected void setUsername(String username)
    {
        getPrefs().setUsername(username);
    }

    private PluginWebService getPluginService()
    {
        return pluginService;
    }

    private SharedPreferencesUtil getPrefs()
    {
        return prefs;
    }

    private CreditUnionDbHelper getDbHelper()
    {
        return dbHelper;
    }

    private ManifestTask getManifestTask()
    {
        return manifestTask;
    }

    private void setManifestTask(ManifestTask manifestTask)
    {
        this.manifestTask = manifestTask;
    }

    private boolean isStartupCancelled()
    {
        return startupCancelled;
    }

    private void setStartupCancelled(boolean startupCancelled)
    {
        this.startupCancelled = startupCancelled;
    }

    protected Analytics getAnalytics()
    {
        return analytics;
    }

    public MobileAppSettingsProcessor getMobileAppSettingsProcessor()
    {
        return mobileAppSettingsProcessor;
    }

    /**
     * A non-static inner class, so onPostExecute can use the enclosing activity's prefs and call
     * registerAPIDWithCMS.
     */
    private class GCMRegistrationTask extends android.os.AsyncTask<Void, Void, String>
    {
        private static final String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
        private Context mContext;

        private GoogleCloudMessaging gcm;

        public GCMRegistrationTask(Context ctx)
        {
            mContext = ctx;

        }

        @Override
        protected String doInBackground(Void... params)
        {
            // Starts empty, so an IOException from register yields an empty string rather than
            // null.
            String msg = "";
            try
            {
                if (gcm == null)
                {
                    gcm = GoogleCloudMessaging.getInstance(mContext);
                }

                // Blocking network call, run off the main thread inside doInBackground.
                msg = gcm.register(PROJECT_NUMBER);

            }
            catch (IOException e)
            {

            }
            return msg;

        }

        @Override
        protected void onPostExecute(String msg)
        {
            super.onPostExecute(msg);
            // An empty token is stored too, and the next registerAPIDWithCMS call treats it as
            // absent and asks GCM again.
            getPrefs().storeGcmNotificationsToken(msg);
            // Only continue with a token, otherwise a failed GCM registration would start another one endlessly
            if (!TextUtils.isEmpty(msg))
            {
                registerAPIDWithCMS();
            }
        }
    }
}
