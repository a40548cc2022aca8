/*
 * Holds the app's custom permission name as a string constant.
 */
package net.brasaro.go;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.brasaro.android.uk.permission.C2D_MESSAGE";
  }
}
