/*
 * Builds a list of categories for phone or tablet layouts and keeps only the categories that have
 * at least one plugin for that layout.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryList extends ListResource<Category> {

  private boolean isTablet = false;

  public CategoryList() {

  }

  /**
   * Parses the array here instead of calling super(jsonString). The base constructor would call
   * fromJson before isTablet was set, so every category would be built as non-tablet.
   */
  public CategoryList(String jsonString, boolean tablet) throws JSONException {
    setTablet(tablet);
    JSONArray json = new JSONArray(jsonString);
    int count = json.length();
    setList(new ArrayList<Category>());

    for (int i = 0; i < count; i++) {
      Category category = fromJson(json.getJSONObject(i));
      // Categories whose plugin list is empty after filtering are dropped. For example, a category
      // whose only plugin is tablet-only is omitted when tablet is false.
      if (!category.getPluginList().getList().isEmpty()) {
        getList().add(category);
      }
    }
  }

  @Override
  public Category fromJson(JSONObject json) throws JSONException {
    return new Category(json, isTablet());
  }

  private boolean isTablet() {
    return isTablet;
  }

  private void setTablet(boolean tablet) {
    isTablet = tablet;
  }
}
