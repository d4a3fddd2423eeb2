package com.obtebex.cuae.model.cachet;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.NamedResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A transaction of an account; its summary status is one of TransactionStatus's values.
 */
public class Transaction extends NamedResource implements Parcelable
{
    public static final String KEY_SUMMARY_STATUS = "summary_status";

    private String summaryStatus;

    public Transaction(JSONObject json) throws JSONException
    {
        super(json);
        setSummaryStatus(json.getString(KEY_SUMMARY_STATUS));
    }

    private Transaction(Parcel source)
    {
        super(source);
        setSummaryStatus(source.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(getSummaryStatus());
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>()
    {
        @Override
        public Transaction createFromParcel(Parcel source)
        {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size)
        {
            return new Transaction[size];
        }
    };

    public String getSummaryStatus()
    {
        return summaryStatus;
    }

    public void setSummaryStatus(String summaryStatus)
    {
        this.summaryStatus = summaryStatus;
    }
}
