/*
 * Checks that the model classes keep their data across the app's conversions. Each model is parsed
 * from JSON, written to ContentValues, read back through a cursor shaped like a stored row, and
 * copied through a Parcel. row() and parcel() are the two helpers most tests chain, so a field
 * lost at any step shows up in the final asserts. Further tests cover how Special picks an image
 * for device and orientation, how TimeGroup passes its id to its hours, and the defaults and nulls
 * of several small models.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView.ScaleType;

import com.obtebex.cuae.model.RatesGroup;
import com.obtebex.cuae.model.SecurityRequestResponse;
import com.obtebex.cuae.model.SharedNetwork;
import com.obtebex.cuae.model.SnoopWallSettings;
import com.obtebex.cuae.model.Special;
import com.obtebex.cuae.model.TermsOfUse;
import com.obtebex.cuae.model.Theme;
import com.obtebex.cuae.model.TimeGroup;
import com.obtebex.cuae.model.Website;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JSON -> model -> database row -> Parcel and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelConversionTest
{
    /** A one-row cursor holding the values, as a query of the stored row gives. */
    static Cursor row(ContentValues values)
    {
        // Columns follow the key set, and each value is fetched by the same key, so values line up
        // with their columns whatever order the keys come in.
        String[] columns = values.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++)
        {
            row[i] = values.get(columns[i]);
        }
        cursor.addRow(row);
        // The cursor is left on its single row, so model constructors can read it straight away
        // without moving it.
        cursor.moveToFirst();
        return cursor;
    }

    static <T extends Parcelable> T parcel(T source, Parcelable.Creator<T> creator)
    {
        Parcel parcel = Parcel.obtain();
        source.writeToParcel(parcel, 0);
        // Rewinding to 0 is required before reading; otherwise the creator would start reading
        // past the data just written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is complete by now, so the Parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }

    @Test
    public void websiteKeepsItsFieldsThroughRowAndParcel() throws JSONException
    {
        Website website = new Website(new JSONObject("{id: 3, name: 'Home', url: 'https://cu.example', "
                + "icon_url: 'https://cu.example/i.png', show_browser_toolbar: true, display_on: 'both', "
                + "attempt_to_scale: true}"));
        // JSON, then row, then cursor, then Parcel: all four steps lie between the source values
        // and the asserts.
        Website copy = parcel(new Website(row(website.toContentValues())), Website.CREATOR);

        assertEquals(Integer.valueOf(3), copy.getId());
        assertEquals("Home", copy.getName());
        assertEquals("https://cu.example", copy.getUrl());
        assertEquals("https://cu.example/i.png", copy.getIconUrl());
        // show_browser_toolbar is the key read by shouldShowNavigation.
        assertTrue(copy.shouldShowNavigation());
        assertEquals("both", copy.getDisplayOn());
        assertTrue(copy.shouldAttemptScale());
        // Optional and absent in the JSON.
        assertFalse(copy.isExternalBrowser());
    }

    /**
     * All twelve colours differ, so two columns swapped during the row round trip would change the
     * values and fail the comparison.
     */
    static final String THEME_JSON = "{id: 1, toolbar: '#111111', background: '#222222', "
            + "slide_out_section_header: '#333333', slide_out_section_text: '#444444', "
            + "slide_out_menu_item_text: '#555555', slide_out_separator: '#666666', text_primary: '#777777', "
            + "text_secondary: '#888888', text_alternative: '#999999', table_separator: '#AAAAAA', "
            + "table_cell_background: '#BBBBBB', button: '#CCCCCC'}";

    @Test
    public void themeKeepsEveryColourThroughItsRow() throws JSONException
    {
        Theme copy = new Theme(row(new Theme(new JSONObject(THEME_JSON)).toContentValues()));
        // Comparing the full ContentValues checks every colour column at once; the two getters
        // then check that names map to the right keys.
        assertEquals(new Theme(new JSONObject(THEME_JSON)).toContentValues(), copy.toContentValues());
        assertEquals("#BBBBBB", copy.getTableCellBackground());
        assertEquals("#888888", copy.getSecondaryText());
    }

    @Test(expected = JSONException.class)
    public void themeNeedsEveryKey() throws JSONException
    {
        JSONObject json = new JSONObject(THEME_JSON);
        // Every key is required: removing any one of them, here button, makes the constructor
        // throw JSONException.
        json.remove("button");
        new Theme(json);
    }

    @Test
    public void timeGroupHandsItsIdToItsHoursAndSurvivesAParcel() throws JSONException
    {
        TimeGroup group = new TimeGroup(new JSONObject(
                "{id: 5, name: 'Lobby', hours: [{id: 1, name: 'Mon 9-5'}, {id: 2, name: 'Sat 9-12'}]}"));
        // The hours take the group's id 5 at parse time; they carry no id of their own in the
        // JSON.
        assertEquals(5, group.getHoursList().getList().get(1).getTimeGroupId());
        assertEquals("Lobby", group.getHoursList().getCategoryName());
        // A group from JSON has no location yet, and still goes through a Parcel.
        assertNull(parcel(group, TimeGroup.CREATOR).getLocationId());
        group.setLocationId(2);

        TimeGroup copy = parcel(group, TimeGroup.CREATOR);
        // Once a location id is set, the Parcel copy equals the original and has the same hash
        // code.
        assertEquals(group, copy);
        assertEquals(group.hashCode(), copy.hashCode());

        // updateTimeGroupId changes the group's id and its hours' ids, so the copy no longer
        // equals the original and its first hour reports 6.
        copy.updateTimeGroupId(6);
        assertNotEquals(group, copy);
        assertEquals(6, copy.getHoursList().getList().get(0).getTimeGroupId());

        // The row holds the group alone, under aliased columns.
        TimeGroup fromRow = new TimeGroup(row(group.toContentValues()));
        assertEquals(Integer.valueOf(2), fromRow.getLocationId());
        assertEquals("Lobby", fromRow.getName());
        // Hours are not written to the group's row, so a group read back from a row has a null
        // hours list.
        assertNull(fromRow.getHoursList());
    }

    @Test
    public void ratesGroupKeepsColumnsAndRowsThroughAParcel() throws JSONException
    {
        RatesGroup group = new RatesGroup(new JSONObject("{name: 'Savings', disclaimer_prompt: 'Terms', "
                + "disclaimer_text: 'Rates may change.', columns: [{id: 1, name: 'Term'}, {id: 2, name: 'APY'}], "
                + "rate_rows: [{id: 7, name: '12 months'}]}"));
        RatesGroup copy = parcel(group, RatesGroup.CREATOR);

        assertEquals("Savings", copy.getName());
        assertEquals("Rates may change.", copy.getDisclaimerText());
        assertEquals("APY", copy.getColumns().getList().get(1).getName());
        assertEquals("12 months", copy.getRows().getList().get(0).getName());

        ContentValues values = group.toContentValues();
        // _id is added by hand, as a database would assign it on insert; getLocalId reads it back
        // as 9.
        values.put("_id", 9);
        RatesGroup fromRow = new RatesGroup(row(values));
        assertEquals(Integer.valueOf(9), fromRow.getLocalId());
        assertEquals("Terms", fromRow.getDisclaimerPrompt());
    }

    /**
     * Each of the four image URLs has a distinct value, so every pick can be told apart.
     */
    private static final String SPECIAL_JSON = "{id: 4, name: 'Auto loans', url: 'https://cu.example/auto', "
            + "display_seconds: 8, scaling_mode: 'stretch', image_urls: {mobile_portrait: 'mp', "
            + "mobile_landscape: 'ml', tablet_portrait: 'tp', tablet_landscape: 'tl'}}";

    @Test
    public void specialKeepsItsImageUrlsAndScaleThroughRowAndParcel() throws JSONException
    {
        Special special = new Special(new JSONObject(SPECIAL_JSON));
        Special copy = parcel(new Special(row(special.toContentValues())), Special.CREATOR);

        assertEquals(Integer.valueOf(4), copy.getCmsId());
        assertEquals(Integer.valueOf(8), copy.getDisplayInSeconds());
        // 'stretch' maps to FIT_XY; an unrecognized mode such as 'zoom' gives FIT_CENTER.
        assertEquals(ScaleType.FIT_XY, copy.getScaleType());
        assertEquals("tl", copy.getImageUrls().getTabletLandscapeUrl());
        assertEquals("mp", copy.getImageUrls().getMobilePortraitUrl());

        JSONObject unknownMode = new JSONObject(SPECIAL_JSON).put("scaling_mode", "zoom");
        assertEquals(ScaleType.FIT_CENTER, new Special(unknownMode).getScaleType());
    }

    @Test
    public void specialPicksTheImageForOrientationAndDevice() throws JSONException
    {
        Special special = new Special(new JSONObject(SPECIAL_JSON));
        Context context = RuntimeEnvironment.getApplication();

        // Without sw600dp the configuration counts as mobile, with it as tablet; port and land
        // select the orientation.
        RuntimeEnvironment.setQualifiers("port");
        assertEquals("mp", special.getImageUrl(context));
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("ml", special.getImageUrl(context));
        RuntimeEnvironment.setQualifiers("sw600dp-port");
        assertEquals("tp", special.getImageUrl(context));
        RuntimeEnvironment.setQualifiers("sw600dp-land");
        assertEquals("tl", special.getImageUrl(context));
        assertTrue(special.hasImageUrls(context));

        JSONObject noTabletImage = new JSONObject(SPECIAL_JSON);
        noTabletImage.getJSONObject("image_urls").put("tablet_portrait", "");
        // The context is still sw600dp-land here, yet an empty tablet_portrait URL makes
        // hasImageUrls false, so it checks more than the current orientation's URL.
        assertFalse(new Special(noTabletImage).hasImageUrls(context));
    }

    @Test
    public void smallModelsMoveBetweenJsonAndRows() throws JSONException
    {
        SharedNetwork network = new SharedNetwork(new JSONObject("{id: 2, name: 'Social', url: 'https://s.example'}"));
        // A missing icon_url becomes an empty string, not null.
        assertEquals("", network.getIconUrl());
        assertEquals(network, new SharedNetwork(row(network.toContentValues())));
        // equals compares fields: a different url makes the networks unequal, and null or a String
        // never equals a network.
        assertNotEquals(network, new SharedNetwork(2, "Social", "https://other.example", ""));
        assertNotEquals(network, null);
        assertNotEquals(network, "Social");

        SnoopWallSettings snoop = new SnoopWallSettings(new JSONObject("{detect_rooted: true, "
                + "detect_accessibility_services: false, kill_background_processes: true, "
                + "detect_adb_connection: false, detect_alternate_keyboards: true}"));
        SnoopWallSettings snoopCopy = new SnoopWallSettings(row(snoop.toContentValues()));
        // All five flags survive the round trip through the row.
        assertEquals(snoop.toContentValues(), snoopCopy.toContentValues());
        assertTrue(snoopCopy.getKillBackgroundEnabled());
        assertFalse(snoopCopy.getAdbEnabled());

        TermsOfUse terms = new TermsOfUse(new JSONObject("{term: 'Be nice.'}"));
        assertEquals("Be nice.", new TermsOfUse(row(terms.toContentValues())).getBody());

        SecurityRequestResponse security = new SecurityRequestResponse(new JSONObject("{message: 'Sent'}"));
        assertEquals("Sent", security.getMessage());
        // toContentValues returns null for this response: nothing of it is written as a row.
        assertNull(security.toContentValues());

        // A JSON null push_token gives a null device id, not the text "null".
        assertNull(new NotificationsSettings(new JSONObject("{push_token: null}")).getDeviceId());
        assertEquals("apid-1", new NotificationsSettings(new JSONObject("{push_token: 'apid-1'}")).getDeviceId());
    }
}
