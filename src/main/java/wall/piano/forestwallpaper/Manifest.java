/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package wall.piano.forestwallpaper;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "wall.piano.forestwallpaper.permission.C2D_MESSAGE";
  }
}
