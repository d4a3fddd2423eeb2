/*
 * SQLite cache of the latest manifest's plugin list and theme, with one table for each.
 * ManifestTask writes both through the store methods, and each store replaces the whole table
 * inside a transaction. Readers rebuild PluginDetail and Theme objects from the rows. The helper
 * is a Guice singleton built on the Application, so every caller shares one open database.
 */
package com.obtebex.cuae.cache;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obtebex.cuae.model.PluginDetail;
import com.obtebex.cuae.model.Theme;
import com.obtebex.cuae.model.list.PluginList;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the plugins and the theme of the latest manifest.
 */
@Singleton
public class CreditUnionDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "credit_union.db";
    /**
     * Raising this number makes onUpgrade drop both tables and recreate them empty.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PLUGINS = "plugins";
    private static final String TABLE_THEME = "theme";

    @Inject
    public CreditUnionDbHelper(Application application)
    {
        // The null factory makes SQLite use its default cursors.
        super(application, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs once, when the database file is first created, on the first call to
        // getReadableDatabase or getWritableDatabase.
        db.execSQL("CREATE TABLE " + TABLE_PLUGINS + " (id INTEGER PRIMARY KEY, name TEXT, display_on TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_THEME + " (id INTEGER PRIMARY KEY, toolbar TEXT, background TEXT, "
                + "slide_out_section_header TEXT, slide_out_section_text TEXT, slide_out_menu_item_text TEXT, "
                + "slide_out_separator TEXT, text_primary TEXT, text_secondary TEXT, text_alternative TEXT, "
                + "table_separator TEXT, table_cell_background TEXT, button TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Cached rows are thrown away, not migrated, and are only filled again when the next
        // manifest is stored.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLUGINS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_THEME);
        onCreate(db);
    }

    public boolean hasPluginList()
    {
        // Counts every row, so an empty table, as after creation or an upgrade, gives false.
        Cursor cursor = getReadableDatabase().query(TABLE_PLUGINS, null, null, null, null, null, null);
        try
        {
            return cursor.getCount() > 0;
        }
        finally
        {
            cursor.close();
        }
    }

    /**
     * Replaces the stored plugins.
     */
    public void storePlugins(PluginList plugins)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try
        {
            // The delete and the inserts run in one transaction. If anything inside throws before
            // setTransactionSuccessful, endTransaction rolls back and the old rows remain.
            db.delete(TABLE_PLUGINS, null, null);
            for (PluginDetail plugin : plugins.getList())
            {
                db.insert(TABLE_PLUGINS, null, plugin.toContentValues());
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    public PluginList getPluginList()
    {
        List<PluginDetail> plugins = new ArrayList<PluginDetail>();
        // Rows are ordered by the id column, so the list order follows plugin ids, not insertion
        // order.
        Cursor cursor = getReadableDatabase().query(TABLE_PLUGINS, null, null, null, null, null, "id");
        try
        {
            while (cursor.moveToNext())
            {
                plugins.add(new PluginDetail(cursor));
            }
        }
        finally
        {
            cursor.close();
        }
        return new PluginList(plugins);
    }

    /**
     * Replaces the stored theme.
     */
    public void storeTheme(Theme theme)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try
        {
            // The table is cleared first, so it holds a single theme row after each store.
            db.delete(TABLE_THEME, null, null);
            db.insert(TABLE_THEME, null, theme.toContentValues());
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * The stored theme, or null before a manifest has been stored.
     */
    public Theme getTheme()
    {
        Cursor cursor = getReadableDatabase().query(TABLE_THEME, null, null, null, null, null, null);
        try
        {
            return cursor.moveToFirst() ? new Theme(cursor) : null;
        }
        finally
        {
            cursor.close();
        }
    }
}
