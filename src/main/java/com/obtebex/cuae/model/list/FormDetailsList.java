/*
 * Builds a list of FormDetails objects from a JSON array or string. The base constructor calls
 * fromJson once per element.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.FormDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormDetailsList extends ListResource<FormDetails> {

  public FormDetailsList() {

  }

  public FormDetailsList(JSONArray json) throws JSONException {
    super(json);
  }

  public FormDetailsList(String json) throws JSONException {
    super(json);
  }

  @Override
  public FormDetails fromJson(JSONObject json) throws JSONException {
    return new FormDetails(json);
  }

}
