/*
 * Maps each platform constant to its display identifier and back. The static block fills a TreeMap
 * from values(), so fromId finds a constant only on an exact, case-sensitive match.
 */
package com.obtebex.cuae.model.enums;

import java.util.Map;
import java.util.TreeMap;

public enum DeviceType {
  ANDROID("Android"),
  IOS("iOS");

  private String id;

  DeviceType(String identifier) {
    this.id = identifier;
  }

  public String getId() {
    return id;
  }

  private static final Map<String, DeviceType> REVERSE_LOOKUP_MAP = new TreeMap<String, DeviceType>();

  static {
    for (DeviceType deviceType : DeviceType.values()) {
      REVERSE_LOOKUP_MAP.put(deviceType.getId(), deviceType);
    }
  }

  /**
   * Returns null for text that isn't an identifier, such as "ios" for "iOS". A null id makes
   * TreeMap.get throw NullPointerException.
   */
  public static DeviceType fromId(String id) {
    return REVERSE_LOOKUP_MAP.get(id);
  }

}
