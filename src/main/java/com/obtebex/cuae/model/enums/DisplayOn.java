/*
 * Maps each display target to its lower-case identifier and back through a TreeMap filled once
 * from values() when the class loads.
 */
package com.obtebex.cuae.model.enums;

import java.util.Map;
import java.util.TreeMap;

public enum DisplayOn {
  MOBILE("mobile"),
  TABLET("tablet"),
  BOTH("both");

  private String id;

  DisplayOn(String identifier) {
    this.id = identifier;
  }

  public String getId() {
    return id;
  }

  private static final Map<String, DisplayOn> REVERSE_LOOKUP_MAP = new TreeMap<String, DisplayOn>();

  static {
    for (DisplayOn displayOn : DisplayOn.values()) {
      REVERSE_LOOKUP_MAP.put(displayOn.getId(), displayOn);
    }
  }

  /**
   * Matches are exact: "mobile" gives MOBILE, while "Mobile" or an unknown string gives null.
   */
  public static DisplayOn fromId(String id) {
    return REVERSE_LOOKUP_MAP.get(id);
  }

}
