/*
 * Checks the notifications that NotificationUtil posts, reading them back from Robolectric's
 * shadow NotificationManager by the id each method returns. It covers the form-submission title
 * and text for success and failure, and the auto-cancel flag. It also covers how a landing
 * notification replaces an earlier one with the same id, and which activity its tap starts.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obtebex.cuae.ui.LandingActivity;
import com.obtebex.cuae.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager manager =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void formSubmissionNotificationNamesTheFormAndCancelsItself()
    {
        // showFormSubmissionNotification returns the id it posted under, and getNotification uses
        // that id to fetch it.
        Notification succeeded = manager.getNotification(NotificationUtil.showFormSubmissionNotification(app, "Loan", true));
        assertEquals("Credit Union", shadowOf(succeeded).getContentTitle());
        // The text names the form and is worded by the success flag; the title stays the same in
        // both cases.
        assertEquals("Your form Loan was submitted.", shadowOf(succeeded).getContentText());
        // FLAG_AUTO_CANCEL makes a tap on the notification dismiss it.
        assertTrue((succeeded.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Notification failed = manager.getNotification(NotificationUtil.showFormSubmissionNotification(app, "Loan", false));
        assertEquals("Your form Loan could not be submitted.", shadowOf(failed).getContentText());
    }

    @Test
    public void landingNotificationReplacesTheOneWithItsIdAndOpensLanding() throws Exception
    {
        // The method returns the id it was given, here 42.
        assertEquals(42, NotificationUtil.showLandingActivityNotification(app, 42, "First"));
        NotificationUtil.showLandingActivityNotification(app, 42, "Deposit received");
        // A second post with id 42 replaces the first, so one notification remains, holding the
        // newer text.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(42);
        assertEquals("Deposit received", shadowOf(notification).getContentText());

        // Sending the content intent records LandingActivity as the next activity the shadow
        // application starts.
        notification.contentIntent.send();
        assertEquals(LandingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
