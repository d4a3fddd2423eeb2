/*
 * Shows whether remote-deposit push notifications are off, sent to this device or sent to another
 * device, and lets the user turn them on here or turn them off. When the view is created, the
 * fragment starts a background load of the server's notification settings. After that, the two
 * buttons send put or delete requests through tasks whose callbacks write back into this fragment.
 * The cached settings object and the loading flag are shared by the load, both click handlers and
 * onResume. The flag blocks new requests while one runs, and each successful request edits the
 * cached device id and redraws the status text.
 */
package com.obtebex.cuae.ui.plugin.remotedeposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.inject.Inject;
import com.obtebex.android.util.BundleChecker;
import com.obtebex.cuae.R;
import com.obtebex.cuae.async.RDCNotificationsDeleteTask;
import com.obtebex.cuae.async.RDCNotificationsInitTask;
import com.obtebex.cuae.async.RDCNotificationsPutTask;
import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.rest.method.RestMethodResult;
import com.obtebex.cuae.ui.view.ThemedButton;
import com.obtebex.cuae.ui.view.ThemedTextView;
import com.obtebex.cuae.util.AsyncTask;
import com.obtebex.cuae.util.SharedPreferencesUtil;
import com.obtebex.cuae.util.ThemeUtil;
import com.obtebex.cuae.webservice.PluginWebService;

public class RDCNotificationsFragment extends BaseRDCFragment {

    public static final String TAG = RDCNotificationsFragment.class.getSimpleName();

    private static final String FRAGMENT_TITLE = "RDC Notifications";

    @Inject
    private PluginWebService pluginService;
    @Inject
    private SharedPreferencesUtil prefsUtil;

    /**
     * Read from the fragment arguments in onCreateLayout and handed to each of the three settings
     * tasks, as an execute parameter for the load and as a constructor argument for put and
     * delete.
     */
    private UserCredentials userCredentials;

    /**
     * Holds whatever resource the load task returned, even after a failed load. It stays null
     * until that task finishes, and both click handlers refuse to act while it is null.
     */
    private NotificationsSettings notificationSettings;

    private ThemedTextView statusTextView;
    private ThemedTextView descriptionTextView;
    private View separator;
    private ThemedButton receiveButton;
    private ThemedButton offButton;
    private ProgressBar progressBar;

    /**
     * Set when a load, put or delete starts and cleared in its callback. onResume uses it to
     * restore the progress bar, and the click handlers drop taps while it is set.
     */
    private boolean loading = false;

    /**
     * Puts the credentials in the fragment arguments under the same key that onCreateLayout reads,
     * so they are available again whenever the framework re-creates the view.
     */
    public static RDCNotificationsFragment newInstance(UserCredentials credentials) {
        RDCNotificationsFragment frag = new RDCNotificationsFragment();

        Bundle args = new Bundle();
        args.putParcelable("rdc_user_credentials", credentials);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public String getFragmentTitle() {
        return FRAGMENT_TITLE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_rdc_notifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes keeps the cached settings and the
        // loading flag while the views are rebuilt, so a task's callback still writes into the
        // fields that the new views read.
        setRetainInstance(true);
    }

    @Override
    public View onCreateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserCredentials credentials = (UserCredentials) BundleChecker.getExtraOrThrow("rdc_user_credentials", getArguments());
        setUserCredentials(credentials);

        // The base class supplies the root view, and the controls below are looked up in it and
        // cached in fields for the rest of the class.
        View root = super.onCreateLayout(inflater, container, savedInstanceState);

        setStatusTextView((ThemedTextView) root.findViewById(R.id.rdc_notifications_statusText));
        setDescriptionTextView((ThemedTextView) root.findViewById(R.id.rdc_notifications_descriptionText));
        setSeparator(root.findViewById(R.id.rdc_notifications_separator));
        setReceiveButton((ThemedButton) root.findViewById(R.id.rdc_notifications_receiveButton));
        setOffButton((ThemedButton) root.findViewById(R.id.rdc_notifications_offButton));
        setProgressBar((ProgressBar) root.findViewById(R.id.rdc_notifications_progressBar));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The load starts before the listeners are attached, and it sets the loading flag first,
        // so any tap that arrives during the load is ignored.
        initNotifications();
        initViews();

        getReceiveButton().setOnClickListener(new ReceiveClickListener());
        getOffButton().setOnClickListener(new OffClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables both buttons, undoing displayError, and shows the progress bar only while a
        // request is still running. This runs after onViewCreated, so on first display the load
        // has already set the flag.
        getOffButton().setEnabled(true);
        getReceiveButton().setEnabled(true);
        getProgressBar().setVisibility(isLoading() ? View.VISIBLE : View.GONE);

        // Leaves the status text untouched until settings have loaded.
        updateViews();
    }

    private void initViews() {
        // The status text and the separator both take the theme's table cell background colour.
        getStatusTextView().setBackgroundColor(ThemeUtil.parseColor(getTheme().getTableCellBackground()));
        getSeparator().setBackgroundColor(ThemeUtil.parseColor(getTheme().getTableCellBackground()));
    }

    /**
     * Picks the status text by comparing the server's registered device id with the push token
     * stored on this device. For example, an id of "abc" with a local token of "xyz" shows the
     * another-device text. A null local token with any non-empty id also shows that text, because
     * equals(null) is false.
     */
    private void updateViews() {
        if (getNotificationSettings() != null) {
            String deviceId = getNotificationSettings().getDeviceId();

            if (TextUtils.isEmpty(deviceId)) {
                // No device registered, so notifications are off
                getStatusTextView().setText(R.string.notifications_status_text_off);
            } else if (!deviceId.equals(getCurrentAPID())) {
                getStatusTextView().setText(R.string.notifications_status_text_another_device);
            } else {
                getStatusTextView().setText(R.string.notifications_status_text_this_device);
            }
        }
    }

    /**
     * Called only when the initial load fails. The buttons stay disabled until onResume enables
     * them again.
     */
    private void displayError() {
        Toast.makeText(getActivity(), R.string.notifications_download_error, Toast.LENGTH_LONG).show();

        // Prevent the user from trying to make changes
        getOffButton().setEnabled(false);
        getReceiveButton().setEnabled(false);
    }

    private void initNotifications() {
        getProgressBar().setVisibility(View.VISIBLE);

        setLoading(true);

        // The callback stores the result and clears the loading flag even when the fragment has no
        // activity. It touches the progress bar and status views only while getActivity() is
        // non-null.
        RDCNotificationsInitTask task = new RDCNotificationsInitTask(getActivity(), getPluginService()) {
            @Override
            protected void onPostExecute(RestMethodResult<NotificationsSettings> result) {
                super.onPostExecute(result);

                // Stored whether or not the request succeeded. A null resource makes both handlers
                // show the download error.
                setNotificationSettings(result.getResource());
                setLoading(false);

                if (getActivity() != null) {
                    getProgressBar().setVisibility(View.GONE);

                    if (result.success()) {
                        updateViews();
                    } else {
                        displayError();
                    }
                }
            }
        };

        // The credentials are passed as the task's only execute parameter.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getUserCredentials());
    }

    private PluginWebService getPluginService() {
        return pluginService;
    }

    void setPluginService(PluginWebService pluginService) {
        this.pluginService = pluginService;
    }

    private UserCredentials getUserCredentials() {
        return userCredentials;
    }

    private void setUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    private NotificationsSettings getNotificationSettings() {
        return notificationSettings;
    }

    private void setNotificationSettings(NotificationsSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    /**
     * The push token saved on this device, or null if none has been stored. updateViews and the
     * receive handler both allow for the null case.
     */
    private String getCurrentAPID() {
        return getPrefsUtil().getGcmNotificationsToken();
    }

    private ThemedTextView getStatusTextView() {
        return statusTextView;
    }

    private void setStatusTextView(ThemedTextView statusTextView) {
        this.statusTextView = statusTextView;
    }

    protected ThemedTextView getDescriptionTextView() {
        return descriptionTextView;
    }

    private void setDescriptionTextView(ThemedTextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    private View getSeparator() {
        return separator;
    }

    private void setSeparator(View separator) {
        this.separator = separator;
    }

    private ThemedButton getReceiveButton() {
        return receiveButton;
    }

    private void setReceiveButton(ThemedButton receiveButton) {
        this.receiveButton = receiveButton;
    }

    private ThemedButton getOffButton() {
        return offButton;
    }

    private void setOffButton(ThemedButton offButton) {
        this.offButton = offButton;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private SharedPreferencesUtil getPrefsUtil() {
        return prefsUtil;
    }

    private boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Registers this device for notifications. The branches are checked in this order: missing
     * settings or a missing notifications token, then no local push token, then already registered
     * here, and otherwise the request is sent. For example, settings with device id "A" and a
     * local push token "B" reach the put request. On success the cached id becomes "B", so the
     * status switches to this device without a reload.
     */
    private class ReceiveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps made while any request is running are dropped without a message.
            if (!isLoading()) {
                final String token = getPrefsUtil().getNotificationsToken();

                if (getNotificationSettings() == null || token == null) {
                    // Settings or token unavailable, so nothing can be changed
                    Toast.makeText(getActivity(), R.string.notifications_download_error, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(getCurrentAPID())) {
                    // No push token is stored, so there is no device id to register
                    Toast.makeText(getActivity(), R.string.notifications_setting_update_failed, Toast.LENGTH_SHORT).show();
                } else if (getNotificationSettings().getDeviceId() != null
                           && getNotificationSettings().getDeviceId().equals(getCurrentAPID())) {
                    Toast.makeText(getActivity(), R.string.notifications_already_receiving, Toast.LENGTH_SHORT).show();
                } else {
                    getProgressBar().setVisibility(View.VISIBLE);
                    setLoading(true);

                    // Sends the credentials, the stored notifications token and the current push
                    // token.
                    new RDCNotificationsPutTask(getActivity(), getPluginService(), getUserCredentials(), token, getCurrentAPID()) {
                        @Override
                        protected void onPostExecute(RestMethodResult<NotificationsSettings> result) {
                            super.onPostExecute(result);

                            if (getActivity() != null) {
                                getProgressBar().setVisibility(View.GONE);
                                setLoading(false);

                                if (result.success()) {
                                    // Updates the cache locally instead of reloading, so the next
                                    // tap reaches the already-receiving branch.
                                    getNotificationSettings().setDeviceId(getCurrentAPID());
                                    updateViews();
                                } else {
                                    Toast.makeText(getActivity(), R.string.notifications_setting_update_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    /**
     * Turns notifications off. It needs only the settings and a stored notifications token, and it
     * skips the request when the cached device id is null. Unlike the put, the delete is not given
     * a push token.
     */
    private class OffClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!isLoading()) {
                final String token = getPrefsUtil().getNotificationsToken();

                if (getNotificationSettings() == null || token == null) {
                    // Settings or token unavailable, so nothing can be changed
                    Toast.makeText(getActivity(), R.string.notifications_download_error, Toast.LENGTH_SHORT).show();
                } else if (getNotificationSettings().getDeviceId() == null) {
                    // Only a null id counts as already off here, so an empty id still sends the
                    // delete.
                    Toast.makeText(getActivity(), R.string.notifications_already_off, Toast.LENGTH_SHORT).show();
                } else {
                    getProgressBar().setVisibility(View.VISIBLE);
                    setLoading(true);

                    new RDCNotificationsDeleteTask(getActivity(), getPluginService(), getUserCredentials(), token) {
                        @Override
                        protected void onPostExecute(RestMethodResult<NotificationsSettings> result) {
                            super.onPostExecute(result);

                            if (getActivity() != null) {
                                getProgressBar().setVisibility(View.GONE);
                                setLoading(false);

                                if (result.success()) {
                                    // Clearing the cached id makes updateViews show the off text
                                    // and sends the next tap to the already-off branch.
                                    getNotificationSettings().setDeviceId(null);
                                    updateViews();
                                } else {
                                    Toast.makeText(getActivity(), R.string.notifications_setting_update_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

}
