/*
 * Exercises the list wrappers built from JSON arrays, JSON strings and cursors, without starting
 * the CMS server. It covers device filtering by display_on for plugins and categories, the
 * calculators added to the ones the CMS sends, and newest-first message sorting. It also covers
 * filtering transactions by status and round trips through JSON and Parcel. The JSON uses unquoted
 * keys and single quotes, which org.json's lenient parser accepts. Each test builds its list and
 * checks the outcome directly.
 */
package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.MatrixCursor;
import android.os.Parcel;

import com.obtebex.cuae.model.Calculator;
import com.obtebex.cuae.model.PluginDetail;
import com.obtebex.cuae.model.cachet.TransactionStatus;
import com.obtebex.cuae.model.cachet.list.AccountList;
import com.obtebex.cuae.model.cachet.list.TransactionList;
import com.obtebex.cuae.model.comparator.CalculatorPrioirityComparator;
import com.obtebex.cuae.model.helper.CalculatorHelper;
import com.obtebex.cuae.model.list.AdvertisementList;
import com.obtebex.cuae.model.list.CalculatorList;
import com.obtebex.cuae.model.list.CategoryList;
import com.obtebex.cuae.model.list.LinkList;
import com.obtebex.cuae.model.list.MessageList;
import com.obtebex.cuae.model.list.PluginList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest
{
    /**
     * One plugin for each display_on value, so the device filter keeps "both" plus exactly one
     * other.
     */
    private static final String PLUGINS = "[{id: 1, name: 'Accounts', display_on: 'both'}, "
            + "{id: 2, name: 'Branches', display_on: 'mobile'}, {id: 3, name: 'Rates', display_on: 'tablet'}]";

    /**
     * Reduces plugins to their names, so whole lists can be compared in order with one
     * assertEquals.
     */
    private static List<String> names(List<? extends PluginDetail> plugins)
    {
        List<String> names = new ArrayList<String>();
        for (PluginDetail plugin : plugins)
        {
            names.add(plugin.getName());
        }
        return names;
    }

    @Test
    public void pluginListKeepsBothAndThisDevicesPlugins() throws JSONException
    {
        // The boolean selects the device: false keeps Accounts (both) and Branches (mobile), and
        // true keeps Accounts and Rates (tablet); order follows the JSON.
        assertEquals(List.of("Accounts", "Branches"), names(new PluginList(new JSONArray(PLUGINS), false).getList()));
        assertEquals(List.of("Accounts", "Rates"), names(new PluginList(new JSONArray(PLUGINS), true).getList()));
    }

    @Test
    public void categoryListDropsCategoriesWithNoPluginsForThisDevice() throws JSONException
    {
        String json = "[{id: 1, name: 'Banking', plugins: " + PLUGINS + "}, "
                + "{id: 2, name: 'Tablet only', plugins: [{id: 3, name: 'Rates', display_on: 'tablet'}]}]";
        // Category 2 has only a tablet plugin, so with false it is dropped, giving 1; with true
        // both categories keep a plugin, giving 2.
        assertEquals(1, new CategoryList(json, false).getList().size());
        assertEquals(2, new CategoryList(json, true).getList().size());
    }

    @Test
    public void calculatorListAddsTheBuiltInCalculatorsSortedByPriority() throws JSONException
    {
        // The JSON holds only two calculators, with priorities 12 and 1.
        CalculatorList list = new CalculatorList("[{name: 'mortgage_payment', priority: 12}, "
                + "{name: 'auto_loan', priority: 1}]");
        List<Calculator> calculators = list.getList();
        // Sorting is done by the test; the list is not assumed to come back ordered.
        Collections.sort(calculators, new CalculatorPrioirityComparator());

        Context context = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<String>();
        for (Calculator calculator : calculators)
        {
            names.add(CalculatorHelper.getLocalizedName(calculator, context));
        }
        // After sorting, the list holds two calculators the JSON lacked, and they fall between
        // auto_loan and mortgage_payment.
        assertEquals(List.of("Auto Loan Calculator", "Tip Calculator", "Calculator", "Mortgage Payment Calculator"),
                names);

        Calculator unknown = new Calculator();
        unknown.setName("savings_goal");
        // A calculator name with no localized entry gives an empty string, not null.
        assertEquals("", CalculatorHelper.getLocalizedName(unknown, context));
    }

    @Test
    public void messageListSortsNewestFirst() throws JSONException
    {
        // The three appear_at values use different formats: UTC with Z, milliseconds with a -05:00
        // offset, and a bare date. Sorting has to parse all three.
        MessageList list = new MessageList("[{id: 1, name: 'old', appear_at: '2014-01-02T10:00:00Z'}, "
                + "{id: 2, name: 'new', appear_at: '2014-03-01T08:30:00.000-05:00'}, "
                + "{id: 3, name: 'middle', appear_at: '2014-02-01'}]");
        list.sortByAppearAt();
        // Newest first: 1 March (13:30 UTC), then 1 February, then 2 January.
        assertEquals("new", list.getList().get(0).getName());
        assertEquals("middle", list.getList().get(1).getName());
        assertEquals("old", list.getList().get(2).getName());
    }

    @Test
    public void transactionSubListKeepsTheMatchingStatusInOrder() throws JSONException
    {
        TransactionList list = new TransactionList("[{id: 1, name: 'a', summary_status: 'posted'}, "
                + "{id: 2, name: 'b', summary_status: 'pending'}, {id: 3, name: 'c', summary_status: 'posted'}, "
                + "{id: 4, name: 'd', summary_status: 'unknown'}]");
        // Items a and c are 'posted'; b is 'pending' and d has a status matching neither filter.
        TransactionList posted = list.getSubList(TransactionStatus.POSTED);
        assertEquals(2, posted.getList().size());
        // The sublist holds the same objects as the source list, in source order: c is at index 2
        // in the full list and at index 1 in the sublist.
        assertSame(list.getList().get(2), posted.getList().get(1));
        assertEquals(1, list.getSubList(TransactionStatus.PENDING).getList().size());

        // The Parcel copy keeps the raw status string of each item in place, here the 'pending'
        // one at index 1.
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TransactionList copy = TransactionList.CREATOR.createFromParcel(parcel);
        assertEquals("pending", copy.getList().get(1).getSummaryStatus());
    }

    @Test
    public void accountListGoesToJsonAndThroughAParcel() throws JSONException
    {
        String json = "[{\"id\":1,\"name\":\"Checking\"},{\"id\":2,\"name\":\"Savings\"}]";
        AccountList list = new AccountList(json);
        // The keys are quoted and written in order so that the text getJSONArray produces can be
        // compared with the input as strings.
        assertEquals(new JSONArray(json).toString(), list.getJSONArray().toString());

        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AccountList copy = AccountList.CREATOR.createFromParcel(parcel);
        assertEquals(list.getJSONArray().toString(), copy.getJSONArray().toString());
    }

    @Test
    public void advertisementListReadsEveryRowOfTheCursor()
    {
        // A MatrixCursor starts before its first row; the list constructor still reads both rows,
        // in order.
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "name"});
        cursor.addRow(new Object[] {1, "Car loans"});
        cursor.addRow(new Object[] {2, "Home loans"});
        AdvertisementList list = new AdvertisementList(cursor);
        assertEquals(2, list.getList().size());
        assertEquals("Home loans", list.getList().get(1).getName());
    }

    @Test
    public void otherListsParseTheirElements() throws JSONException
    {
        assertEquals("Rates", new LinkList("[{id: 9, name: 'Rates'}]").getList().get(0).getName());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void listsAreNotStoredAsRows() throws JSONException
    {
        // Lists refuse toContentValues with UnsupportedOperationException; only their elements are
        // written as rows.
        new LinkList("[]").toContentValues();
    }
}
