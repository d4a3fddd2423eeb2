package com.obtebex.cuae.model.cachet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member's remote-deposit username and password.
 */
public class UserCredentials implements Parcelable
{
    private String username;
    private String password;

    public UserCredentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    private UserCredentials(Parcel source)
    {
        this(source.readString(), source.readString());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(username);
        dest.writeString(password);
    }

    public static final Parcelable.Creator<UserCredentials> CREATOR = new Parcelable.Creator<UserCredentials>()
    {
        @Override
        public UserCredentials createFromParcel(Parcel source)
        {
            return new UserCredentials(source);
        }

        @Override
        public UserCredentials[] newArray(int size)
        {
            return new UserCredentials[size];
        }
    };

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }
}
