/*
 * Builds a list of Location objects from a JSON array or string. The base constructor calls
 * fromJson once per element.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationList extends ListResource<Location> {

  /**
   * The tag holds the simple class name, "LocationList".
   */
  public static final String TAG = LocationList.class.getSimpleName();

  public LocationList() {

  }

  public LocationList(String jsonString) throws JSONException {
    super(jsonString);
  }

  public LocationList(JSONArray json) throws JSONException {
    super(json);
  }

  @Override
  public Location fromJson(JSONObject json) throws JSONException {
    return new Location(json);
  }

}
