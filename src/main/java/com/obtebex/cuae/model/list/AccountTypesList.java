/*
 * Builds a list of AccountType objects from a JSON array or string. The base constructor calls
 * fromJson once per element.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.AccountType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountTypesList extends ListResource<AccountType> {

  public static final String TAG = AccountTypesList.class.getSimpleName();

  public AccountTypesList() {

  }

  public AccountTypesList(String jsonString) throws JSONException {
    super(jsonString);
  }

  public AccountTypesList(JSONArray json) throws JSONException {
    super(json);
  }

  /**
   * Each array element must be a JSON object; the base constructor's getJSONObject throws
   * JSONException otherwise.
   */
  @Override
  public AccountType fromJson(JSONObject json) throws JSONException {
    return new AccountType(json);
  }

}
