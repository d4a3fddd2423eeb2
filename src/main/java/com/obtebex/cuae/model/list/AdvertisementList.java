/*
 * Builds a list of Advertisement objects from either a JSON array or a database Cursor, one object
 * per element or row.
 */
package com.obtebex.cuae.model.list;

import android.database.Cursor;

import com.obtebex.cuae.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementList extends ListResource<Advertisement> {

  public AdvertisementList(JSONArray json) throws JSONException {
    super(json);
  }

  public AdvertisementList(Cursor c) {
    List<Advertisement> adList = new ArrayList<Advertisement>();
    // Starts from the cursor's current position, so rows at or before that position are skipped.
    // The cursor is left past its last row and isn't closed here.
    while (c.moveToNext()) {
      Advertisement ad = new Advertisement(c);
      adList.add(ad);
    }
    setList(adList);
  }

  @Override
  public Advertisement fromJson(JSONObject json) throws JSONException {
    return new Advertisement(json);
  }

}
