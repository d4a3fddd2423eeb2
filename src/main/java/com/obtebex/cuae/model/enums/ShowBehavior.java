/*
 * Converts between show behaviour constants and their lower-case identifiers. A TreeMap keyed by
 * getValue is filled once from values() in the static block, before any lookup.
 */
package com.obtebex.cuae.model.enums;

import java.util.Map;
import java.util.TreeMap;

/**
 * This enum is used to determine visibility
 * of a component.
 */
public enum ShowBehavior {
  ALWAYS("always"),
  ONCE("once"),
  NEVER("never");

  private String id;

  ShowBehavior(String id) {
    this.id = id;
  }

  public String getValue() {
    return id;
  }

  private static final Map<String, ShowBehavior> REVERSE_LOOKUP_MAP = new TreeMap<String, ShowBehavior>();

  static {
    for (ShowBehavior behavior : ShowBehavior.values()) {
      REVERSE_LOOKUP_MAP.put(behavior.getValue(), behavior);
    }
  }

  /**
   * Exact match only: "once" gives ONCE, while "Once" or an unknown string returns null.
   */
  public static ShowBehavior fromString(String id) {
    return REVERSE_LOOKUP_MAP.get(id);
  }

}
