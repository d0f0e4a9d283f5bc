/*
 * Ids of the bindable properties; DataBinderMapperImpl maps each one back to the same name.
 */
package com.peldelin.todolist.task;

public class BR {
  public static final int _all = 0;

  public static final int isAvailable = 1;

  public static final int isClaimed = 2;

  public static final int mission = 3;

  public static final int viewModel = 4;
}
