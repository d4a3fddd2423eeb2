/*
 * Holds a list of Account objects and moves it between three forms: JSON, an Android Parcel, and
 * back to JSON. The inherited constructors build the list from a JSON array or string by calling
 * fromJson once per element. The private Parcel constructor is reached only through CREATOR.
 */
package com.obtebex.cuae.model.cachet.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.cachet.Account;
import com.obtebex.cuae.model.list.ListResource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountList extends ListResource<Account> implements Parcelable {

  public static final String TAG = AccountList.class.getSimpleName();

  public AccountList() {

  }

  public AccountList(String jsonString) throws JSONException {
    super(jsonString);
  }

  public AccountList(JSONArray json) throws JSONException {
    super(json);
  }

  /**
   * Reads back the single list that writeToParcel writes. It passes the Account class loader so
   * each element can be rebuilt.
   */
  private AccountList(Parcel source) {
    List<Account> list = new ArrayList<Account>();
    source.readList(list, Account.class.getClassLoader());
    setList(list);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getList());
  }

  public static final Parcelable.Creator<AccountList> CREATOR = new Parcelable.Creator<AccountList>() {

    @Override
    public AccountList createFromParcel(Parcel source) {
      return new AccountList(source);
    }

    @Override
    public AccountList[] newArray(int size) {
      return null;
    }

  };

  @Override
  public Account fromJson(JSONObject json) throws JSONException {
    return new Account(json);
  }

  /**
   * Builds a new JSONArray on each call, with one toJSONObject result per account in list order.
   * An empty list gives an empty array.
   */
  public JSONArray getJSONArray() throws JSONException {
    JSONArray toReturn = new JSONArray();
    for (Account account : getList()) {
      toReturn.put(account.toJSONObject());
    }
    return toReturn;
  }

}
