/*
 * Models a named group of hours tied to a location, held as an id, a name, a location id and an
 * HoursList. It can be built from JSON, which supplies the hours and passes the group's id and
 * name to the list, from a Cursor row, which supplies the location but no hours, or from a Parcel.
 * It can be written to a Parcel or to ContentValues, and only the id, name and location id reach
 * ContentValues. updateTimeGroupId changes the group's id and the list's id together.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.list.HoursList;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeGroup implements Parcelable, Resource
{
    /**
     * These keys are used for JSON only; the Cursor constructor and toContentValues use the
     * columns group_id, group_name and location_id instead.
     */
    public static final String KEY_ID = "id";

    public static final String KEY_NAME = "name";

    public static final String KEY_HOURS = "hours";

    private Integer id;

    private String name;

    private Integer locationId;

    private HoursList hoursList;

    public TimeGroup()
    {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, name, location id, hours
     * list); changing one side without the other misreads the parcel.
     */
    public TimeGroup(Parcel source)
    {
        this();
        setId(source.readInt());
        setName(source.readString());
        // readValue pairs with writeValue so that a null location id survives the round trip,
        // which readInt could not carry.
        setLocationId((Integer) source.readValue(Integer.class.getClassLoader()));
        setHoursList(source.readParcelable(HoursList.class.getClassLoader()));
    }

    public TimeGroup(JSONObject timeGroupJson) throws JSONException
    {
        this();
        setId(timeGroupJson.getInt(KEY_ID));
        setName(timeGroupJson.getString(KEY_NAME));
        // A missing hours key throws JSONException; the JSON carries no location id, so locationId
        // stays null.
        setHoursList(new HoursList(timeGroupJson.getJSONArray(KEY_HOURS)));
        // Must come after setHoursList, since it calls into the list just created.
        getHoursList().updateTimeGroupId(getId());
        getHoursList().setCategoryName(getName());
    }

    /**
     * No hours are read, so hoursList stays null and updateTimeGroupId on such an object throws
     * NullPointerException until setHoursList is called.
     */
    public TimeGroup(Cursor cursor)
    {
        setId(cursor.getInt(cursor.getColumnIndexOrThrow("group_id")));
        setName(cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
        setLocationId(cursor.getInt(cursor.getColumnIndexOrThrow("location_id")));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeInt unboxes the id, so the id must be non-null before parcelling.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeValue(getLocationId());
        dest.writeParcelable(getHoursList(), flags);
    }

    public static final Parcelable.Creator<TimeGroup> CREATOR = new Parcelable.Creator<TimeGroup>()
    {

        @Override
        public TimeGroup createFromParcel(Parcel source)
        {
            return new TimeGroup(source);
        }

        @Override
        public TimeGroup[] newArray(int size)
        {
            return new TimeGroup[size];
        }

    };

    /**
     * Passes the new id to the hours list as well, so the group and its list stay on the same id;
     * requires a non-null hours list.
     */
    public void updateTimeGroupId(int newTimeGroupId)
    {
        setId(newTimeGroupId);
        getHoursList().updateTimeGroupId(newTimeGroupId);
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();

        // The hours list is not written here; the three column names match those the Cursor
        // constructor reads.
        values.put("location_id", getLocationId());
        values.put("group_id", getId());
        values.put("group_name", getName());

        return values;
    }

    @Override
    public int hashCode()
    {
        // Combines the four fields that equals compares, counting null as 0; with all four null
        // the result is 31^4 = 923521.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((hoursList == null) ? 0 : hoursList.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((locationId == null) ? 0 : locationId.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TimeGroup other = (TimeGroup) obj;
        // Groups are equal only when hours list, id, location id and name all match, with null
        // equal only to null, which keeps this consistent with hashCode.
        if (hoursList == null)
        {
            if (other.hoursList != null)
                return false;
        }
        else if (!hoursList.equals(other.hoursList))
            return false;
        if (id == null)
        {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        if (locationId == null)
        {
            if (other.locationId != null)
                return false;
        }
        else if (!locationId.equals(other.locationId))
            return false;
        if (name == null)
        {
            if (other.name != null)
                return false;
        }
        else if (!name.equals(other.name))
            return false;
        return true;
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

    public Integer getLocationId()
    {
        return locationId;
    }

    public void setLocationId(Integer locationId)
    {
        this.locationId = locationId;
    }

    public HoursList getHoursList()
    {
        return hoursList;
    }

    public void setHoursList(HoursList hoursList)
    {
        this.hoursList = hoursList;
    }

}
