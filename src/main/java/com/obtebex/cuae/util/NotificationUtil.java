/*
 * Posts status-bar notifications that use the app name as title, show a text and dismiss
 * themselves when tapped. One method builds its text from a success or failure string for a form
 * and derives its own id. The other shows the given alert text under a caller-chosen id and opens
 * LandingActivity when tapped. Each method returns the id it posted under.
 */
package com.obtebex.cuae.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.obtebex.cuae.R;
import com.obtebex.cuae.ui.LandingActivity;

public class NotificationUtil {

    public static int showFormSubmissionNotification(Context context, String formTitle, boolean succeeded) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        int messageResourceId = succeeded ? R.string.form_submission_succeeded : R.string.form_submission_failed;

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        // The form title is substituted into the chosen string with String.format.
        notificationBuilder.setContentText(String.format(context.getString(messageResourceId), formTitle));
        notificationBuilder.setAutoCancel(true);

        // This intent has no component or action. The pending intent that wraps it becomes the
        // notification's tap action.
        Intent intent = new Intent();

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing pending intent is
        // reused with its extras replaced instead of a new one being created.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        // The builder's hash code serves as the notification id
        int notificationId = notificationBuilder.hashCode();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notificationBuilder.getNotification());

        return notificationId;
    }

    /**
     * Posting again with the same id replaces the earlier notification instead of adding another.
     * The Integer id is unboxed for notify, so it must not be null.
     */
    public static int showLandingActivityNotification(Context context, Integer notificationId, String alertText) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(alertText);
        notificationBuilder.setAutoCancel(true);

        Intent laIntent = new Intent(context, LandingActivity.class);
        // Because of request code 0 and FLAG_UPDATE_CURRENT, every notification posted by this
        // method shares one pending intent for LandingActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, laIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notificationBuilder.getNotification());

        return notificationId;
    }

}
