package com.obtebex.cuae.cfecu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obtebex.cuae.cfecu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.30";
  @Deprecated
  public static final String PACKAGE_NAME = "com.obtebex.cuae.cfecu";
}
