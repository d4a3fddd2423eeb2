/*
 * Builds a list of MediaItem objects from a JSON array or string. The base constructor calls
 * fromJson once per element.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaItemList extends ListResource<MediaItem> {

  /**
   * The tag holds the simple class name, "MediaItemList".
   */
  public static final String TAG = MediaItemList.class.getSimpleName();

  public MediaItemList() {

  }

  public MediaItemList(String jsonString) throws JSONException {
    super(jsonString);
  }

  public MediaItemList(JSONArray json) throws JSONException {
    super(json);
  }

  @Override
  public MediaItem fromJson(JSONObject json) throws JSONException {
    return new MediaItem(json);
  }

}
