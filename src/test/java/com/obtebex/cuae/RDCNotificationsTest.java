/*
 * Drives RDCNotificationsFragment inside LandingActivity against the CMS server to check remote
 * deposit notification settings per user. The before-method saves the manifest's theme to the
 * database and stores a GCM token for this device. open() adds the fragment with the given
 * credentials and waits for its view and its first load. click() waits the same way after each
 * button press. The status text, toasts and the push token the server holds for the user show each
 * outcome.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.obtebex.cuae.cache.CreditUnionDbHelper;
import com.obtebex.cuae.model.Manifest;
import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.ui.LandingActivity;
import com.obtebex.cuae.ui.plugin.remotedeposit.RDCNotificationsFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

public class RDCNotificationsTest extends AppTest
{
    private LandingActivity activity;
    private View root;

    @Before
    public void storeThemeAndPushToken() throws Exception
    {
        // The theme parsed from the server's manifest goes into the database before any activity
        // is built.
        RoboGuice.getInjector(app).getInstance(CreditUnionDbHelper.class)
                .storeTheme(new Manifest(new JSONObject(cms.getManifest()), false).getTheme());
        // This is the token the server should hold for the user after Receive is pressed.
        prefs().storeGcmNotificationsToken("apid-this");
    }

    private void open(String username, String password) throws InterruptedException
    {
        activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        RDCNotificationsFragment fragment = RDCNotificationsFragment.newInstance(new UserCredentials(username, password));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // The commit runs on the main looper, so the view exists only after waitFor has idled it.
        waitFor(() -> fragment.getView() != null);
        root = fragment.getView();
        // The fragment loads the user's settings on open; settle holds the asserts until that load
        // ends.
        settle();
    }

    private void settle() throws InterruptedException
    {
        // A request counts as done once the progress bar is GONE, which orders each assert after
        // the server call.
        waitFor(() -> root.findViewById(R.id.rdc_notifications_progressBar).getVisibility() == View.GONE);
    }

    private String status()
    {
        return ((TextView) root.findViewById(R.id.rdc_notifications_statusText)).getText().toString();
    }

    private void click(int id) throws InterruptedException
    {
        root.findViewById(id).performClick();
        settle();
    }

    @Test
    public void receiveTurnsNotificationsOnForThisDeviceAndOffTurnsThemOff() throws Exception
    {
        open("ann", "secret");
        assertEquals("RDC Notifications", activity.getTitle());
        assertEquals(Color.parseColor("#F2F6FB"),
                ((ColorDrawable) root.findViewById(R.id.rdc_notifications_separator).getBackground()).getColor());
        assertEquals(app.getString(R.string.notifications_status_text_off), status());

        click(R.id.rdc_notifications_receiveButton);
        assertEquals(app.getString(R.string.notifications_status_text_this_device), status());
        // Receive stores this device's token on the server under the user.
        assertEquals("apid-this", cms.getPushToken("ann"));
        click(R.id.rdc_notifications_receiveButton);
        // Pressing Receive again while already on shows a toast and leaves the status unchanged.
        assertEquals(app.getString(R.string.notifications_already_receiving), ShadowToast.getTextOfLatestToast());

        click(R.id.rdc_notifications_offButton);
        assertEquals(app.getString(R.string.notifications_status_text_off), status());
        // Off clears the user's token on the server; pressing it a second time only toasts.
        assertNull(cms.getPushToken("ann"));
        click(R.id.rdc_notifications_offButton);
        assertEquals(app.getString(R.string.notifications_already_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badCredentialsShowTheDownloadErrorAndDisableTheButtons() throws Exception
    {
        // A blank password makes the first load fail: the download-error toast appears and both
        // buttons are disabled.
        open("ann", " ");
        assertEquals(app.getString(R.string.notifications_download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(root.findViewById(R.id.rdc_notifications_receiveButton).isEnabled());
        assertFalse(root.findViewById(R.id.rdc_notifications_offButton).isEnabled());
    }

    @Test
    public void notificationsOnForAnotherDeviceAreShownSo() throws Exception
    {
        // The server holds a token for a different apid, so the status names another device
        // instead of this one.
        cms.setPushToken("ann", "apid-other");
        open("ann", "secret");
        assertEquals(app.getString(R.string.notifications_status_text_another_device), status());
    }
}
