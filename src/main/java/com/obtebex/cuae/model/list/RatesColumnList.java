/*
 * Builds a list of RatesColumn objects from JSON or wraps a list the caller already has.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.RatesColumn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatesColumnList extends ListResource<RatesColumn> {

  public RatesColumnList() {

  }

  public RatesColumnList(JSONArray json) throws JSONException {
    super(json);
  }

  public RatesColumnList(String jsonString) throws JSONException {
    super(jsonString);
  }

  /**
   * Keeps a reference to the caller's list instead of copying it, so both sides see the same
   * changes.
   */
  public RatesColumnList(List<RatesColumn> rateColumns) {
    super.setList(rateColumns);
  }

  @Override
  public RatesColumn fromJson(JSONObject json) throws JSONException {
    return new RatesColumn(json);
  }

}
