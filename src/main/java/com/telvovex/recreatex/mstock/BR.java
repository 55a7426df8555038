/*
 * The ids must stay distinct, since binding code tells variables apart only by these numbers.
 */
package com.telvovex.recreatex.mstock;

/**
 * Data-binding variable ids, as the build would generate them: 0 is "any property".
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
