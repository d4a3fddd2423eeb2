/*
 * Builds a list of MediaCenterCategory objects from a JSON string, which the base class parses as
 * an array.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.MediaCenterCategory;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCenterCategoryList extends ListResource<MediaCenterCategory> {

  public MediaCenterCategoryList() {

  }

  public MediaCenterCategoryList(String json) throws JSONException {
    super(json);
  }

  @Override
  public MediaCenterCategory fromJson(JSONObject json) throws JSONException {
    return new MediaCenterCategory(json);
  }

}
