/*
 * Holds a list of Hours along with a time group id and a category name, parses it from JSON, and
 * can pass all three through an Android Parcel. Equality and hashing use the id and name, and
 * equals also compares the list contents without regard to order.
 */
package com.obtebex.cuae.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.Hours;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoursList extends ListResource<Hours> implements Parcelable {

  public static final String TAG = HoursList.class.getSimpleName();

  private int timeGroupId;
  private String categoryName;

  public HoursList() {

  }

  public HoursList(JSONArray json) throws JSONException {
    super(json);
  }

  public HoursList(String jsonString) throws JSONException {
    super(jsonString);
  }

  /**
   * Reads in the order writeToParcel writes: time group id, then category name, then list.
   * Changing one side without the other misreads the parcel.
   */
  public HoursList(Parcel source) {
    // writeToParcel always boxes a primitive int, so the value read here is an Integer and the
    // unboxing cast has a value to convert.
    setTimeGroupId((Integer) source.readValue(Integer.class.getClassLoader()));
    setCategoryName((String) source.readValue(String.class.getClassLoader()));

    ArrayList<Hours> listObject = new ArrayList<Hours>();
    source.readList(listObject, Hours.class.getClassLoader());
    setList(listObject);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getTimeGroupId());
    dest.writeValue(getCategoryName());
    dest.writeList(getList());
  }

  public static final Parcelable.Creator<HoursList> CREATOR = new Parcelable.Creator<HoursList>() {

    @Override
    public HoursList createFromParcel(Parcel source) {
      return new HoursList(source);
    }

    @Override
    public HoursList[] newArray(int size) {
      return null;
    }

  };

  public int getTimeGroupId() {
    return timeGroupId;
  }

  public void setTimeGroupId(int timeGroupId) {
    this.timeGroupId = timeGroupId;
  }

  @Override
  public Hours fromJson(JSONObject json) throws JSONException {
    return new Hours(json);
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  /**
   * Sets the id on this list and on every Hours it holds, so the items agree with the list after a
   * change.
   */
  public void updateTimeGroupId(int timeGroupId) {
    setTimeGroupId(timeGroupId);
    for (Hours h : getList()) {
      h.setTimeGroupId(timeGroupId);
    }
  }

  /**
   * Leaves the list out of the hash. Lists that are equal also match on name and id, so they still
   * get the same hash code.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((categoryName == null) ? 0 : categoryName.hashCode());
    result = prime * result + timeGroupId;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof HoursList)) {
      return false;
    }
    HoursList other = (HoursList) obj;
    if (categoryName == null) {
      if (other.categoryName != null) {
        return false;
      }
    } else if (!categoryName.equals(other.categoryName)) {
      return false;
    }
    if (timeGroupId != other.timeGroupId) {
      return false;
    }
    // After the sizes match, each item of this list must equal some item of the other, in any
    // order. For example, [a, b] equals [b, a].
    if (this.getList().size() != other.getList().size()) {
      return false;
    } else {
      for (Hours thisHours : this.getList()) {
        boolean found = false;
        for (Hours otherHours : other.getList()) {
          if (thisHours.equals(otherHours)) {
            found = true;
          }
        }
        if (!found) {
          return false;
        }
      }
    }
    return true;
  }

}
