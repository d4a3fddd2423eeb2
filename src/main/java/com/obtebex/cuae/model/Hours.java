/*
 * An hours entry parsed from CMS JSON and passed between components as a Parcelable. In its parcel
 * form, the NamedResource id and name come first, followed by the time group id. Equality covers
 * all three fields.
 */
package com.obtebex.cuae.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a time group's hours; the group's id is handed to it by HoursList.
 */
public class Hours extends NamedResource implements Parcelable
{
    private int timeGroupId;

    public Hours(JSONObject json) throws JSONException
    {
        // The time group id is not in this JSON, so it stays 0 until setTimeGroupId is called.
        super(json);
    }

    private Hours(Parcel source)
    {
        super(source);
        setTimeGroupId(source.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // This is appended after the id and name that super writes, matching the read order in the
        // parcel constructor.
        dest.writeInt(getTimeGroupId());
    }

    public static final Parcelable.Creator<Hours> CREATOR = new Parcelable.Creator<Hours>()
    {
        @Override
        public Hours createFromParcel(Parcel source)
        {
            return new Hours(source);
        }

        @Override
        public Hours[] newArray(int size)
        {
            return new Hours[size];
        }
    };

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal entries give equal hash
        // codes.
        return Objects.hash(getId(), getName(), timeGroupId);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Hours))
        {
            return false;
        }
        Hours other = (Hours) obj;
        return Objects.equals(getId(), other.getId()) && Objects.equals(getName(), other.getName())
                && timeGroupId == other.timeGroupId;
    }

    public int getTimeGroupId()
    {
        return timeGroupId;
    }

    public void setTimeGroupId(int timeGroupId)
    {
        this.timeGroupId = timeGroupId;
    }
}
