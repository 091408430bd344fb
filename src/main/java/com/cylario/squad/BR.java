package com.cylario.squad;

/**
 * Data-binding variable ids of the squad layouts: the `item` of every cell layout and the player
 * details header. The ids match the app's other BR classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int playerDetailsHeader = 2;
}
