/*
 * Holds the custom permission name strings for the application package, each a compile-time
 * constant.
 */
package com.dravator.center;

public final class Manifest {

  /**
   * The nested class lets callers write Manifest.permission.NAME, in the same layout as Android's
   * own permission constants.
   */
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.dravator.cm.jdz.permission.MIPUSH_RECEIVE";
    public static final String C2D_MESSAGE = "com.dravator.cm.jdz.permission.C2D_MESSAGE";
    public static final String PROCESS_PUSH_MSG = "com.dravator.cm.jdz.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.dravator.cm.jdz.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.dravator.cm.jdz.permission.PUSH_WRITE_PROVIDER";
    /**
     * Unlike the others, this name puts the package after its prefix instead of before it.
     */
    public static final String jdz = "getui.permission.GetuiService.com.dravator.cm.jdz";
    public static final String MESSAGE = "com.dravator.cm.jdz.push.permission.MESSAGE";
  }
}
