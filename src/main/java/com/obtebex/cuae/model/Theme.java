/*
 * Holds a visual theme as an integer id plus twelve strings, such as toolbar, background, menu,
 * text, table and button entries, and converts it between three forms. One constructor fills the
 * fields from the current row of a database Cursor, another from a JSONObject, and toContentValues
 * writes them back out as ContentValues for storage. The same private key constants serve as both
 * JSON keys and column names, so a theme read from JSON can be stored and later read back from a
 * Cursor under identical names. The string values are kept exactly as given; nothing here parses
 * or checks them.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Theme implements Resource
{

    /*----------------------------------------------------------------------
     * region Resource implementation
     *----------------------------------------------------------------------*/

    @Override
    public ContentValues toContentValues()
    {
        // A new ContentValues is built on every call, so each call reflects the current field
        // values.
        ContentValues contentValues = new ContentValues();

        // The id goes in as an Integer; if setId was never called or was given null, the id entry
        // holds null rather than being left out.
        contentValues.put(KEY_ID, getId());
        contentValues.put(KEY_TOOLBAR, getToolbar());
        contentValues.put(KEY_BACKGROUND, getBackground());
        // The menu getters are stored under slide_out_* keys, not menu_* ones; renaming a constant
        // here also renames it for both constructors, which read through the same constants.
        contentValues.put(KEY_SLIDE_OUT_SECTION_HEADER, getMenuSectionHeader());
        contentValues.put(KEY_SLIDE_OUT_SECTION_TEXT, getMenuSectionText());
        contentValues.put(KEY_SLIDE_OUT_MENU_ITEM_TEXT, getMenuItemText());
        contentValues.put(KEY_SLIDE_OUT_SEPARATOR, getMenuSeparator());
        contentValues.put(KEY_TEXT_PRIMARY, getPrimaryText());
        contentValues.put(KEY_TEXT_SECONDARY, getSecondaryText());
        contentValues.put(KEY_TEXT_ALTERNATIVE, getAlternativeText());
        contentValues.put(KEY_TABLE_SEPARATOR, getTableSeparator());
        contentValues.put(KEY_TABLE_CELL_BACKGROUND, getTableCellBackground());
        // All thirteen keys are written, matching the thirteen the Cursor and JSON constructors
        // read, which is what lets a stored row rebuild the same set of fields.
        contentValues.put(KEY_BUTTON, getButton());

        return contentValues;
    }

    /*----------------------------------------------------------------------
     * endregion
     *----------------------------------------------------------------------*/

    /*----------------------------------------------------------------------
     * region JSON keys and column names
     *----------------------------------------------------------------------*/

    private static final String KEY_ID = "id";
    /**
     * Each constant is both a JSON key and a database column name, shared by toContentValues and
     * both constructors, so changing a value changes the stored schema and the accepted JSON
     * together.
     */
    private static final String KEY_TOOLBAR = "toolbar";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_SLIDE_OUT_SECTION_HEADER = "slide_out_section_header";
    private static final String KEY_SLIDE_OUT_SECTION_TEXT = "slide_out_section_text";
    private static final String KEY_SLIDE_OUT_MENU_ITEM_TEXT = "slide_out_menu_item_text";
    private static final String KEY_SLIDE_OUT_SEPARATOR = "slide_out_separator";
    private static final String KEY_TEXT_PRIMARY = "text_primary";
    private static final String KEY_TEXT_ALTERNATIVE = "text_alternative";
    private static final String KEY_TABLE_SEPARATOR = "table_separator";
    private static final String KEY_TABLE_CELL_BACKGROUND = "table_cell_background";
    private static final String KEY_BUTTON = "button";
    private static final String KEY_TEXT_SECONDARY = "text_secondary";

    /*----------------------------------------------------------------------
     * endregion
     *----------------------------------------------------------------------*/

    private Integer id;

    private String toolbar;

    private String background;

    private String menuSectionHeader;

    private String menuSectionText;

    private String menuItemText;

    private String menuSeparator;

    private String primaryText;

    private String alternativeText;

    private String tableSeparator;

    private String tableCellBackground;

    private String button;

    private String secondaryText;

    /**
     * Leaves every field null, for a theme built through setters; both data-reading constructors
     * start here.
     */
    public Theme()
    {
        super();
    }

    /**
     * Reads whatever row the cursor is currently on, so the caller must first move it to a valid
     * row. getColumnIndexOrThrow throws IllegalArgumentException if any of the thirteen columns is
     * missing from the query's projection, so the query must select all of them.
     */
    public Theme(Cursor cursor)
    {
        this();

        // The id column is read with getInt and boxed into the Integer field, so after this
        // constructor the id is not null.
        setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
        setToolbar(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOOLBAR)));
        setBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BACKGROUND)));
        setMenuSectionHeader(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SLIDE_OUT_SECTION_HEADER)));
        setMenuSectionText(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SLIDE_OUT_SECTION_TEXT)));
        setMenuItemText(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SLIDE_OUT_MENU_ITEM_TEXT)));
        setMenuSeparator(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SLIDE_OUT_SEPARATOR)));
        setPrimaryText(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TEXT_PRIMARY)));
        setAlternativeText(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TEXT_ALTERNATIVE)));
        setTableSeparator(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TABLE_SEPARATOR)));
        setTableCellBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TABLE_CELL_BACKGROUND)));
        setButton(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BUTTON)));
        setSecondaryText(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TEXT_SECONDARY)));
    }

    /**
     * getInt and getString throw JSONException when a key is missing, so all thirteen keys are
     * required and there are no defaults; a JSON object without, say, button fails as a whole
     * rather than leaving that field null.
     */
    public Theme(JSONObject json) throws JSONException
    {
        this();

        setId(json.getInt(KEY_ID));
        setToolbar(json.getString(KEY_TOOLBAR));
        setBackground(json.getString(KEY_BACKGROUND));
        setMenuSectionHeader(json.getString(KEY_SLIDE_OUT_SECTION_HEADER));
        setMenuSectionText(json.getString(KEY_SLIDE_OUT_SECTION_TEXT));
        setMenuItemText(json.getString(KEY_SLIDE_OUT_MENU_ITEM_TEXT));
        setMenuSeparator(json.getString(KEY_SLIDE_OUT_SEPARATOR));
        setPrimaryText(json.getString(KEY_TEXT_PRIMARY));
        setAlternativeText(json.getString(KEY_TEXT_ALTERNATIVE));
        setTableSeparator(json.getString(KEY_TABLE_SEPARATOR));
        setTableCellBackground(json.getString(KEY_TABLE_CELL_BACKGROUND));
        setButton(json.getString(KEY_BUTTON));
        setSecondaryText(json.getString(KEY_TEXT_SECONDARY));
    }

    /*----------------------------------------------------------------------
     * region Getters and setters
     *----------------------------------------------------------------------*/

    public Integer getId()
    {
        return id;
    }

    /**
     * Accepts null, which toContentValues then stores as a null id.
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getToolbar()
    {
        return toolbar;
    }

    public void setToolbar(String toolbar)
    {
        this.toolbar = toolbar;
    }

    public String getBackground()
    {
        return background;
    }

    public void setBackground(String background)
    {
        this.background = background;
    }

    public String getMenuSectionHeader()
    {
        return menuSectionHeader;
    }

    public void setMenuSectionHeader(String menuSectionHeader)
    {
        this.menuSectionHeader = menuSectionHeader;
    }

    public String getMenuSectionText()
    {
        return menuSectionText;
    }

    public void setMenuSectionText(String menuSectionText)
    {
        this.menuSectionText = menuSectionText;
    }

    public String getMenuItemText()
    {
        return menuItemText;
    }

    public void setMenuItemText(String menuItemText)
    {
        this.menuItemText = menuItemText;
    }

    public String getMenuSeparator()
    {
        return menuSeparator;
    }

    public void setMenuSeparator(String menuSeparator)
    {
        this.menuSeparator = menuSeparator;
    }

    public String getPrimaryText()
    {
        return primaryText;
    }

    public void setPrimaryText(String primaryText)
    {
        this.primaryText = primaryText;
    }

    public String getAlternativeText()
    {
        return alternativeText;
    }

    public void setAlternativeText(String alternativeText)
    {
        this.alternativeText = alternativeText;
    }

    public String getTableSeparator()
    {
        return tableSeparator;
    }

    public void setTableSeparator(String tableSeparator)
    {
        this.tableSeparator = tableSeparator;
    }

    public String getTableCellBackground()
    {
        return tableCellBackground;
    }

    public void setTableCellBackground(String tableCellBackground)
    {
        this.tableCellBackground = tableCellBackground;
    }

    public String getButton()
    {
        return button;
    }

    public void setButton(String button)
    {
        this.button = button;
    }

    public String getSecondaryText()
    {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText)
    {
        this.secondaryText = secondaryText;
    }

    /*----------------------------------------------------------------------
     * endregion
     *----------------------------------------------------------------------*/

}
