package com.obtebex.cuae.model.cachet;

import java.util.Map;
import java.util.TreeMap;

/**
 * The summary status of a transaction.
 */
public enum TransactionStatus {
  PENDING("pending"),
  POSTED("posted");

  private String id;

  TransactionStatus(String id) {
    this.id = id;
  }

  public String getValue() {
    return id;
  }

  private static final Map<String, TransactionStatus> REVERSE_LOOKUP_MAP = new TreeMap<String, TransactionStatus>();

  static {
    for (TransactionStatus status : TransactionStatus.values()) {
      REVERSE_LOOKUP_MAP.put(status.getValue(), status);
    }
  }

  /**
   * An unknown value gives null. A null value throws, since TreeMap compares keys.
   */
  public static TransactionStatus fromString(String id) {
    return REVERSE_LOOKUP_MAP.get(id);
  }

}
