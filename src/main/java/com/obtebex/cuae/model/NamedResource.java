/*
 * Shared base for CMS models that have an id and a name, giving them matching JSON, database-row
 * and parcel forms. Subclasses call the matching protected constructor. They extend writeToParcel
 * and toContentValues by adding their own fields after these two.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the models that carry the CMS id and a name, under the keys Resource names for every model.
 */
public abstract class NamedResource implements Resource
{
    /**
     * Boxed so it can be null, as in a Calculator built without an id. writeValue and readValue
     * keep that null through a parcel.
     */
    private Integer id;

    private String name;

    protected NamedResource()
    {
    }

    /**
     * "id" and "name" are required: a missing one throws JSONException.
     */
    protected NamedResource(JSONObject json) throws JSONException
    {
        setId(json.getInt(KEY_ID));
        setName(json.getString(KEY_NAME));
    }

    protected NamedResource(Cursor cursor)
    {
        // The row must have columns named by KEY_ID and KEY_NAME; otherwise getColumnIndexOrThrow
        // throws IllegalArgumentException.
        setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
        setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
    }

    /**
     * Reads what writeToParcel writes first: id, then name.
     */
    protected NamedResource(Parcel source)
    {
        setId((Integer) source.readValue(Integer.class.getClassLoader()));
        setName(source.readString());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(getId());
        dest.writeString(getName());
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, getId());
        values.put(KEY_NAME, getName());
        return values;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
