/*
 * Static helpers for a launcher theme, a status bar and a file explorer. The theme package and the
 * last weather reading are kept in the default SharedPreferences, and weather codes and Kelvin
 * temperatures are turned into icons and text. Icons are drawn onto bitmaps at dp sizes.
 * Quick-settings tiles switch Wi-Fi, Bluetooth and the ringer, then redraw their icons from the
 * state they read back. Pictures are picked, decoded and set as wallpaper. Storage roots and SD
 * card write access come from persisted document-tree grants. Process-wide static state is shared
 * by the file explorer: the one-file paste clipboard set by FileOperations, and filesPath, which
 * holds the folder of the current scan.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.provider.DocumentFile;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.callback.OkCallback;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import launcher.model.DesktopItem;

/**
 * Static helpers shared by the launcher, its taskbar and status icons, and the file explorer.
 */
public class AppUtils {

    static final String TAG = "AppUtils";
    /**
     * Folder last handed to scanFolder; ScanResetListener clears it when that scan completes.
     */
    static String filesPath;

    /**
     * Fixed base for the Recycle Bin, Documents and Music folders and for the root test in isRoot.
     * Unlike Downloads, Pictures and Movies, it is not resolved through Environment.
     */
    private static final String SDCARD = "/sdcard";
    private static final String PKG_NAME = "pkgName";
    private static final String WEATHER_INFO = "weather_info";
    /**
     * Extensions are matched after lowercasing, so every entry in these lists must be lowercase.
     */
    private static final List<String> PICTURE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "flv", "wmv");
    /**
     * Indexed by calculateSignalLevel with this array's length as the number of levels, so the
     * index always falls in 0..length-1. Adding an icon widens the scale by itself.
     */
    private static final int[] WIFI_LEVELS = {R.drawable.signal_00, R.drawable.signal_01, R.drawable.signal_02, R.drawable.signal_03, R.drawable.signal_04};

    /**
     * The clipboard is static, so it outlives any fragment in the process. It is null until the
     * first copy or cut, and pasteMode stays 0 (copy) until one is set.
     */
    private static File pasteSrcFile;
    private static int pasteMode;

    // ---- theme package and weather, kept in the default SharedPreferences

    /**
     * Package of the applied theme, or null for the default theme.
     */
    public static String getPkgName(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext()).getString(PKG_NAME, null);
    }

    /**
     * A null package removes the key, which means the default theme.
     */
    public static void setPkgName(Context c, String pkg) {
        // apply() writes to disk in the background, but getPkgName sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext()).edit().putString(PKG_NAME, pkg).apply();
    }

    /**
     * The weather is stored as Gson JSON text, so RetriveWeatherInfo can only read it back while
     * WeatherInfo keeps a compatible field layout.
     */
    public static void SaveWeather(Context c, WeatherInfo info) {
        PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext()).edit()
                .putString(WEATHER_INFO, new Gson().toJson(info)).apply();
    }

    /**
     * Returns null until weather has been saved once.
     */
    public static WeatherInfo RetriveWeatherInfo(Context c) {
        String json = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext()).getString(WEATHER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, WeatherInfo.class);
    }

    /**
     * Maps an OpenWeatherMap icon code ("01d" ... "50n") to a local icon; day and night share one.
     */
    public static void setWeatherIcon(String icon, ImageView iv) {
        int id;
        // Only the first two characters count: "10n" gives "10", which is rain. An unlisted code
        // such as "50d" falls to mist. A null icon, or one shorter than two characters, throws.
        switch (icon.substring(0, 2)) {
            case "01":
                id = R.drawable.weather_clear;
                break;
            case "02":
            case "03":
            case "04":
                id = R.drawable.weather_clouds;
                break;
            case "09":
            case "10":
            case "11":
                id = R.drawable.weather_rain;
                break;
            case "13":
                id = R.drawable.weather_snow;
                break;
            default:
                id = R.drawable.weather_mist;
        }
        iv.setImageResource(id);
    }

    /**
     * The weather API answers in Kelvin; shows whole degrees in the unit chosen in AppPreferences.
     */
    public static void setTemp(Context c, TextView tv, String kelvin) {
        // Example: "293.15" is 20.0 °C and shows "20°C". In Fahrenheit, 20 × 9/5 + 32 = 68 shows
        // "68°F". Text that is not a number throws NumberFormatException.
        double celsius = Double.parseDouble(kelvin) - 273.15;
        if (AppPreferences.getFahrenheitUnit(c))
            tv.setText(Math.round(celsius * 9 / 5 + 32) + "\u00B0F");
        else
            tv.setText(Math.round(celsius) + "\u00B0C");
    }

    public static RetryPolicy getRequestRetryPolicy() {
        // Each attempt waits 20000 ms before it times out. The retry count and backoff multiplier
        // are Volley's defaults.
        return new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Time from a "yyyy-MM-dd HH:mm:ss" stamp until now, in minutes or seconds. An unreadable stamp
     * counts as long ago.
     */
    public static long calculateTimeDifference(String time, boolean inMinutes) {
        try {
            // The stamp is parsed in the device's default time zone. Example: a stamp 90 s old
            // gives 1 in minutes (the division truncates) and 90 in seconds. A stamp in the future
            // gives a negative value.
            long diff = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return inMinutes ? diff / 60000 : diff / 1000;
        } catch (Exception e) {
            // Long.MAX_VALUE makes any "older than N" test treat an unparseable stamp as stale.
            return Long.MAX_VALUE;
        }
    }

    // ---- apps and icons

    /**
     * A new list sorted by label, ignoring case; the given list is left as it is.
     */
    public static ArrayList<AppItem> sortAppsAlphabetically(ArrayList<AppItem> apps, boolean filtered) {
        ArrayList<AppItem> sorted = new ArrayList<>(apps);
        Collections.sort(sorted, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem a, AppItem b) {
                // Ordering is by label alone, ignoring case. A null label throws
                // NullPointerException while sorting.
                return a.label.compareToIgnoreCase(b.label);
            }
        });
        return sorted;
    }

    public static ActivityInfo getActivityInfo(Context c, String pkg, String activityName) {
        try {
            // Returns null for a missing component or any other failure; getAppsBitmap relies on
            // this null to fall back to the package icon.
            return c.getPackageManager().getActivityInfo(new ComponentName(pkg, activityName), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Launcher icon of the item's activity, else of its package, as a 35 dp bitmap.
     */
    public static Bitmap getAppsBitmap(Context c, DesktopItem item) {
        PackageManager pm = c.getPackageManager();
        ActivityInfo info = getActivityInfo(c, item.pkg, item.infoName);
        Drawable d;
        try {
            // Fallback chain: first the activity's own icon, then the application icon, and the
            // system default activity icon only when the package itself is not installed.
            d = info != null ? info.loadIcon(pm) : pm.getApplicationIcon(item.pkg);
        } catch (PackageManager.NameNotFoundException e) {
            d = pm.getDefaultActivityIcon();
        }
        return drawableToBmp(c, d, 35);
    }

    /**
     * The drawable drawn at the taskbar icon size (30 dp).
     */
    public static Drawable drawableToBitmap(Context c, Drawable d, boolean flag) {
        // drawableToBmp calls setBounds on d, so the caller's drawable is resized to 30 dp as a
        // side effect.
        return new BitmapDrawable(c.getResources(), drawableToBmp(c, d, 30));
    }

    /**
     * Draws d on a square bitmap of sizeDp, or at its own size when sizeDp is negative. c may be
     * null; then the system display metrics are used.
     */
    public static Bitmap drawableToBmp(Context c, Drawable d, int sizeDp) {
        DisplayMetrics m = (c == null ? Resources.getSystem() : c.getResources()).getDisplayMetrics();
        // Example: at density 2.0, sizeDp 35 gives 70 × 70 px. For a negative size, the intrinsic
        // size is clamped to at least 1 px, because createBitmap rejects 0 and drawables without a
        // size report -1.
        int w = sizeDp < 0 ? Math.max(1, d.getIntrinsicWidth()) : Math.round(sizeDp * m.density);
        int h = sizeDp < 0 ? Math.max(1, d.getIntrinsicHeight()) : w;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // This changes the bounds of the caller's drawable, which also affects the drawable if it
        // is shared elsewhere.
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }

    public static Drawable addBitmapPadding(Context c, Drawable d, int padX, int padY) {
        // The insets are in pixels, not dp: padX applies to left and right, padY to top and
        // bottom.
        return new InsetDrawable(d, padX, padY, padX, padY);
    }

    public static float convertDpToPixel(float dp, Context c) {
        // Example: 24 dp at 480 dpi is 24 × 480 / 160 = 72 px.
        return dp * c.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static float convertPixelsToDp(float px, Context c) {
        // This inverts convertDpToPixel, so 72 px at 480 dpi is 24 dp.
        return px * 160f / c.getResources().getDisplayMetrics().densityDpi;
    }

    public static void hideSoftKeyboard(Activity a) {
        View focus = a.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null)
            ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // ---- permissions and system states

    public static boolean hasPermissions(Context c, String... perms) {
        // Stops at the first denied permission. An empty list counts as granted.
        for (String p : perms)
            if (ContextCompat.checkSelfPermission(c, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    public static boolean checkSystemWritePermission(Context c) {
        // Before Marshmallow, writing system settings needs no runtime grant, so this is always
        // true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(c);
    }

    public static void openAndroidPermissionsMenu(Activity a, int requestCode) {
        // Opens this app's own "modify system settings" screen. The result code carries no grant,
        // so checkSystemWritePermission has to be asked again once the user comes back.
        a.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + a.getPackageName())), requestCode);
    }

    public static boolean isOnline(Context c, boolean showToast) {
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        if (!online && showToast)
            Toast.makeText(c, "No internet connection", Toast.LENGTH_SHORT).show();
        return online;
    }

    public static boolean isTelephonyEnabled(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when the SIM is ready. A device with no telephony service gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isDataOn(Context c) {
        // Reads the "mobile_data" global setting; when the setting is absent, data counts as off.
        return Settings.Global.getInt(c.getContentResolver(), "mobile_data", 0) == 1;
    }

    /**
     * WifiManager.isWifiApEnabled is hidden, so it is reached by reflection; false when refused.
     */
    public static boolean isHotspotOn(Context c) {
        try {
            WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The Boolean result is unboxed. A missing method, a refused call or any other
            // reflection failure all give false.
            return (Boolean) wm.getClass().getMethod("isWifiApEnabled").invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isRotationOn(Context c) {
        // When the setting is absent, rotation counts as locked.
        return Settings.System.getInt(c.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void setAutoOrientationEnabled(Context c, boolean on) {
        // Writing a system setting needs the grant tested by checkSystemWritePermission.
        Settings.System.putInt(c.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
    }

    public static void lockOrientation(Activity a) {
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the activity is in now.
        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Apps cannot switch airplane mode, so its settings screen is opened.
     */
    public static void airplaneMode(Activity a) {
        a.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    /**
     * Asks for the opposite Wi-Fi state; the tile then shows the state Wi-Fi is in.
     */
    public static void wifiOnOff(Context c, TextView tv) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled only asks for the change and returns at once. The icon below follows
        // isWifiEnabled as read right after the request, not the requested value.
        wm.setWifiEnabled(!wm.isWifiEnabled());
        tv.setCompoundDrawablesWithIntrinsicBounds(0, wm.isWifiEnabled() ? R.drawable.wifi_select : R.drawable.wifi, 0, 0);
    }

    public static void bluetoothOnOff(Context c, TextView tv) {
        // The adapter is null on a device without Bluetooth; then nothing is toggled and only the
        // off icon is set.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled())
                adapter.disable();
            else
                adapter.enable();
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(0, adapter != null && adapter.isEnabled() ? R.drawable.bluetooth_select : R.drawable.bluetooth, 0, 0);
    }

    /**
     * With cycle, moves the ringer on: normal, vibrate, silent, normal. Always shows the current mode.
     */
    public static void changeSoundMode(Context c, TextView tv, boolean cycle) {
        AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        int mode = am.getRingerMode();
        if (cycle) {
            // Trace: normal becomes vibrate, vibrate becomes silent, and silent or any other value
            // becomes normal.
            mode = mode == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_VIBRATE
                    : mode == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL;
            am.setRingerMode(mode);
        }
        // The icon follows mode after any cycling, so it shows the mode just set.
        int icon = mode == AudioManager.RINGER_MODE_NORMAL ? R.drawable.sound_on
                : mode == AudioManager.RINGER_MODE_VIBRATE ? R.drawable.sound_vibrate : R.drawable.sound_silent;
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    /**
     * On a Wi-Fi state change: the status icon shows while connected (its level is read just
     * after), and the tile shows whether Wi-Fi is enabled.
     */
    public static void isWifion(Intent i, Context c, ImageView iv, TextView tv) {
        // An intent without this extra counts as disconnected and hides the status icon.
        NetworkInfo info = i.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        boolean connected = info != null && info.isConnected();
        iv.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected)
            iv.post(new WifiLevelUpdater(c, iv));
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, wm.isWifiEnabled() ? R.drawable.wifi_select : R.drawable.wifi, 0, 0);
    }

    public static void wifiLevel(Context c, ImageView iv) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The RSSI is mapped into 0..4, so for example a strong signal picks signal_04.
        iv.setImageResource(WIFI_LEVELS[WifiManager.calculateSignalLevel(wm.getConnectionInfo().getRssi(), WIFI_LEVELS.length)]);
    }

    /**
     * Battery icon for the level in a BATTERY_CHANGED intent (the charging icon is set by the caller).
     */
    public static void levels(Intent batteryIntent, ImageView iv, boolean flag) {
        // Example: level 45 on scale 50 gives 90 %. Below 20 shows battery_00, 20 to 79 shows
        // battery_01, and 80 or more shows battery_02. A missing level reads as 0.
        int percent = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        iv.setImageResource(percent < 20 ? R.drawable.battery_00 : percent < 80 ? R.drawable.battery_01 : R.drawable.battery_02);
    }

    // ---- camera, gallery and wallpaper

    /**
     * A new picture file in the Pictures folder, as a FileProvider Uri for ACTION_IMAGE_CAPTURE.
     */
    public static Uri CameraRequest(Activity a) {
        // mkdirs makes sure the Pictures folder exists. The file itself is only named here; the
        // camera app writes it.
        File dir = getPicturesFolder();
        dir.mkdirs();
        File f = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for this package, and its paths must
        // cover the Pictures folder, or getUriForFile throws.
        return FileProvider.getUriForFile(a, a.getPackageName() + ".fileprovider", f);
    }

    public static void openCamera(Activity a) {
        // Starts the camera for still pictures with no result expected, so no picture comes back
        // to this app.
        a.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void openGallery(Activity a) {
        // The picked image comes back in onActivityResult under AppConstants.GALLERY_CODE.
        a.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), AppConstants.GALLERY_CODE);
    }

    /**
     * The file path behind u; a Uri with no readable path is copied to the cache first. Null on
     * failure.
     */
    public static String getPathFromUri(Context c, Uri u) {
        String path = FileExplorerFragment.getPath(c, u);
        if (path != null && new File(path).canRead())
            return path;
        // The copy always goes to the same cache file, so each call replaces the picture behind
        // any path returned before.
        File copy = new File(c.getCacheDir(), "picked_image");
        try {
            FileUtils.copyInputStreamToFile(c.getContentResolver().openInputStream(u), copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the picture near screen size, turned upright by its EXIF orientation; null on failure.
     */
    public static Bitmap ifRotationRequired(String path, boolean flag, Context c) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without loading any pixels.
            BitmapFactory.decodeFile(path, o);
            DisplayMetrics m = c.getResources().getDisplayMetrics();
            int target = Math.max(m.widthPixels, m.heightPixels);
            o.inSampleSize = 1;
            // The sample size doubles while the next halving still keeps the longer side at or
            // above the longer screen side. Example: a 4000 × 3000 picture on a 1920 × 1080 screen
            // gives 4000/2 = 2000 ≥ 1920, so the size becomes 2; then 4000/4 = 1000 < 1920 stops
            // the loop, and the picture decodes at 2000 × 1500.
            while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= target)
                o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            // b is null for an undecodable file. The method then returns null, directly when no
            // rotation is needed or through the caught exception when one is.
            Bitmap b = BitmapFactory.decodeFile(path, o);
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations turn the picture. Mirrored EXIF orientations, and a
            // missing tag, leave it as decoded.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0)
                return b;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The filter flag smooths the pixels while rotating.
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setMobWallpaper(Activity a, Bitmap b) {
        try {
            WallpaperManager.getInstance(a).setBitmap(b);
        } catch (Exception e) {
            // The toast goes through runOnUiThread, so this method can be called from a worker
            // thread.
            a.runOnUiThread(new WallpaperErrorToastRunnable(a));
        }
    }

    // ---- folders and storage

    public static File getRecyceBin() {
        return new File(SDCARD, "Recycle Bin");
    }

    public static File getDocumentsFolder() {
        return new File(SDCARD, "Documents");
    }

    public static File getMusicFolder() {
        return new File(SDCARD, "Music");
    }

    public static File getDownloadsFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getPicturesFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getVideosFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    /**
     * True when the folder parent/name was created.
     */
    public static boolean mkDir(Context c, String parent, CharSequence name) {
        // mkdirs also returns false when the folder already exists, so an existing name reads as a
        // failure.
        return new File(parent, name.toString()).mkdirs();
    }

    public static void scanFiles(Context c, File f) {
        // A null MIME type list lets the media scanner infer each file's type.
        MediaScannerConnection.scanFile(c, new String[]{f.getAbsolutePath()}, null, new ScanLogListener());
    }

    public static void scanFolder(Context c, File dir) {
        // filesPath is set before the scan starts, so a second scan begun before the first
        // completes replaces it.
        filesPath = dir.getAbsolutePath();
        MediaScannerConnection.scanFile(c, new String[]{filesPath}, null, new ScanResetListener());
    }

    public static long getFreeInternalMemorySize() {
        // Measures the /data volume; available bytes are the bytes apps may still use.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    /**
     * Free or total bytes of the volume at path, by AppConstants.EXTERNAL_MEMORY_FREE_SPACE/TOTAL_SPACE.
     */
    public static long getExternalMemoryInfo(String path, String which) {
        StatFs stat = new StatFs(path);
        // Any value other than EXTERNAL_MEMORY_FREE_SPACE returns the total size.
        return AppConstants.EXTERNAL_MEMORY_FREE_SPACE.equals(which) ? stat.getAvailableBytes() : stat.getTotalBytes();
    }

    /**
     * Bytes as GB with two decimals (callers append " GB").
     */
    public static String formatSize(long bytes) {
        // The divisor is 2^30. Example: 5368709120 bytes gives "5.00". Locale.US keeps the decimal
        // separator a point.
        return String.format(Locale.US, "%.2f", bytes / 1073741824.0);
    }

    /**
     * Roots of the removable volumes (SD cards), found through the app's external files dirs.
     */
    public static String[] getExternalStorageDirectories(Context c) {
        ArrayList<String> roots = new ArrayList<>();
        // Entries are null for volumes that are not mounted. Keeping only removable volumes leaves
        // out primary storage. Cutting at "/Android/data/" turns
        // "/storage/X/Android/data/pkg/files" into the volume root "/storage/X".
        for (File f : c.getExternalFilesDirs(null))
            if (f != null && Environment.isExternalStorageRemovable(f))
                roots.add(f.getAbsolutePath().split("/Android/data/")[0]);
        return roots.toArray(new String[0]);
    }

    public static boolean externalMemoryAvailable(Context c) {
        return getExternalStorageDirectories(c).length > 0;
    }

    /**
     * dir can be written without the SD card's document access: it is not on an SD card, or is
     * writable anyway.
     */
    public static boolean canPasteORDelete(Context c, File dir) {
        // When dir lies under an SD card root, the file's own writability decides. Anywhere else
        // the answer is always true.
        for (String root : getExternalStorageDirectories(c))
            if (dir.getAbsolutePath().startsWith(root))
                return dir.canWrite();
        return true;
    }

    /**
     * The DocumentFile for f on the first SD card, reached from a persisted writable tree Uri
     * (granted through getSDCardPermission); null when there is none.
     */
    public static DocumentFile getDocumentFileIfAllowedToWrite(File f, Context c) {
        String[] roots = getExternalStorageDirectories(c);
        // With no SD card there is no volume to reach, so the answer is null.
        if (roots.length == 0)
            return null;
        // Every persisted write grant is tried in turn, and the first one whose walk ends on a
        // writable document wins.
        for (UriPermission permission : c.getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isWritePermission())
                continue;
            DocumentFile doc = DocumentFile.fromTreeUri(c, permission.getUri());
            // Only the first removable volume is used. Example: for root "/storage/X" and file
            // "/storage/X/DCIM/a.jpg", the split gives "", "DCIM" and "a.jpg". Empty parts are
            // skipped, and once findFile misses a name, doc stays null for the rest of the walk.
            for (String part : f.getAbsolutePath().substring(roots[0].length()).split("/"))
                if (doc != null && !part.isEmpty())
                    doc = doc.findFile(part);
            if (doc != null && doc.canWrite())
                return doc;
        }
        return null;
    }

    public static void getSDCardPermission(Activity a) {
        // The picked tree Uri comes back under OPEN_DOCUMENT_TREE_ACTIVITY_CODE.
        // getDocumentFileIfAllowedToWrite only finds it once the permission has been persisted
        // with takePersistableUriPermission.
        a.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), AppConstants.OPEN_DOCUMENT_TREE_ACTIVITY_CODE);
    }

    // ---- file explorer

    /**
     * One-file clipboard: mode 0 copies, 1 moves.
     */
    public static void setPasteSrcFile(File f, int mode) {
        // Only the reference and mode are stored; no file is touched until the paste runs. Each
        // call replaces the previous entry.
        pasteSrcFile = f;
        pasteMode = mode;
    }

    public static File getFileToPaste() {
        return pasteSrcFile;
    }

    public static int getPasteMode() {
        return pasteMode;
    }

    public static boolean isProtected(File f) {
        // A file that does not exist is unreadable too, so it also counts as protected.
        return !f.canRead();
    }

    /**
     * Top of the browsable tree: internal storage (or /sdcard), or a folder whose parent is missing
     * or unreadable.
     */
    public static boolean isRoot(File dir) {
        File parent = dir.getParentFile();
        // parent is null at the file system root. File.equals compares path text, so the literal
        // "/sdcard" form is checked apart from the Environment directory.
        return parent == null || isProtected(parent) || dir.equals(Environment.getExternalStorageDirectory()) || dir.getPath().equals(SDCARD);
    }

    public static boolean isPicture(File f) {
        // Example: "photo.JPG" gives "JPG", which lowercases to "jpg" and matches. A name without
        // a dot gives "" and never matches.
        return PICTURE_EXT.contains(getFileExtensionFromName(f.getName()).toLowerCase(Locale.US));
    }

    public static boolean isVideo(Context c, File f) {
        return VIDEO_EXT.contains(getFileExtensionFromName(f.getName()).toLowerCase(Locale.US));
    }

    public static Drawable getIcon(Context c, File f) {
        return ContextCompat.getDrawable(c, f.isDirectory() ? R.drawable.dir_icon : R.drawable.filetype_file);
    }

    /**
     * Second line of a row: item count for a folder, size and date for a file.
     */
    public static String prepareMeta(FileEntry e, Context c) {
        if (e.getPath().isDirectory()) {
            // list() returns null for an unreadable folder or an I/O error, and that shows as "0
            // items".
            String[] children = e.getPath().list();
            return (children == null ? 0 : children.length) + " items";
        }
        // formatFileSize picks the unit itself, and the short date and time follow the device
        // locale.
        return Formatter.formatFileSize(c, e.getSize()) + "  " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(e.getLastModified());
    }

    /**
     * Text after the last ".", or "" when there is none.
     */
    public static String getFileExtensionFromName(String name) {
        int dot = name.lastIndexOf('.');
        // Examples: "archive.tar.gz" gives "gz", ".nomedia" gives "nomedia", and "README" gives
        // "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * "Go to" dialog holding the current path; OK lists the typed folder.
     */
    public static void gotoPath(String current, FileExplorerFragment f, OkCallback cb) {
        EditText input = new EditText(f.getActivity());
        input.setText(current);
        // The cursor is placed at the end of the current path, so the user can type straight on
        // from it.
        input.setSelection(current.length());
        // The fragment must be attached, since both the EditText and the themed dialog are built
        // on getActivity().
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(f.getActivity(), R.style.AlertDialogCustom))
                .setTitle("Go to")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DirectoryNavigateClickListener(input, f, cb))
                .setNegativeButton(android.R.string.cancel, new DialogDismissClickListener())
                .create();
        // The dismiss listener runs after OK, after Cancel and after a back press alike.
        dialog.setOnDismissListener(new DialogDismissFlagsListener(f));
        dialog.show();
    }
}
