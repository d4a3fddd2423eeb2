package com.obtebex.cuae.model.enums;

/**
 * HTTP methods; toString() gives the verb.
 */
public enum Method {
  GET,
  POST,
  PUT,
  DELETE
}
