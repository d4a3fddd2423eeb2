/*
 * Builds a list of CustomScreen objects from a JSON array, one per element, through the base
 * constructor's call to fromJson.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.CustomScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomScreenList extends ListResource<CustomScreen> {

  public CustomScreenList() {

  }

  public CustomScreenList(JSONArray json) throws JSONException {
    super(json);
  }

  @Override
  public CustomScreen fromJson(JSONObject json) throws JSONException {
    return new CustomScreen(json);
  }

}
