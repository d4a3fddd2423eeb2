/*
 * A rates table row parsed from CMS JSON and passed between components as a Parcelable, using only
 * the NamedResource id and name.
 */
package com.obtebex.cuae.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RatesRow extends NamedResource implements Parcelable
{
    public RatesRow(JSONObject json) throws JSONException
    {
        super(json);
    }

    private RatesRow(Parcel source)
    {
        // Reads back exactly what the inherited writeToParcel writes, since this class adds no
        // fields.
        super(source);
    }

    public static final Parcelable.Creator<RatesRow> CREATOR = new Parcelable.Creator<RatesRow>()
    {
        @Override
        public RatesRow createFromParcel(Parcel source)
        {
            return new RatesRow(source);
        }

        @Override
        public RatesRow[] newArray(int size)
        {
            return new RatesRow[size];
        }
    };
}
