package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obtebex.cuae.async.SubmitUserDataTask;
import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.template.ui.SplashActivity;
import com.obtebex.cuae.ui.LandingActivity;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.webservice.PluginWebService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import roboguice.RoboGuice;

public class UserDataPromptTest extends AppTest
{
    private SplashActivity splash;

    /** Starts the app; returns the prompt it shows, or null when it goes straight to the landing screen. */
    private AlertDialog start() throws InterruptedException
    {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before);
        return splash.isFinishing() ? null : ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answer(AlertDialog prompt, int button, String first, String last, String email)
            throws InterruptedException
    {
        ((EditText) prompt.findViewById(R.id.userData_firstName)).setText(first);
        ((EditText) prompt.findViewById(R.id.userData_lastName)).setText(last);
        ((EditText) prompt.findViewById(R.id.userData_emailAddress)).setText(email);
        prompt.getButton(button).performClick();
        assertLanded();
    }

    private void assertLanded() throws InterruptedException
    {
        waitFor(splash::isFinishing);
        assertEquals(LandingActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitSendsTheDataWithTheUaidAndStoresItSoNoPromptComesAgain() throws Exception
    {
        AlertDialog prompt = start();
        assertEquals(app.getString(R.string.about_yourself), shadowOf(prompt).getTitle());
        waitFor(() -> prefs().getUaid() != null);

        answer(prompt, DialogInterface.BUTTON_POSITIVE, "Ann", "Lee", "ann@example.com");
        waitFor(() -> prefs().getUserData() != null);
        JSONObject sent = cms.getUserData().get(0);
        assertEquals("Ann", sent.getString("first_name"));
        assertEquals("ann@example.com", sent.getString("email_address"));
        assertEquals(prefs().getUaid(), sent.getString("uaid"));
        assertEquals("Lee", prefs().getUserData().getLastName());

        assertNull(start());
    }

    @Test
    public void skipStoresTheFlagSoNoPromptComesAgain() throws Exception
    {
        answer(start(), DialogInterface.BUTTON_NEGATIVE, "", "", "");
        assertTrue(prefs().getUserDataSkipped());
        assertNull(start());
    }

    @Test
    public void aBlankFieldSendsNothingAndThePromptComesAgain() throws Exception
    {
        answer(start(), DialogInterface.BUTTON_POSITIVE, "Ann", " ", "ann@example.com");
        assertFalse(prefs().getUserDataSkipped());
        assertNotNull(start());
        assertTrue(cms.getLog().stream().noneMatch(line -> line.contains("/user_data")));
    }

    @Test
    public void backOnThePromptGoesOnToTheLandingScreenAndThePromptComesAgain() throws Exception
    {
        start().onBackPressed();
        assertLanded();
        assertFalse(prefs().getUserDataSkipped());
        assertNotNull(start());
    }

    @Test
    public void dataTheCmsRefusesIsNotStored() throws Exception
    {
        SubmitUserDataTask task = new SubmitUserDataTask(app,
                RoboGuice.getInjector(app).getInstance(PluginWebService.class), prefs());
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new UserData("Ann", "", "ann@example.com"));
        assertEquals(400, task.get().getStatusCode());
        assertNull(prefs().getUserData());
    }
}
