/*
 * Converts between form component constants and their identifier strings. A static block loads
 * every constant into a TreeMap keyed by getValue, and fromString uses that map for reverse
 * lookup.
 */
package com.obtebex.cuae.model.enums;

import java.util.Map;
import java.util.TreeMap;

/**
 * This enum contains the valid types a component
 * can be in a form. 
 */
public enum FormComponentType {

  TEXT_BOX("textbox"),
  /**
   * This identifier is camel case, unlike the all-lower-case others, so a lookup needs "checkBox"
   * exactly; "checkbox" returns null.
   */
  CHECK_BOX("checkBox"),
  EMAIL("email"),
  NUMBER("number"),
  DATE("date"),
  WEBSITE("website"),
  CHOICE("choice"),
  IMAGE("image"),
  SIGNATURE("signature"),
  LABEL("label");

  private String id;

  FormComponentType(String id) {
    this.id = id;
  }

  public String getValue() {
    return id;
  }

  private static final Map<String, FormComponentType> REVERSE_LOOKUP_MAP = new TreeMap<String, FormComponentType>();

  static {
    for (FormComponentType type : FormComponentType.values()) {
      REVERSE_LOOKUP_MAP.put(type.getValue(), type);
    }
  }

  /**
   * Returns null for an unknown id. A null id throws, because a TreeMap with natural ordering
   * can't compare null keys.
   */
  public static FormComponentType fromString(String id) {
    return REVERSE_LOOKUP_MAP.get(id);
  }

}
