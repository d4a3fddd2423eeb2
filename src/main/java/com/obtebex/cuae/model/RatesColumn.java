/*
 * A rates table column parsed from CMS JSON and passed between components as a Parcelable, using
 * only the NamedResource id and name.
 */
package com.obtebex.cuae.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RatesColumn extends NamedResource implements Parcelable
{
    public RatesColumn(JSONObject json) throws JSONException
    {
        super(json);
    }

    private RatesColumn(Parcel source)
    {
        // Reads back exactly what the inherited writeToParcel writes, since this class adds no
        // fields.
        super(source);
    }

    public static final Parcelable.Creator<RatesColumn> CREATOR = new Parcelable.Creator<RatesColumn>()
    {
        @Override
        public RatesColumn createFromParcel(Parcel source)
        {
            return new RatesColumn(source);
        }

        @Override
        public RatesColumn[] newArray(int size)
        {
            return new RatesColumn[size];
        }
    };
}
