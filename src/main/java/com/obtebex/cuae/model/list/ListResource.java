/*
 * Base class for the typed list wrappers. It owns the backing List and turns a JSON array into
 * items by calling the subclass's fromJson for each element.
 */
package com.obtebex.cuae.model.list;

import android.content.ContentValues;

import com.obtebex.cuae.model.Resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListResource<T> implements Resource {

  protected List<T> list;

  protected ListResource() {
    list = new ArrayList<T>();
  }

  public ListResource(String jsonString) throws JSONException {
    this(new JSONArray(jsonString));
  }

  /**
   * Calls the overridable fromJson while the object is still being built, so subclass fields
   * aren't set yet. Subclasses that depend on their own state, like CategoryList, parse in their
   * own constructors.
   */
  public ListResource(JSONArray json) throws JSONException {
    int count = json.length();
    setList(new ArrayList<T>(count));

    for (int i = 0; i < count; i++) {
      getList().add(fromJson(json.getJSONObject(i)));
    }
  }

  public abstract T fromJson(JSONObject json) throws JSONException;

  @Override
  public ContentValues toContentValues() {
    throw new UnsupportedOperationException("List resources cannot be converted to ContentValues.");
  }

  /**
   * Returns the backing list itself, so callers that add to it, as getSubList and CalculatorList
   * do, change this object.
   */
  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

}
