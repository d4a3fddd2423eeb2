/*
 * Defines what a social link item must supply: its name, its link URL and its icon URL.
 */
package com.obtebex.cuae.adapter;

/**
 * Holds the interface of the items that social links are shown with.
 */
public class SocialAdapter {

  public interface SocialItem {
    String getName();

    String getUrl();

    String getIconUrl();
  }
}
