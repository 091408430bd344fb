package com.galvimex.components;

/**
 * Data-binding variable ids of this library's adapters: the `item` variable of every cell and pager
 * page layout. The ids match the app's other BR classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
