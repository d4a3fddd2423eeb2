/*
 * Builds a list of News objects from a JSON array or string, one per element, through the base
 * constructor.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsList extends ListResource<News> {

  public NewsList() {

  }

  public NewsList(JSONArray json) throws JSONException {
    super(json);
  }

  public NewsList(String json) throws JSONException {
    super(json);
  }

  @Override
  public News fromJson(JSONObject json) throws JSONException {
    return new News(json);
  }

}
