package com.cylario.media;

/**
 * Data-binding variable ids of the media layouts: the `item` variable. The ids match the app's other BR classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
