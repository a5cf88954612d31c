package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in a method signature; SDK 35 lacks it,
 * so WallpaperManager can't load under Robolectric without it. Only its name is needed.
 */
public final class WallpaperDescription {
}
