/*
 * Holds the custom permission names the app declares, as string constants under the nested
 * permission class.
 */
package com.obtebex.cuae.cfecu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.obtebex.cuae.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE="com.obtebex.cuae.permission.MAPS_RECEIVE";
  }
}
