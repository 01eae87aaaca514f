/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package br.com.draderex.love.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="br.com.draderex.soccerkings.permission.C2D_MESSAGE";
  }
}
