/*
 * Stands in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names and
 * android-all 15 lacks; without it the first use of WallpaperManager fails.
 */
package android.app.wallpaper;

/**
 * It declares no members, so only a class by this name being present matters.
 */
public class WallpaperDescription {
}
