package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.RatesRow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatesRowList extends ListResource<RatesRow> {

  public RatesRowList(JSONArray json) throws JSONException {
    super(json);
  }

  /**
   * Keeps the given list itself rather than a copy.
   */
  public RatesRowList(List<RatesRow> rateRows) {
    super.setList(rateRows);
  }

  @Override
  public RatesRow fromJson(JSONObject json) throws JSONException {
    return new RatesRow(json);
  }

}
