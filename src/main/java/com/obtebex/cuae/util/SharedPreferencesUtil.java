/*
 * Reads and writes the app's persisted settings in one injected SharedPreferences instance,
 * through typed getters and setters for individual keys. Most keys share the package prefix, but
 * the push token, device id and version number keys do not. Getters fall back to a default when a
 * key is absent: mostly false or null, -1 for the manifest version, and null for a zero logout
 * timer. Some setters use apply, which updates memory at once and writes to disk in the
 * background. Others use commit, which writes before returning, and its boolean result is ignored
 * everywhere here.
 */
package com.obtebex.cuae.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.UserDataPromptSetting;

/**
 * Guice creates one instance per injector, so every class that injects it shares the same
 * preferences object.
 */
@Singleton
public class SharedPreferencesUtil {

    private static final String TAG = SharedPreferencesUtil.class.getSimpleName();

    public static final String PREFERENCE_PREFIX = "com.obtebex.cuae.";

    public static final String USER_DATA = PREFERENCE_PREFIX + "user_data";
    public static final String USER_DATA_PROMPT = PREFERENCE_PREFIX + "prompt_for_user_data";
    public static final String USERNAME = PREFERENCE_PREFIX + "username";
    public static final String RDC_DEPOSIT_EULA_ACCEPTED = PREFERENCE_PREFIX + "rdc_deposit_eula_accepted";
    private static final String DEVICE_REGISTERED = PREFERENCE_PREFIX + "device_registered";
    public static final String RDC_DEPOSIT_SURCHARGE_ACCEPTED = PREFERENCE_PREFIX + "rdc_deposit_surcharge_accepted";
    /**
     * Separates the three user-data fields in the single stored string. A field that contains this
     * character makes getUserData return null.
     */
    public static final String USER_DATA_DELIMITER = ",";
    private static final String USER_DATA_SKIPPED = PREFERENCE_PREFIX + "user_data_skipped";
    private static final String DONT_SHOW_LEAVING_APP_MESSAGE = PREFERENCE_PREFIX + "dont_show_leaving_app_message";
    private static final String MANIFEST_VERSION = PREFERENCE_PREFIX + "current_manifest_version";
    private static final String MOBILE_BANKING_LOGOUT_TIMER = PREFERENCE_PREFIX + "mobile_banking_logout_timer";

    private static final String RDC_NOTIFICATIONS_TOKEN = PREFERENCE_PREFIX + "rdc_notifications_token";

    /**
     * Unlike the keys above, these three are stored without PREFERENCE_PREFIX.
     */
    private static final String GCM_NOTIFICATIONS_TOKEN = "push_token";
    private static final String DEVICE_TOKEN = "device_id";
    private static final String APP_VERSION_NUMBER = "version_number";

    @Inject
    private SharedPreferences sharedPreferences;

    public void clearPreferences() {
        // Removes every key in the injected preferences, not only the prefixed ones, so the stored
        // tokens and user data are cleared too.
        getSharedPreferences().edit().clear().apply();
    }

    public void removePreference(String preference) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(preference);
        editor.apply();
    }

    public boolean getDepositEulaAccepted() {
        return getSharedPreferences().getBoolean(SharedPreferencesUtil.RDC_DEPOSIT_EULA_ACCEPTED, false);
    }

    public void setDepositEulaAccepted(boolean eulaAccepted) {
        Log.d(TAG, "Setting deposit eula status to " + (eulaAccepted ? "" : "not ") + "accepted.");
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SharedPreferencesUtil.RDC_DEPOSIT_EULA_ACCEPTED, eulaAccepted);
        editor.apply();
    }

    public boolean getDepositSurchargeAccepted() {
        return getSharedPreferences().getBoolean(SharedPreferencesUtil.RDC_DEPOSIT_SURCHARGE_ACCEPTED, false);
    }

    public void setDepositSurchargeAccepted(boolean surchargeAccepted) {
        Log.d(TAG, "Setting deposit surcharge status to " + (surchargeAccepted ? "" : "not ") + "accepted.");
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SharedPreferencesUtil.RDC_DEPOSIT_SURCHARGE_ACCEPTED, surchargeAccepted);
        editor.apply();
    }

    public boolean isDeviceRegistered() {
        return getSharedPreferences().getBoolean(SharedPreferencesUtil.DEVICE_REGISTERED, false);
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        Log.d(TAG, "Setting device registered to " + (deviceRegistered ? "" : "not ") + "registered.");
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SharedPreferencesUtil.DEVICE_REGISTERED, deviceRegistered);
        editor.commit();
    }

    public Integer getCurrentManifestVersion() {
        // -1 means no version has been stored yet.
        return getSharedPreferences().getInt(MANIFEST_VERSION, -1);
    }

    public void setCurrentManifestVersion(Integer version) {
        Log.d(TAG, "Setting current manifest version to " + version);

        // The Integer is unboxed for putInt, so a null version throws NullPointerException before
        // anything is written.
        getSharedPreferences().edit().putInt(MANIFEST_VERSION, version).apply();
    }

    public String getUsername() {
        return getSharedPreferences().getString(SharedPreferencesUtil.USERNAME, null);
    }

    public void setUsername(String username) {
        Log.d(TAG, "Setting username to " + username);

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SharedPreferencesUtil.USERNAME, username);
        editor.commit();
    }

    public UserDataPromptSetting getUserDataPromptSetting() {
        String rawSetting = getSharedPreferences().getString(SharedPreferencesUtil.USER_DATA_PROMPT, null);

        // A missing setting reaches fromString as null.
        return UserDataPromptSetting.fromString(rawSetting);
    }

    public void setUserDataPromptSetting(UserDataPromptSetting userDataPromptSetting) {
        // A null setting fails here on toString before the editor is opened.
        Log.d(TAG, "Setting promptForUserData to: " + userDataPromptSetting.toString());

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SharedPreferencesUtil.USER_DATA_PROMPT, userDataPromptSetting.toString());
        editor.commit();
    }

    /**
     * Returns the User data saved, if available.
     *
     * @return UserData  the user data. Can be null.
     */
    public UserData getUserData() {
        UserData userData = null;

        String compactUserData = getSharedPreferences().getString(SharedPreferencesUtil.USER_DATA, null);

        if (compactUserData != null) {
            String[] bits = compactUserData.split(SharedPreferencesUtil.USER_DATA_DELIMITER);

            if (bits.length == 3) {
                userData = new UserData(bits[0], bits[1], bits[2]);
            } else {
                Log.d(TAG, "Not enough data contained in: \"" + compactUserData + "\"");
            }
        } else {
            Log.d(TAG, "No saved user data to retrieve");
        }

        return userData;
    }

    public void setUserData(UserData userData) throws IllegalStateException {
        // Rejects null before an editor is opened, so nothing is written.
        if (userData == null) {
            throw new IllegalStateException("UserData is null");
        }

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Stored as a single delimited string: first name, last name, e-mail address
        String compactUserData = userData.getFirstName() + SharedPreferencesUtil.USER_DATA_DELIMITER
                                 + userData.getLastName() + SharedPreferencesUtil.USER_DATA_DELIMITER
                                 + userData.getEmailAddress();

        // The concatenation above writes a null field as the text "null", and getUserData reads it
        // back as that text.
        editor.putString(SharedPreferencesUtil.USER_DATA, compactUserData);

        editor.commit();
    }

    public boolean getUserDataSkipped() {
        return getSharedPreferences().getBoolean(SharedPreferencesUtil.USER_DATA_SKIPPED, false);
    }

    public void setUserDataSkipped(boolean userDataSkipped) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SharedPreferencesUtil.USER_DATA_SKIPPED, userDataSkipped);
        editor.commit();
    }

    public boolean getShowLeavingAppDialog() {
        // Returns the value stored under this key unchanged, or true when nothing is stored. The
        // setter below writes its argument to the same key unchanged.
        return getSharedPreferences().getBoolean(SharedPreferencesUtil.DONT_SHOW_LEAVING_APP_MESSAGE, true);
    }

    public void setShowLeavingAppDialog(boolean showLeavingAppDialog) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SharedPreferencesUtil.DONT_SHOW_LEAVING_APP_MESSAGE, showLeavingAppDialog);
        editor.commit();
    }

    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Holds the notifications token that the RDC settings requests send. Passing null removes the
     * key, as putString with null does.
     */
    public void storeNotificationsToken(String token) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(RDC_NOTIFICATIONS_TOKEN, token);
        editor.commit();
    }

    public String getNotificationsToken() {
        return getSharedPreferences().getString(RDC_NOTIFICATIONS_TOKEN, null);
    }

    public Long readMobileBankingTimer() {
        // Zero means no timer, so a missing key and a stored 0 both return null.
        long logoutTimer = getSharedPreferences().getLong(MOBILE_BANKING_LOGOUT_TIMER, 0);
        return logoutTimer == 0 ? null : logoutTimer;
    }

    public String getGcmNotificationsToken() {
        // The push token that the RDC notifications screen compares with the server's registered
        // device id.
        return getSharedPreferences().getString(GCM_NOTIFICATIONS_TOKEN, null);

    }

    public void storeGcmNotificationsToken(String token) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(GCM_NOTIFICATIONS_TOKEN, token);
        editor.commit();
    }

    public String getUaid() {
        return getSharedPreferences().getString(DEVICE_TOKEN, null);

    }

    public void storeUaid(String deviceToken) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DEVICE_TOKEN, deviceToken);
        editor.commit();
    }

    public String getAppVersionNumber() {
        return getSharedPreferences().getString(APP_VERSION_NUMBER, null);

    }

    public void storeAppVersionNumber(String versionNumber) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(APP_VERSION_NUMBER, versionNumber);
        editor.apply();
    }

    /**
     * Stores the value as given. readMobileBankingTimer reads a stored 0 back as null.
     */
    public void startMobileBankingTimer(long milliseconds) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(MOBILE_BANKING_LOGOUT_TIMER, milliseconds);
        editor.commit();
    }

}
