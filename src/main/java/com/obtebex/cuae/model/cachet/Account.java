package com.obtebex.cuae.model.cachet;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.NamedResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member's account.
 */
public class Account extends NamedResource implements Parcelable
{
    public Account(JSONObject json) throws JSONException
    {
        super(json);
    }

    private Account(Parcel source)
    {
        super(source);
    }

    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put(KEY_ID, getId());
        json.put(KEY_NAME, getName());
        return json;
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>()
    {
        @Override
        public Account createFromParcel(Parcel source)
        {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size)
        {
            return new Account[size];
        }
    };
}
