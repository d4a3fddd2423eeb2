/*
 * Builds a list of LocationOption objects from a JSON array or string, one per element, through
 * the base constructor's fromJson calls.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.LocationOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationOptionsList extends ListResource<LocationOption> {

  public LocationOptionsList(String jsonString) throws JSONException {
    super(jsonString);
  }

  public LocationOptionsList(JSONArray json) throws JSONException {
    super(json);
  }

  @Override
  public LocationOption fromJson(JSONObject json) throws JSONException {
    return new LocationOption(json);
  }

}
