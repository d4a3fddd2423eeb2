/*
 * Builds the list of plugins shown on one device class. From JSON, it keeps each plugin marked for
 * both devices or for the requested device.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.PluginDetail;
import com.obtebex.cuae.model.enums.DisplayOn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginList extends ListResource<PluginDetail> {

  public PluginList() {

  }

  /**
   * For example, with tablet true, plugins marked TABLET or BOTH are kept and MOBILE ones are
   * dropped. Order is kept.
   */
  public PluginList(JSONArray json, boolean tablet) throws JSONException {
    int count = json.length();
    DisplayOn thisDisplay;
    if (tablet) {
      thisDisplay = DisplayOn.TABLET;
    } else {
      thisDisplay = DisplayOn.MOBILE;
    }
    setList(new ArrayList<PluginDetail>());

    for (int i = 0; i < count; i++) {
      PluginDetail plugin = fromJson(json.getJSONObject(i));
      if (plugin.getDisplayOn().equals(DisplayOn.BOTH) || plugin.getDisplayOn().equals(thisDisplay)) {
        getList().add(plugin);
      }
    }
  }

  /**
   * Stores the given list as-is, with no filtering, so later changes to it show here.
   */
  public PluginList(List<PluginDetail> plugins) {
    setList(plugins);
  }

  @Override
  public PluginDetail fromJson(JSONObject json) throws JSONException {
    return new PluginDetail(json);
  }

}
