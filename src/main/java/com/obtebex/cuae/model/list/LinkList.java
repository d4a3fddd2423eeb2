/*
 * Builds a list of Link objects from a JSON array or string, one per element, through the base
 * constructor.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.Link;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkList extends ListResource<Link> {

  public LinkList() {

  }

  public LinkList(JSONArray json) throws JSONException {
    super(json);
  }

  public LinkList(String json) throws JSONException {
    super(json);
  }

  @Override
  public Link fromJson(JSONObject json) throws JSONException {
    return new Link(json);
  }

}
