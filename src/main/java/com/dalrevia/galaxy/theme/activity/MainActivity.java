/*
 * Runs a launcher's home screen: a desktop of icons and widgets, a taskbar, a sliding start menu
 * with app search, a quick-settings panel, a file-explorer fragment, ads, in-app purchase and
 * weather. onCreate binds the views, loads the DAO lists for desktop apps, folders, taskbar
 * choices, theme icons and hidden apps, starts the app-loading thread and posts delayed setup
 * runnables. onResume registers the broadcast receivers once, and onDestroy unregisters them. A
 * theme is applied in a chain: applyTheme parses the theme package's appfilter XML into
 * parsedXMLInfo, getIdsArray turns those entries into stored theme rows, preferences and a
 * wallpaper, and changeTaskBarIcons and changeNotiAndStartMenuIcon redraw from themeInfo. Desktop
 * changes are written through AppDatabase or AdDbItem and then redrawn with
 * desktopView.refreshAppGrid or invalidate, and each permission-gated action asks with its own
 * request code so the callbacks can resume it.
 */
package com.dalrevia.galaxy.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.speech.RecognizerIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.graphics.Palette;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dalrevia.galaxy.theme.FileExplorerApp;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.background.BackgroundSelection;
import com.dalrevia.galaxy.theme.broadcasts.AlarmBroadcast;
import com.dalrevia.galaxy.theme.database.AppInfo;
import com.dalrevia.galaxy.theme.database.AppInfoManager;
import com.dalrevia.galaxy.theme.database.DesktopFolderAppInfo;
import com.dalrevia.galaxy.theme.database.DesktopFolderAppManager;
import com.dalrevia.galaxy.theme.database.HiddenAppInfo;
import com.dalrevia.galaxy.theme.database.HiddenAppManager;
import com.dalrevia.galaxy.theme.database.StartMenuAppInfo;
import com.dalrevia.galaxy.theme.database.StartMenuAppManager;
import com.dalrevia.galaxy.theme.database.TaskBarAppInfo;
import com.dalrevia.galaxy.theme.database.TaskBarAppManager;
import com.dalrevia.galaxy.theme.database.ThemeAppIconsInfo;
import com.dalrevia.galaxy.theme.database.ThemeAppIconsManager;
import com.dalrevia.galaxy.theme.database.ThemeInfo;
import com.dalrevia.galaxy.theme.database.ThemeInfoManager;
import com.dalrevia.galaxy.theme.adapter.AppsGridAdapter;
import com.dalrevia.galaxy.theme.adapter.FolderImageAdapter;
import com.dalrevia.galaxy.theme.dialog.FileManagerPinDialog;
import com.dalrevia.galaxy.theme.dialog.GridSizeDialog;
import com.dalrevia.galaxy.theme.dialog.InfoDialog;
import com.dalrevia.galaxy.theme.dialog.InstallAppDialog;
import com.dalrevia.galaxy.theme.dialog.RatingDialog;
import com.dalrevia.galaxy.theme.model.AppIconsContainer;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import com.dalrevia.galaxy.theme.model.NotificationInfo;
import com.dalrevia.galaxy.theme.model.PackageIcon;
import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.dalrevia.galaxy.theme.model.dialog.GpsTracker;
import com.dalrevia.galaxy.theme.util.AppConstants;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.dalrevia.galaxy.theme.util.billing.BillingReceiver;
import com.dalrevia.galaxy.theme.util.billing.IabHelper;
import com.dalrevia.galaxy.theme.util.billing.Purchase;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import desktop.CustomViews.DesktopView;
import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import widget.BatteryWidget;
import widget.MusicWidget;
import widget.RamWidget;
import widget.SearchWidget;
import widget.StorageWidget;
import widget.WeatherWidget;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every quick-settings and menu button is routed to onClick here. The SurfaceHolder callbacks hand
 * the flashlight a preview surface. The billing and EasyPermissions callbacks let purchase and
 * permission results come back to this activity. The listener and runnable objects built in this
 * class receive the activity and call back into its public and package-private methods, so
 * changing a method's visibility or signature can break them.
 */
public class MainActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, BillingReceiver.BroadcastListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Request code given to the purchase flow; onActivityResult passes results with this code to
     * mHelper.handleActivityResult and to nothing else.
     */
    static final int RC_REQUEST = 10001;
    static final String TAG = "InAppPurchase";
    public static final String SKU_GAS = "no_ads";
    /**
     * Static, so every instance of this activity shares it. loadData reads it from the activity's
     * private preferences and saveData writes it back. While true, no banner is built, no
     * interstitial is counted or shown, and parseAppsResponse adds no desktop ad icon.
     */
    public static boolean isAdRemoved = false;
    public static final int UNINSTALL_REQUEST_CODE = 1243;
    /**
     * Editor of the default shared preferences, created in onCreate before super.onCreate so it
     * already exists when later steps write flags through it.
     */
    public SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    RecyclerView recyclerView_apps;
    public String pkgeName;
    private TextView tv_airplane, tv_bluetooth, tv_flash, tv_rotate, tv_hotspot, tv_location, tv_brightness, tv_sound;
    TextView tv_wifi, tv_msgs, tv_call, chrome, tv_store, tv_camera;
    public TextView folder_opened;
    private TextView tv_pin_hide_app;
    ImageView iv_gsmSignalInfo, iv_wifi;
    private ImageView iv_batteryInfo;
    TelephonyManager mTelephonyManager;
    SignalStrengthListener mPhoneStatelistener;
    private static String[] CAMERA_PERMISSION = {"android.permission.CAMERA"};
    private static String[] LOCATION_PERMISSION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static String[] STORAGE_PERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    LinearLayout ll_launcher_settings, grid_layout, startMenu;
    public LinearLayout bottom_layer;
    static String FTP_PORT = "9997";
    public SlidingUpPanelLayout sliding_layout;
    Camera cam;
    EditText searchBar;
    public String promotionAppPkg;
    SurfaceView surfaceView;
    SurfaceHolder mHolder, surfaceHolder;
    Camera.Parameters params;
    /**
     * isFlashOn mirrors the torch state kept by turnFlashOnOff; isRotationOn is overwritten by
     * isAutoRotateOn each time it reads the system setting.
     */
    Boolean isFlashOn = false, isRotationOn = false;
    /**
     * Cached system brightness on the 0–255 scale. It stays 3 until getBrightness reads the real
     * setting, and setBrightness steps it through fixed levels.
     */
    int brightness = 3;
    InterstitialAd mInterstitialAd;
    public static final int REQUEST_IMAGE = 100;
    public String appToBeDeletedPkg;
    public Uri imageUri;
    public LinearLayout fragment_layout;
    FileExplorerFragment myFrag;
    Resources resources;
    public List<DesktopFolderAppInfo> desktopFolderAppList;
    private List<TaskBarAppInfo> taskBar_list;
    private List<StartMenuAppInfo> startMenu_list;
    StartMenuAppManager startMenuDAO;
    AppIconsContainer appIconObj;
    LauncherItem attributes;
    public BatteryWidget batteryWidget = null;
    public WeatherWidget weatherWidget = null;
    public RamWidget ramWidget = null;
    public StorageWidget storageWidget = null;
    public SearchWidget searchWidget = null;
    public MusicWidget mMusicWidget = null;
    public boolean isAddWidgetToDrawer = true;
    public boolean isMarginAdded = false;
    public ArrayList<AppItem> allApps, apps;
    /**
     * Set once at construction and not read anywhere in this class.
     */
    private boolean isFirstTimeLoading = true;
    /**
     * Guard for loadApps: while it is true, another call does not start a second loading thread.
     */
    boolean isThreadWorking = false;
    /**
     * Last decoded wallpaper bitmap. It is recycled and nulled before the next camera or gallery
     * image is decoded, so only one such bitmap is held at a time.
     */
    private Bitmap scaledImage;
    /**
     * The list instance bound to startMenuGridAdapter. getFilteredList clears and refills this
     * same object rather than replacing it, so the adapter keeps seeing it, and getIdsArray
     * matches theme entries against its packages.
     */
    ArrayList<AppItem> appList = new ArrayList<>();
    AppsGridAdapter startMenuGridAdapter;
    public AppInfoManager desktopAppsDAO;
    private List<AppInfo> desktopDaoApps;
    public DesktopFolderAppManager desktopFolderAppsDAO;
    public DesktopView desktopView;
    /**
     * Scratch lists for bulk writes: arrangeDesktopItemsList and refreshGridSize fill desktopItems
     * and pass it to AppDatabase.addItems; folderItems goes to addItemsToFolder on first launch.
     */
    public ArrayList<DesktopItem> desktopItems = new ArrayList<>(), folderItems = new ArrayList<>();
    /**
     * Cache of desktop rows used by updateDesktopAppIcons. It is reloaded from the database only
     * when the last posted notification is more than 8 seconds old.
     */
    ArrayList<DesktopItem> desktopApps = new ArrayList<>();
    private ThemeInfoManager themeInfoDao;
    public List<ThemeInfo> themeInfo;
    public List<ThemeAppIconsInfo> themeAppIcons;
    private ThemeAppIconsManager themeAppIconsDAO;
    /**
     * Entries parsed from the theme package's appfilter XML. getIdsArray reads the name of the
     * first entry as the icon-background drawable, so that entry's position matters.
     */
    ArrayList<PackageIcon> parsedXMLInfo = new ArrayList<>();
    int bg_id;
    /**
     * Launch counter. onItemClickListener adds one per app launch and stores it as adCount;
     * checkAndShowAd shows the rating dialog at 4 or more and an interstitial at 6 or more, then
     * resets it to 0.
     */
    public int count = 0;
    /**
     * Request codes handed to EasyPermissions; onPermissionsGranted switches on them to resume the
     * action that asked, so each action needs its own code.
     */
    private static final int RC_CAMERA_PERM = 28, RC_CAMERA_FLASH_PERM = 29, RC_LOCATION_PERM = 30, RC_ROTATION_WRITE_PERM = 31, RC_BRIGHTNESS_WRITE_PERM = 32;
    private static final int RC_STORAGE_PERM = 36, RC_MUSIC_WIDGET_PERM = 37, RC_FILE_EXPLORER_PERM = 38, RC_CAMERA_STORAGE_PERM = 39, RC_GALLERY_STORAGE_PERM = 40;
    public ArrayList<DesktopFolderAppInfo> folderApps = new ArrayList<>();
    TaskBarAppManager taskBarDao;
    IabHelper mHelper;
    BillingReceiver mBroadcastReceiver;
    /**
     * Both listeners receive this activity, so purchase and inventory results are handled through
     * its methods.
     */
    IabHelper.OnInventoryListener mGotInventoryListener = new InventoryQueryListener(this);
    IabHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener(this);
    ProgressDialog pd_progressDialog;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    public static final int LWP_REQUEST = 24, LAUNCHER_REQUEST = 20;
    public static final int APPS_LIST_REQUEST = 12, PASSWORD_REQUEST = 14;
    public static final int MICROPHONE_REQUEST = 1234;

    HiddenAppManager hiddenAppDAO;
    List<HiddenAppInfo> hiddenApps;
    GpsTracker gps;

    public boolean isShowHiddenApp = false;
    private AdView mAdView;

    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Kept in a field because Picasso references targets weakly; a target held only in a local
     * could be collected before the bitmap arrives.
     */
    Target target;
    public Intent batteryIntent = null;
    BroadcastReceiver br = new SystemStateReceiver(this);
    BroadcastReceiver appInstallUninstallBr = new PackageChangeReceiver(this);
    /**
     * Last notification passed with isPosted true; updateDesktopAppIcons compares its postTime
     * with the next one to decide whether to reload desktopApps.
     */
    NotificationInfo tempNoti = null;
    private BroadcastReceiver onNotice = new NotificationReceiver(this);
    /**
     * Set on the first onResume; it keeps later resumes from registering the same receivers again.
     */
    private boolean receiversRegistered;

    /**
     * Builds the interstitial with its unit id and a close listener. It is called lazily from
     * initReloadAdAlarm, so mInterstitialAd stays null until ads are first loaded.
     */
    private void initializeInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.setAdListener(new AdCloseListener(this));
    }

    /**
     * Loads an interstitial (from loadData, and again after one was closed), so displayInterstitial has one to show.
     */
    void initReloadAdAlarm() {
        if (mInterstitialAd == null) initializeInterstitial();
        mInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Opens the camera only when none is held, and attaches the preview to the given holder, which
     * the torch needs. If Camera.open throws, cam is still null and the user gets a toast; if a
     * later step throws, the opened camera is released and nulled so the next attempt starts
     * clean.
     */
    private void acquireCamera(SurfaceHolder holder) {
        if (cam == null) {
            try {
                cam = Camera.open();
                params = cam.getParameters();
                cam.setPreviewDisplay(holder);
            } catch (Exception e) {
                if (cam == null)
                    Toast.makeText(MainActivity.this, "Phone restart required for this feature.!", Toast.LENGTH_SHORT).show();
                else {
                    cam.release();
                    cam = null;
                }
            }
        }
    }

    /**
     * Starts an asynchronous Picasso load of the given address into a new AdsBitmapCallback
     * target; callers pass a desktop ad item's url.
     */
    private void loadAdImage(String pkg_name) {
        target = new AdsBitmapCallback(this);
        String url = "append_app_name_here".replace("append_app_name_here", pkg_name);
        Picasso.with(this).load(url).into(target);
    }

    /**
     * Returns true only when an ordinary shortcut was created and the confirmation toast shown. It
     * returns false for a duplicate label, a full desktop, the two system shortcuts, which are
     * added without a toast, and any ad icon.
     */
    public boolean addShortcut(DesktopItem desktopItem) {
        if (!desktopItem.type.equals("AppAdIcon")) {
            // Duplicates are decided by label within the Desktop container, so two apps with the
            // same label cannot both get shortcuts.
            if (AdDbItem.getItemByLabel(desktopItem.label, "Desktop").size() <= 0) {
                boolean showToast = true;
                // system shortcuts are matched by label hash and text
                int labelHash = desktopItem.label.hashCode();
                if (labelHash == 81068824 && desktopItem.label.equals("Trash")) {
                    // This flag is what makeDesktopAppsList reads before seeding the system
                    // shortcut, and what removeSysIconShortcut clears. commit writes it
                    // synchronously before the item is added.
                    this.editor.putBoolean("isRecycleBinShortcutPresent", true);
                    this.editor.commit();
                    showToast = false;
                } else if (labelHash == 80774569 && desktopItem.label.equals("")) {
                    this.editor.putBoolean("isThemesShortcutPresent", true);
                    this.editor.commit();
                    showToast = false;
                }

                ArrayList<DesktopItem> desktopItemArrayList = new ArrayList<>();
                desktopItemArrayList.add(desktopItem);

                // A false result from addItems is reported as the shortcut limit being reached, so
                // nothing is changed in memory in that case.
                if (AppDatabase.addItems(desktopItemArrayList, "Desktop")) {
                    // Fills the first AppEmpty slot of the in-memory grid with the new item, so
                    // the shortcut appears after invalidate without a full refreshAppGrid. If no
                    // slot is empty, only the database row exists until the next refresh.
                    for (int i = 0; i < desktopView.mViews.size(); i++) {
                        if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
                            desktopView.mViews.get(i).label = desktopItem.label;
                            desktopView.mViews.get(i).type = desktopItem.type;
                            desktopView.mViews.get(i).pkg = desktopItem.pkg;
                            desktopView.mViews.get(i).infoName = desktopItem.infoName;
                            desktopView.mViews.get(i).isHidden = desktopItem.isHidden;
                            desktopView.mViews.get(i).noti_count = desktopItem.noti_count;
                            desktopView.mViews.get(i).useTheme = desktopItem.useTheme;
                            desktopView.mViews.get(i).useMask = desktopItem.useMask;
                            desktopView.mViews.get(i).themePackage = desktopItem.themePackage;
                            desktopView.mViews.get(i).themeResIdName = desktopItem.themeResIdName;
                            desktopView.mViews.get(i).resIdName = desktopItem.resIdName;
                            // The icon bitmap is rebuilt from the copied fields, so every field
                            // setBitmapAndText reads must be set before this line.
                            desktopView.mViews.get(i).icon = desktopView.setBitmapAndText(desktopView.mViews.get(i)).icon;
                            break;
                        }
                    }
                    desktopView.invalidate();
                    if (showToast) {
                        Toast.makeText(MainActivity.this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();
                        return true;
                    } else return false;
                } else {
                    Toast.makeText(MainActivity.this, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(MainActivity.this, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // Ad icons skip the duplicate and limit checks: the ad row is added or updated and its
            // image loaded, and the method still returns false.
            AppDatabase.addUpdateAdItem(desktopItem, "Desktop");
            loadAdImage(desktopItem.url);
            return false;
        }
    }

    /**
     * Builds a widget row with pixel positions for both orientations and saves it with
     * AppDatabase.saveWidgets. height is in dp and is converted for the y coordinates; the screen
     * size comes from the current orientation, so the other orientation's x is computed from
     * screenHeight.
     */
    public void addWidgetViews(int height, int id, boolean isSystemWidget) {
        ArrayList<DesktopItem> desktopItemArrayList = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        DesktopItem desktopItem = new DesktopItem();
        int orientation = getResources().getConfiguration().orientation;
        if (!isSystemWidget) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Widget 10006 sits 20dp from the left; others sit 130dp in from the right edge.
                // On a 1080px-wide portrait screen at density 3, 130dp is 390px, so xP becomes
                // 690.
                if (id == 10006)
                    desktopItem.xP = AppDatabase.convertDpToPixel(this, 20);
                else
                    desktopItem.xP = (screenWidth - AppDatabase.convertDpToPixel(this, 130));
                desktopItem.yP = AppDatabase.convertDpToPixel(this, height);


                // Only widgets other than 10006 get coordinates for the other orientation; widget
                // 10006 keeps the default landscape values of a new DesktopItem.
                if (id != 10006) {
                    desktopItem.xL = (screenHeight - AppDatabase.convertDpToPixel(this, 130));
                    desktopItem.yL = AppDatabase.convertDpToPixel(this, height);
                }
            } else {
                if (id == 10006)
                    desktopItem.xL = AppDatabase.convertDpToPixel(this, 20);
                else
                    desktopItem.xL = (screenWidth - AppDatabase.convertDpToPixel(this, 130));
                desktopItem.yL = AppDatabase.convertDpToPixel(this, height);

                if (id != 10006) {
                    desktopItem.xP = (screenHeight - AppDatabase.convertDpToPixel(this, 130));
                    desktopItem.yP = AppDatabase.convertDpToPixel(this, height);
                }
            }

            desktopItem.type = "AppWidget";
            desktopItem.parentFolder = "Widgets";
            desktopItem.isSystemWidget = false;
            desktopItem.widgetId = id;
        } else {
            // System widgets sit 250dp in from the right in both orientations, using the width for
            // the current one and the height for the other.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                desktopItem.xP = (screenWidth - AppDatabase.convertDpToPixel(this, 250));
                desktopItem.yP = AppDatabase.convertDpToPixel(this, height);

                desktopItem.xL = (screenHeight - AppDatabase.convertDpToPixel(this, 250));
                desktopItem.yL = AppDatabase.convertDpToPixel(this, height);
            } else {
                desktopItem.xP = (screenHeight - AppDatabase.convertDpToPixel(this, 250));
                desktopItem.yP = AppDatabase.convertDpToPixel(this, height);

                desktopItem.xL = (screenWidth - AppDatabase.convertDpToPixel(this, 250));
                desktopItem.yL = AppDatabase.convertDpToPixel(this, height);
            }

            desktopItem.type = "AppWidget";
            desktopItem.parentFolder = "Widgets";
            desktopItem.isSystemWidget = true;
            desktopItem.widgetId = id;
        }

        desktopItemArrayList.add(desktopItem);
        AppDatabase.saveWidgets(desktopItemArrayList);
    }

    /**
     * Reloads the taskbar overrides from the database and redraws the five taskbar buttons only
     * when at least one override exists. With none, the icons set earlier are left alone.
     */
    final void replaceTaskBarApp() {
        if (taskBarDao == null) taskBarDao = new TaskBarAppManager();
        taskBar_list = taskBarDao.getAll();
        if (taskBar_list.size() > 0) changeTaskBarIcons();
    }

    /**
     * Shows a one-button dialog in the custom alert style. It is skipped while the activity is
     * finishing, and any failure from show is only logged.
     */
    @SuppressLint("RestrictedApi")
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        if (!isFinishing()) {
            try {
                bld.create().show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers two receivers: br for battery, airplane mode, Wi‑Fi and Bluetooth changes, and
     * appInstallUninstallBr for packages added or removed. onResume calls this only once, and
     * onDestroy unregisters both.
     */
    public void appInstallReceiver() {
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        batteryFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        batteryFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        batteryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // not match them.
        filter.addDataScheme("package");

        try {
            // A SecurityException from either registration is only logged, and the second
            // registration is skipped if the first one throws.
            registerReceiver(br, batteryFilter);
            registerReceiver(appInstallUninstallBr, filter);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the desktop. On first launch it seeds the default shortcuts and folders, sets the
     * bundled wallpaper, places widget 10006, shows the info dialog and clears the first-launch
     * flag. It then reloads any ad icon image and refreshes the grid, reapplies a theme if
     * onNewIntent was recorded within the last 10 seconds, and posts UserOrientationRunnable after
     * 5 seconds.
     */
    void arrangeDesktopItemsList() {
        desktopItems.clear();

        // The first-launch flag is cleared only at the end of the try, so an exception in any
        // seeding step leaves it set and the seeding runs again on the next call.
        if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
            try {
                makeDesktopAppsList();
                AppDatabase.addItems(desktopItems, "Desktop");
                AppDatabase.addItemsToFolder(folderItems);

                Bitmap background_wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.background_wallpaper);
                AppUtils.setMobWallpaper(MainActivity.this, background_wallpaper);

                // Places widget 10006 75dp above the bottom of the desktop. With a 1920px desktop
                // at density 3, 75dp is 225px, so 1695px becomes 565dp here and addWidgetViews
                // converts it back to 1695px for y.
                addWidgetViews((int) AppUtils.convertPixelsToDp(desktopView.getHeight() - AppUtils.convertDpToPixel(75.0f, this), this), 10006, false);

                InfoDialog infoDialog = new InfoDialog(this, false);
                infoDialog.showDialog();

                this.editor.putBoolean("isAppLoadingFirstTime", false);
                this.editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first ad row of the Desktop container has its image reloaded.
        List<AdDbItem> adDbItems = AdDbItem.getAdsItem("Desktop");
        if (adDbItems.size() > 0)
            loadAdImage(adDbItems.get(0).url);
        desktopView.refreshAppGrid();


        // A theme chosen just before the launcher was brought back, within 10 seconds, is applied
        // here as well as in onNewIntent, so it takes effect on either path.
        String onNewIntentCallTime = sharedPreferences.getString("onNewIntentCallTime", "");
        if (!onNewIntentCallTime.isEmpty()) {
            long seconds = AppUtils.calculateTimeDifference(onNewIntentCallTime, false);
            if (seconds < 10)
                applyTheme();
        }

        desktopView.postDelayed(new UserOrientationRunnable(this), 5000);
    }

    /**
     * A battery that is charging or full shows the charging icon; in any other state
     * AppUtils.levels picks the icon from the intent.
     */
    public void batteryInfo(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        if (isCharging)
            iv_batteryInfo.setImageResource(R.drawable.charging_00);
        else
            AppUtils.levels(intent, iv_batteryInfo, false);
    }

    /**
     * Reuses the long-click popup layout but shows only Open and Change App. forceChange is handed
     * to the change-app listener, and the popup is placed 80dp above the bottom of the window.
     */
    public void changeAppPopup(View v, String pkg, final boolean forceChange) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.grid_long_click_popup, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        // The true flag makes the popup focusable, which together with setOutsideTouchable lets a
        // tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        RelativeLayout rl_open = (RelativeLayout) popupView.findViewById(R.id.rl_open);
        RelativeLayout rl_deleteShortcut = (RelativeLayout) popupView.findViewById(R.id.rl_deleteShortcut);
        RelativeLayout rl_uninstall = (RelativeLayout) popupView.findViewById(R.id.rl_uninstall);
        RelativeLayout rl_properties = (RelativeLayout) popupView.findViewById(R.id.rl_properties);
        RelativeLayout rl_changeApp = (RelativeLayout) popupView.findViewById(R.id.rl_changeApp);

        rl_uninstall.setVisibility(View.GONE);
        rl_properties.setVisibility(View.GONE);
        rl_deleteShortcut.setVisibility(View.GONE);
        rl_changeApp.setVisibility(View.VISIBLE);

        rl_open.setOnClickListener(new ShortcutClickListener(this, pkg, popupWindow));

        rl_changeApp.setOnClickListener(new AppsListClickListener(this, pkg, forceChange, popupWindow));

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, (int) AppUtils.convertDpToPixel(80, this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Opens a three-column grid of folder images in the custom alert style; the click listener
     * gets the folder item and the dialog, so it can apply the choice and dismiss.
     */
    @SuppressLint("RestrictedApi")
    public void changeFolderIconDialog(DesktopItem desktopItem) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        AlertDialog alert = alertDialog.create();

        GridView gv = new GridView(this);
        gv.setAdapter(new FolderImageAdapter(this));
        gv.setNumColumns(3);
        gv.setVerticalSpacing((int) AppUtils.convertDpToPixel(10, this));
        gv.setPadding((int) AppUtils.convertDpToPixel(10, this), (int) AppUtils.convertDpToPixel(10, this), (int) AppUtils.convertDpToPixel(10, this), (int) AppUtils.convertDpToPixel(10, this));

        gv.setOnItemClickListener(new FolderIconClickListener(this, desktopItem, alert));

        alert.setView(gv);
        alert.setTitle("Change Icon");
        alert.show();
        alert.setOnDismissListener(new MenuDismissListener(this));
    }

    /**
     * Does nothing unless a theme package is set and themeInfo has rows. Among the theme rows,
     * only the computer.this.pc entry changes a view: folder_opened gets that drawable on top, 5dp
     * side padding and no background. Failures resolving the package or drawable are only logged.
     */
    final void changeNotiAndStartMenuIcon() {
        int padding = (int) AppUtils.convertDpToPixel(5, MainActivity.this);
        PackageManager pm = getPackageManager();
        Resources res = null;

        if (AppUtils.getPkgName(this) != null && (themeInfo != null && themeInfo.size() > 0)) {
            try {
                res = pm.getResourcesForApplication(AppUtils.getPkgName(this));
                if (res != null) {
                    for (int i = 0; i < themeInfo.size(); i++) {
                        if (themeInfo.get(i).pkgName.equals("computer.normal.startmenu"))
                            AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                        else if (themeInfo.get(i).pkgName.equals("computer.selected.startmenu"))
                            AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                        else if (themeInfo.get(i).pkgName.equals("computer.this.pc")) {
                            Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(i).drawableID), false);
                            folder_opened.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                            folder_opened.setPadding(padding, 0, padding, 0);
                            folder_opened.setBackground(null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the built-in file-manager icon with no padding, undoing the themed look set by
     * changeNotiAndStartMenuIcon.
     */
    private void setDefaultTaskBarIcons() {
        folder_opened.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.file_manager, 0, 0);
        folder_opened.setPadding(0, 0, 0, 0);
    }

    /**
     * Removes every trace of a theme: both theme tables, the in-memory rows, the colours, folder
     * name, ad-item icons and theme package. themeInfo is cleared before changeTaskBarIcons runs,
     * so setTaskBarIcon takes its built-in branch and changeNotiAndStartMenuIcon changes nothing.
     */
    private void applyDefaultTheme() {
        themeInfoDao.deleteAll();
        themeAppIconsDAO.deleteAll();
        themeInfo.clear();

        changeTaskBarIcons();
        changeNotiAndStartMenuIcon();

        AppPreferences.setTimeColor(MainActivity.this, "#ffffff");
        AppPreferences.setDesktopAppColor(MainActivity.this, null);
        setDefaultTaskBarIcons();

        AdDbItem.setDefaultIcons();
        AppPreferences.setThemeFolderName(MainActivity.this, null);

        AppUtils.setPkgName(MainActivity.this, null);
        pkgeName = null;
        desktopView.refreshAppGrid();

        this.editor.putBoolean("isApplyDefaultTheme", false);
        this.editor.putString("taskbar_drawable_id", null);
        this.editor.apply();
    }

    /**
     * Loads the theme package named in preferences, reads its appfilter XML into parsedXMLInfo and
     * then turns those entries into theme data. On first launch that step is delayed 2 seconds
     * through MainRefreshRunnable; otherwise getIdsArray, icon masking and a grid refresh run at
     * once. A missing package or XML is caught and logged, and nothing happens when no theme
     * package is set.
     */
    private void applyTheme() {
        Log.d("hhhh", "applyTheme Called");
        if (parsedXMLInfo.size() != 0)
            parsedXMLInfo.clear();

        pkgeName = AppUtils.getPkgName(this);
        if (pkgeName != null) {
            this.editor.putString("taskbar_drawable_id", null);
            this.editor.apply();

            PackageManager pm = getPackageManager();
            try {
                resources = pm.getResourcesForApplication(pkgeName);
                int appFilterId = resources.getIdentifier("appfilter", "xml", pkgeName);
                XmlResourceParser xpp = resources.getXml(appFilterId);
                // skip the document start and the root tag
                xpp.next();
                xpp.next();
                // END_DOCUMENT is the lowest event value checked for, so the loop reads every
                // event until the document ends.
                while (xpp.next() > XmlResourceParser.END_DOCUMENT) {
                    if (xpp.getName() != null) {
                        // Tags with two or more attributes give a component and a drawable name;
                        // tags with one give a single value; tags with none are ignored.
                        if (xpp.getAttributeCount() > 1) {
                            Log.d("XML pkg", xpp.getName() + ":" + xpp.getAttributeValue(0) + ":" + xpp.getAttributeValue(1));
                            String component = xpp.getAttributeValue(0);
                            String drawable = xpp.getAttributeValue(1);
                            parsedXMLInfo.add(new PackageIcon(component, drawable));
                        } else if (xpp.getAttributeCount() == 1) {
                            Log.d("XML pkg", xpp.getName() + ":" + xpp.getAttributeValue(0));
                            String value = xpp.getAttributeValue(0);
                            parsedXMLInfo.add(new PackageIcon(value));
                        }
                        // After a named event one more event is consumed, so the end tag of a
                        // one-line element is not read as a new entry.
                        xpp.next();
                    }
                }
                xpp.close();
                Log.d("XML pkg count", String.valueOf(parsedXMLInfo.size()));

                if (parsedXMLInfo != null) {
                    if (sharedPreferences.getBoolean("isAppLoadingFirstTime", true)) {
                        desktopView.postDelayed(new MainRefreshRunnable(this), 2000);
                    } else {
                        getIdsArray();
                        AdDbItem.setMaskForIcons();
                        desktopView.refreshAppGrid();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("hhhh", "themeApplied");
        }
    }

    /**
     * Points the Desktop recycle-bin item at the filled or empty icon, depending on checkIfEmpty,
     * and refreshes the grid. The grid is refreshed even when no such item exists.
     */
    public void changeRecycleBinIcon() {
        List<AdDbItem> adDbItems = AdDbItem.getItemByLabel(getString(R.string.recycle_bin), "Desktop");

        if (!checkIfEmpty()) {
            if (adDbItems.size() > 0) {
                adDbItems.get(0).resIdName = "recycle_bin_filled";
                adDbItems.get(0).save();
            }
        } else {
            if (adDbItems.size() > 0) {
                adDbItems.get(0).resIdName = "recycle_bin";
                adDbItems.get(0).save();
            }
        }
        desktopView.refreshAppGrid();
    }


    /**
     * Shows the rating dialog once when count reaches 4, unless a grid refresh is pending, and
     * resets the counter. While ads are allowed, each call below 6 adds one and stores it; at 6 it
     * resets to 0, shows a loaded interstitial, fetches the ad icon config and refreshes weather.
     * For example, count 5 becomes 6 with no ad, and the next call shows it.
     */
    public void checkAndShowAd() {
        if (count >= 4 && !sharedPreferences.getBoolean("isRated", false)) {
            if (!AppPreferences.getRefreshGrid(this)) {
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.showDialog();
                this.editor.putBoolean("isRated", true);
                this.editor.apply();
                count = 0;
            }
        }

        if (!isAdRemoved) {
            if (sharedPreferences.getBoolean("isAdEnabled", true)) {
                if (count >= 6) {
                    count = 0;
                    this.editor.putInt("adCount", count);
                    this.editor.apply();

                    if (mInterstitialAd != null) {
                        displayInterstitial();
                    }
                    String fetchType = "AppIconsLite";
                    fetchResponse(fetchType);
                    refreshWeather(false);
                } else {
                    count++;
                    this.editor.putInt("adCount", count);
                    this.editor.apply();
                }
            }
        }

    }

    /**
     * Reports the bin as empty when storage permission is missing or when listing returns null or
     * no files; only a readable bin holding at least one entry counts as filled.
     */
    public boolean checkIfEmpty() {
        File recycleBin = AppUtils.getRecyceBin();
        File[] files = recycleBin.listFiles();
        if (!AppUtils.hasPermissions(MainActivity.this, STORAGE_PERMISSION))
            return true;
        else if (files == null || files.length == 0)
            return true;
        else
            return false;
    }

    /**
     * Gets an output Uri from AppUtils.CameraRequest, asks the camera app to write the photo there
     * and locks the orientation. The REQUEST_IMAGE branch of onActivityResult later reads
     * imageUri, so it must be set before the camera returns.
     */
    private void captureImage() {
        try {
            imageUri = AppUtils.CameraRequest(MainActivity.this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE);
            AppUtils.lockOrientation(MainActivity.this);
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the call button only when telephony is not enabled and the device also reports no
     * phone type.
     */
    private void checkAndHideCallBtn() {
        if (!AppUtils.isTelephonyEnabled(this)) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
                tv_call.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the billing error and shows it to the user in an alert.
     */
    void complain(String message) {
        Log.e(TAG, "**** InAppPurchase Error: " + message);
        alert("Error: " + message);
    }

    /**
     * Turns the stored brightness into one of five labels, or "Auto" in automatic mode. For
     * example 100 falls in 67–129 and shows 50%, and 255 shows 100%. The ranges match the steps
     * that setBrightness moves through.
     */
    private void displayBrightness() {
        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            if (brightness >= 0 && brightness <= 3)
                tv_brightness.setText("0%");

            else if (brightness >= 4 && brightness <= 66)
                tv_brightness.setText("25%");

            else if (brightness >= 67 && brightness <= 129)
                tv_brightness.setText("50%");

            else if (brightness >= 130 && brightness <= 192)
                tv_brightness.setText("75%");

            else if (brightness >= 193 && brightness <= 255)
                tv_brightness.setText("100%");

        } else {
            tv_brightness.setText("Auto");
        }
    }

    /**
     * Deletes a directory tree depth-first, passing each removed file and directory to
     * AppUtils.scanFiles. A directory named "Recycle Bin" is emptied but kept. A path that does
     * not exist, or whose listing returns null, is left untouched.
     */
    public void deleteDirectoryAndFile(File path) {

        if (path.exists()) {
            File[] files = path.listFiles();

            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectoryAndFile(files[i]);
                } else {
                    files[i].delete();
                    AppUtils.scanFiles(MainActivity.this, files[i]);
                }
            }

            if (!path.getName().equals("Recycle Bin")) {
                path.delete();
                AppUtils.scanFiles(MainActivity.this, path);
            }
        }
    }

    /**
     * Asks Remote Config for values, cached for 3600 seconds, or with no caching in developer
     * mode. AppIconsConfigListener receives the result along with fetchType; exceptions from
     * starting the fetch are only logged.
     */
    final void fetchResponse(final String fetchType) {
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpiration = 0;

        try {
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new AppIconsConfigListener(this, fetchType));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the JSON into appIconObj and reads only its first AppIcons entry. When ads are
     * allowed, that entry becomes a desktop ad shortcut only if the package is not installed, is
     * not already the Desktop ad, and no promotion package is pending. Parse errors and an empty
     * list are caught and logged.
     */
    final void parseAppsResponse(String response) {
        Gson gson = new Gson();
        try {
            appIconObj = gson.fromJson(response, AppIconsContainer.class);
            if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
                boolean isPresent = false;
                for (int i = 0; i < allApps.size(); i++) {
                    if (appIconObj.AppIcons.get(0).pkg.equals(allApps.get(i).pkg)) {
                        isPresent = true;
                        break;
                    }
                }

                if (!isPresent) {
                    List<AdDbItem> adDbItems = AdDbItem.getAdsItem("Desktop");
                    if (adDbItems.size() > 0 && adDbItems.get(0).pkg.equals(appIconObj.AppIcons.get(0).pkg))
                        isPresent = true;
                }

                // A stored promotion package that differs from the current first entry is cleared,
                // so the new entry is not blocked by an old one.
                if (!sharedPreferences.getString("promotionAppPkg", "").isEmpty() && !appIconObj.AppIcons.get(0).pkg.equals(sharedPreferences.getString("promotionAppPkg", ""))) {
                    this.editor.putString("promotionAppPkg", "");
                    this.editor.apply();
                }

                if (!isPresent && sharedPreferences.getString("promotionAppPkg", "").isEmpty()) {
                    addShortcut(new DesktopItem(appIconObj.AppIcons.get(0).name, "AppAdIcon", appIconObj.AppIcons.get(0).pkg, appIconObj.AppIcons.get(0).icon, appIconObj.AppIcons.get(0).time));
                    desktopView.refreshAppGrid();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first open goes through the PIN dialog when the file manager is locked, or else creates
     * the fragment and hides the desktop. Once the fragment exists, each call switches between
     * desktop and file manager.
     */
    final void fileExplorerClick() {
        if (myFrag == null) {
            if (AppPreferences.getLockFileManager(MainActivity.this)) {
                FileManagerPinDialog fileManagerPinDialog = new FileManagerPinDialog(MainActivity.this, null, sharedPreferences);
                fileManagerPinDialog.showDialog();
            } else {
                fragmentTransaction("Home", "");
                hideDesktop();
            }
        } else {
            if (grid_layout.getVisibility() == View.VISIBLE)
                hideDesktop();
            else if (grid_layout.getVisibility() == View.GONE)
                showDesktop();
        }
    }

    Bitmap bmp = null;

    /**
     * Refreshes the cached brightness from system settings; on failure the previous value stays.
     */
    final void getBrightness() {
        try {
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the system brightness mode, or 0 when it cannot be read, which equals the manual
     * mode constant.
     */
    protected int getBrightMode() {
        int brightMode;
        try {
            brightMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Log.d("tag", e.toString());
            brightMode = 0;
        }
        return brightMode;
    }

    /**
     * Fills the start-menu list with apps whose upper-cased label contains the query, skipping
     * null items and labels, and sorts it alphabetically. The caller passes the query already
     * upper-cased, so an empty query matches every app.
     */
    final void getFilteredList(String upperCase) {
        ArrayList<AppItem> temp = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++)
            if (apps.get(i) != null && (apps.get(i).label != null && (apps.get(i).label.toUpperCase().startsWith(upperCase) || apps.get(i).label.toUpperCase().contains(upperCase))))
                temp.add(apps.get(i));

        ArrayList<AppItem> data = AppUtils.sortAppsAlphabetically(temp, true);
        appList.clear();
        appList.addAll(data);
        startMenuGridAdapter.notifyDataSetChanged();
    }

    /**
     * For the flashlight only camera permission is needed. For a photo, camera and then storage
     * permission are requested in turn, each with its own code, so onPermissionsGranted can carry
     * on to turnFlashOnOff or captureImage.
     */
    public void getCameraPermission(boolean isFlash) {
        if (!AppUtils.hasPermissions(this, CAMERA_PERMISSION)) {
            if (isFlash)
                EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_camera), RC_CAMERA_FLASH_PERM, CAMERA_PERMISSION);
            else
                EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_camera), RC_CAMERA_PERM, CAMERA_PERMISSION);
        } else {
            if (isFlash)
                turnFlashOnOff();
            else {
                if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION))
                    EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_camera_storage), RC_CAMERA_STORAGE_PERM, STORAGE_PERMISSION);
                else {
                    captureImage();
                }
            }
        }
    }

    /**
     * Shows the location-settings prompt when location services are off. Otherwise it asks for
     * location permission if missing, and with permission granted and forTime true it refreshes
     * the weather. Without forTime a granted call only starts GPS tracking.
     */
    public void getLocationPermission(boolean forTime) {
        if (gps == null) gps = new GpsTracker(MainActivity.this);
        if (!gps.isLocationEnabled()) {
            gps.showSettingsAlert();
        } else {
            if (!gps.canGetLocation()) {
                gps.getLocation();
            }
            if (!AppUtils.hasPermissions(MainActivity.this, LOCATION_PERMISSION))
                EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_location), RC_LOCATION_PERM, LOCATION_PERMISSION);
            else {
                if (forTime) {
                    updateWeatherWidget();
                }
            }
        }
    }

    /**
     * Reloads themeInfo from the database and returns the index of the last row whose name
     * contains label, or -1 when none does.
     */
    public int getThemeIconIndex(String label) {
        themeInfo.clear();
        themeInfo = themeInfoDao.getAll();

        int pos = -1;
        for (int i = 0; i < themeInfo.size(); i++) {
            if (themeInfo.get(i).pkgName.contains(label)) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Swaps the desktop grid for the file-manager container; showDesktop does the reverse.
     */
    public void hideDesktop() {
        grid_layout.setVisibility(View.GONE);
        fragment_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the long-click popup with only one row visible, relabelled "Hide Widgets", and places
     * it 120dp below the top of the window.
     */
    public void hideDesktopWidgets(View v) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.grid_long_click_popup, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        RelativeLayout rl_open = (RelativeLayout) popupView.findViewById(R.id.rl_open);
        RelativeLayout rl_deleteShortcut = (RelativeLayout) popupView.findViewById(R.id.rl_deleteShortcut);
        RelativeLayout rl_uninstall = (RelativeLayout) popupView.findViewById(R.id.rl_uninstall);
        RelativeLayout rl_properties = (RelativeLayout) popupView.findViewById(R.id.rl_properties);
        RelativeLayout rl_changeApp = (RelativeLayout) popupView.findViewById(R.id.rl_changeApp);
        RelativeLayout rl_removeAllRecentApps = (RelativeLayout) popupView.findViewById(R.id.rl_removeAllRecentApps);

        rl_open.setVisibility(View.GONE);
        rl_uninstall.setVisibility(View.GONE);
        rl_properties.setVisibility(View.GONE);
        rl_deleteShortcut.setVisibility(View.GONE);
        rl_changeApp.setVisibility(View.GONE);
        rl_removeAllRecentApps.setVisibility(View.VISIBLE);

        ((TextView) popupView.findViewById(R.id.tv_removeAllRecentApps)).setText("Hide Widgets");

        rl_removeAllRecentApps.setOnClickListener(new HideWidgetMenuClickListener(this, popupWindow));

        popupWindow.showAtLocation(v, Gravity.TOP, 0, (int) AppUtils.convertDpToPixel(120, this));

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Plays the slide animation first and hides the settings panel from a runnable 300ms later, so
     * the animation can finish before the panel goes away.
     */
    public void hideLauncherSettingsMenu() {
        Animation slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
        ll_launcher_settings.startAnimation(slideRight);

        ll_launcher_settings.postDelayed(new HideLauncherSettingsRunnable(this), 300);
    }

    /**
     * For each hidden app, deletes the first desktop item with the same label from the database
     * and puts an empty placeholder in its slot. The grid is not redrawn here.
     */
    final void hideDesktopShortcuts() {
        for (int i = 0; i < hiddenApps.size(); i++) {
            for (int j = 0; j < desktopView.mViews.size(); j++) {
                if (hiddenApps.get(i).name.equals(desktopView.mViews.get(j).label)) {
                    AdDbItem.deleteItem(desktopView.mViews.get(j));
                    desktopView.mViews.set(j, new DesktopItem("", "AppEmpty", "transparent", ""));
                    break;
                }
            }
        }
    }

    /**
     * Shows the selected Bluetooth icon only when an adapter exists and is enabled.
     */
    final void isBluetoothOn() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                tv_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bluetooth_select, 0, 0);
            } else {
                tv_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bluetooth, 0, 0);
            }
        } else {
            tv_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bluetooth, 0, 0);
        }
    }

    /**
     * Reads the airplane-mode flag, defaulting to off, and picks the matching icon.
     */
    public void isAirplaneModeOn() {
        boolean isAirplaneModeOn = Settings.System.getInt(this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        if (isAirplaneModeOn) {
            tv_airplane.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.airplane_select, 0, 0);
        } else {
            tv_airplane.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.airplane, 0, 0);
        }
    }

    /**
     * Returns the index of the first taskbar override with this slot name, or -1 when there is
     * none.
     */
    private int isTaskBarItemExist(String value) {
        if (taskBar_list.size() > 0) {
            for (int i = 0; i < taskBar_list.size(); i++) {
                if (taskBar_list.get(i).name.equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Toggles auto-rotation: the current setting is read, the opposite is written, and the icon
     * shows the new state. For example, with rotation off it is turned on and shown as selected.
     */
    public void isAutoRotateOn() {
        int isAutoRotate;
        isAutoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (isAutoRotate == 1) {
            isRotationOn = true;
        } else {
            isRotationOn = false;
        }

        if (!isRotationOn) {
            AppUtils.setAutoOrientationEnabled(this, true);
            tv_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation_select, 0, 0);
        } else {
            AppUtils.setAutoOrientationEnabled(this, false);
            tv_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation, 0, 0);
        }
    }

    /**
     * Redraws the flash icon from isFlashOn without touching the camera.
     */
    public void isFlashOn() {
        if (isFlashOn) {
            tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight_select, 0, 0);
        } else {
            tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight, 0, 0);
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled; a missing
     * LocationManager shows it as off.
     */
    public void isLocationOn() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationStatus = false;
        if (manager != null) {
            boolean gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gps_enabled || network_enabled) {
                locationStatus = true;
            }
        }

        if (locationStatus) {
            tv_location.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.location_select, 0, 0);
        } else {
            tv_location.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.location, 0, 0);
        }
    }

    /**
     * Redraws the rotation icon from the system state as reported by AppUtils, without changing
     * it.
     */
    public void isRotationOn() {
        if (AppUtils.isRotationOn(this))
            tv_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation_select, 0, 0);
        else
            tv_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation, 0, 0);
    }

    /**
     * Launches the start-menu app at position. A few labels are started by explicit component
     * because several share one package; others go through the package's launch intent. Failures
     * are only logged, and the search text is cleared either way.
     */
    public void listClickListener(int position) {
        try {
            final AppItem appInfo = appList.get(position);
            if (appInfo.label.equals("Contacts") ||
                    appInfo.label.equals("Dialler") ||
                    appInfo.label.equals("Phone") ||
                    appInfo.label.equals("Voice search") ||
                    appInfo.label.equals("Google")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(appInfo.pkg, appInfo.info.name));
                startActivity(intent);
            } else {
                startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(appInfo.pkg)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchBar.setText("");
    }

    /**
     * Builds the start-menu long-click popup and hands each row to a listener that gets the app
     * and the popup, so it can act and dismiss. The hide row is relabelled for apps already
     * hidden, and item gives that listener the list position.
     */
    public void listLongClickShowPopup(View v, final AppItem appInfo, final int item) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.list_long_click_popup, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        final TextView tv_hideApp = (TextView) popupView.findViewById(R.id.tv_hideApp);
        if (appInfo.isHidden) tv_hideApp.setText(getString(R.string.unhide_app));

        popupView.findViewById(R.id.rl_uninstall).setOnClickListener(new UninstallAppClickListener(this, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_shortcut).setOnClickListener(new AddShortcutClickListener(this, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_hide_app).setOnClickListener(new HideAppClickListener(this, tv_hideApp, item, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_pin_taskbar_app).setOnClickListener(new ShowIconsClickListener(this, popupView));

        popupView.findViewById(R.id.rl_properties).setOnClickListener(new AppDetailsClickListener(this, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_first_iv).setOnClickListener(new SaveCallAppClickListener(this, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_second_iv).setOnClickListener(new SaveMessageAppClickListener(this, appInfo, popupWindow));

        popupView.findViewById(R.id.rl_third_iv).setOnClickListener(new SaveChromeAppClickListener(this, appInfo, popupWindow));

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Reads isAdRemoved from this activity's private preferences, which are separate from the
     * default ones used elsewhere. With ads allowed, the banner is created once and only while
     * isAdEnabled holds, and an interstitial is loaded; an OutOfMemoryError there is caught. With
     * ads removed, the ad UI is hidden and the first Desktop ad item is deleted.
     */
    void loadData() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        isAdRemoved = sharedPref.getBoolean("isAdRemoved", false);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        if (!isAdRemoved) {
            try {
                adContainer.setVisibility(View.VISIBLE);
                if (mAdView == null && sharedPreferences.getBoolean("isAdEnabled", true)) {
                    mAdView = new AdView(this);
                    mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    adContainer.addView(mAdView);
                    mAdView.setAdListener(new AdContainerAdListener(this, adContainer));
                    mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    initReloadAdAlarm();
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
        } else {
            findViewById(R.id.ll_remove_ads).setVisibility(View.GONE);
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);

            List<AdDbItem> adDbItems = AdDbItem.getAdsItem("Desktop");
            if (adDbItems.size() > 0) {
                // The ad row is copied field by field into a DesktopItem because
                // AdDbItem.deleteItem takes a DesktopItem.
                DesktopItem desktopItem = new DesktopItem();
                desktopItem.mID = adDbItems.get(0).getId();

                desktopItem.xL = adDbItems.get(0).xL;
                desktopItem.yL = adDbItems.get(0).yL;
                desktopItem.xP = adDbItems.get(0).xP;
                desktopItem.yP = adDbItems.get(0).yP;
                desktopItem.pkg = adDbItems.get(0).pkg;
                desktopItem.label = adDbItems.get(0).label;
                desktopItem.type = adDbItems.get(0).type;
                desktopItem.useMask = adDbItems.get(0).useMask;
                desktopItem.widgetId = adDbItems.get(0).widgetId;
                desktopItem.parentFolder = adDbItems.get(0).parentFolder;
                desktopItem.useTheme = adDbItems.get(0).useTheme;
                desktopItem.themePackage = adDbItems.get(0).themePackage;

                desktopItem.themeResIdName = adDbItems.get(0).themeResIdName;
                desktopItem.url = adDbItems.get(0).url;
                desktopItem.resIdName = adDbItems.get(0).resIdName;
                desktopItem.time = adDbItems.get(0).time;
                desktopItem.infoName = adDbItems.get(0).infoName;
                desktopItem.noti_count = adDbItems.get(0).noti_count;
                desktopItem.folderIconIndex = adDbItems.get(0).folderIconIndex;
                desktopItem.isHidden = adDbItems.get(0).isHidden;
                desktopItem.isSystemWidget = adDbItems.get(0).isSystemWidget;

                AdDbItem.deleteItem(desktopItem);

                desktopView.refreshAppGrid();
            }
        }

        Log.d(TAG, "Loaded pkg: tank = " + String.valueOf(isAdRemoved));
    }

    /**
     * Wires the search box and shows the start menu as a five-column grid backed by appList. It
     * must run before getFilteredList, which uses startMenuGridAdapter.
     */
    public void loadListView() {
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnKeyListener(new SearchKeyListener(this));
        searchBar.setOnClickListener(new SearchFocusClickListener(this));

        recyclerView_apps.setHasFixedSize(true);
        recyclerView_apps.addItemDecoration(new ItemSpaceDecoration(this, R.dimen.medium_margin));
        final GridLayoutManager mgr = new GridLayoutManager(this, 5);
        recyclerView_apps.setLayoutManager(mgr);
        startMenuGridAdapter = new AppsGridAdapter(this, appList);
        recyclerView_apps.setAdapter(startMenuGridAdapter);
    }

    /**
     * Starts app loading on a background thread unless one is already marked as running. The flag
     * is set here before the thread starts, so the runnable is the one expected to clear it.
     */
    final void loadApps(final Boolean isAfterBroadcastReceived) {
        if (!isThreadWorking) {
            isThreadWorking = true;
            Thread th = new Thread(new LoadAppsRunnable(this, isAfterBroadcastReceived));
            th.start();
        }
    }

    /**
     * Reads every AppInfo row and then deletes them all, so the rows survive only in the list
     * built here. Default shortcuts are added first, each while its preference is true, which is
     * also its default. Saved apps and folders follow in stored order.
     */
    private void makeDesktopAppsList() {
        desktopItems.clear();
        desktopDaoApps = desktopAppsDAO.getAll();
        desktopAppsDAO.deleteAll();

        if (sharedPreferences.getBoolean("isThemesShortcutPresent", true)) {
            desktopItems.add(new DesktopItem(getString(R.string.theme1), "SystemIcon", "themes_desktop_icon", "computer.theme"));
            this.editor.putBoolean("isThemesShortcutPresent", true);
            this.editor.commit();
        }

        if (sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {
            if (checkIfEmpty())
                desktopItems.add(new DesktopItem(getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin"));
            else
                desktopItems.add(new DesktopItem(getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin"));
            this.editor.putBoolean("isRecycleBinShortcutPresent", true);
            this.editor.commit();
        }

        if (sharedPreferences.getBoolean("isWhatsAppShortcutPresent", true))
            desktopItems.add(new DesktopItem("WhatsApp", "AppIcon", "whatsapps", "com.whatsapp", 0));

        if (sharedPreferences.getBoolean("isYouTubeShortcutPresent", true))
            desktopItems.add(new DesktopItem("YouTube", "AppIcon", "youtube_icon", "com.google.android.youtube", 0));

        if (sharedPreferences.getBoolean("isGoogleShortcutPresent", true))
            desktopItems.add(new DesktopItem("Google", "AppIcon", "google_icon", "com.google.android.googlequicksearchbox", 0));

        for (int i = 0; i < desktopDaoApps.size(); i++) {
            if (desktopDaoApps.get(i).isApp) {
                desktopItems.add(new DesktopItem(desktopDaoApps.get(i).name, "AppIcon", desktopDaoApps.get(i).pkg, desktopDaoApps.get(i).infoName, desktopDaoApps.get(i).isHidden, desktopDaoApps.get(i).noti_count));
            } else if (desktopDaoApps.get(i).folderIconIndex != -1) {
                // paths mark file folders, anything else is an app folder
                if (desktopDaoApps.get(i).pkg.contains("/"))
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(i).name, "FileFolderIcon", getResources().getStringArray(R.array.folder_imgs_name)[desktopDaoApps.get(i).folderIconIndex], desktopDaoApps.get(i).pkg));
                else
                    desktopItems.add(new DesktopItem(desktopDaoApps.get(i).name, "AppFolderIcon", getResources().getStringArray(R.array.folder_imgs_name)[desktopDaoApps.get(i).folderIconIndex], desktopDaoApps.get(i).pkg));
            } else if (desktopDaoApps.get(i).pkg.contains("/")) {
                desktopItems.add(new DesktopItem(desktopDaoApps.get(i).name, "FileFolderIcon", "dir_icon", desktopDaoApps.get(i).pkg));
            } else {
                desktopItems.add(new DesktopItem(desktopDaoApps.get(i).name, "AppFolderIcon", "dir_icon", desktopDaoApps.get(i).pkg));
            }
        }
    }

    /**
     * Handles the results of every activity started from here, including the camera and gallery,
     * theme picker, system settings screens, uninstall and folder picker, and billing. Most
     * branches check RESULT_OK and a non-null intent before reading extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case MICROPHONE_REQUEST:
                // Only the first recognised phrase is used; it is URL-encoded into a web search
                // and opened in a viewer.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String searchString = text.get(0);
                        String encodedSearch = null;
                        try {
                            encodedSearch = URLEncoder.encode(searchString, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedSearch);
                        Intent globalSearchIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(globalSearchIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case APPS_LIST_REQUEST:
                // The taskbar slot named in the result is replaced: the old row is deleted, the
                // new one saved, and the buttons redrawn through replaceTaskBarApp.
                if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isTaskBar", false)) {
                    taskBarDao.deleteItem(data.getStringExtra("name"));
                    taskBarDao.save(data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"), data.getStringExtra("appName"));
                    replaceTaskBarApp();
                }
                break;

            case PASSWORD_REQUEST:
                // Runs on any result code, so the label shows "change PIN" as soon as a PIN is
                // stored.
                if (!sharedPreferences.getString("hideAppPin", "").equals(""))
                    tv_pin_hide_app.setText(getString(R.string.change_pin));
                break;

            case LAUNCHER_REQUEST:
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    boolean applyDefaultTheme = data.getExtras().getBoolean("isApplyDefaultTheme");
                    if (applyDefaultTheme) applyDefaultTheme();
                }
                break;

            case RC_REQUEST:
                if (mHelper != null)
                    mHelper.handleActivityResult(requestCode, resultCode, data);
                break;

            // Runs the toggle only if write-settings access was actually granted on the settings
            // screen.
            case RC_ROTATION_WRITE_PERM: {
                if (AppUtils.checkSystemWritePermission(this))
                    isAutoRotateOn();
            }
            break;
            case RC_BRIGHTNESS_WRITE_PERM: {
                if (AppUtils.checkSystemWritePermission(this)) {
                    setBrightness();
                    displayBrightness();
                }
            }
            break;
            case AppConstants.HOTSPOT_ACTIVITY_CODE:
            case AppConstants.DATA_ACTIVITY_CODE:
                updateDataAndHotSpot();
                break;
            case AppConstants.LOCATION_ACTIVITY_CODE:
                isLocationOn();
                break;
            // Decodes the captured photo, shows the desktop and sets it as wallpaper, with a toast
            // when the Uri, path or bitmap is missing. The previous bitmap is recycled first.
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (imageUri != null) {
                        final String picturePath = AppUtils.getPathFromUri(MainActivity.this, imageUri);

                        if (this.scaledImage != null) {
                            this.scaledImage.recycle();
                            this.scaledImage = null;
                        }

                        if (picturePath != null) {
                            this.scaledImage = AppUtils.ifRotationRequired(picturePath, false, MainActivity.this);

                            if (grid_layout.getVisibility() == View.GONE) {
                                grid_layout.setVisibility(View.VISIBLE);
                                fragment_layout.setVisibility(View.GONE);
                                folder_opened.setBackgroundResource(0);
                            }

                            if (this.scaledImage != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    AppUtils.setMobWallpaper(MainActivity.this, this.scaledImage);
                                else
                                    AppUtils.setMobWallpaper(MainActivity.this, this.scaledImage);
                            } else {
                                Toast.makeText(MainActivity.this, R.string.unable_open_image, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(MainActivity.this, R.string.unable_open_image, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, R.string.unable_open_image, Toast.LENGTH_SHORT).show();
                    }
                }
                // These runnables are posted whatever the result, including a cancelled capture,
                // so weather refresh and the orientation handling that follows captureImage always
                // run.
                grid_layout.postDelayed(new WeatherRefreshRunnable(this), 3000);
                grid_layout.post(new UserOrientationRunnable(this));

                break;

            case AppConstants.GALLERY_CODE:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();

                    if (selectedImage != null) {
                        final String picturePath = AppUtils.getPathFromUri(this, selectedImage);

                        if (this.scaledImage != null) {
                            this.scaledImage.recycle();
                            this.scaledImage = null;
                        }

                        if (picturePath != null) {
                            this.scaledImage = AppUtils.ifRotationRequired(picturePath, false, this);
                            if (grid_layout.getVisibility() == View.GONE) {
                                grid_layout.setVisibility(View.VISIBLE);
                                fragment_layout.setVisibility(View.GONE);
                                folder_opened.setBackgroundResource(0);
                            }

                            if (this.scaledImage != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    AppUtils.setMobWallpaper(MainActivity.this, this.scaledImage);
                                else
                                    AppUtils.setMobWallpaper(MainActivity.this, this.scaledImage);

                            } else {
                                Toast.makeText(this, R.string.unable_open_image, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.unable_open_image, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.unable_open_image, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case LWP_REQUEST:
                break;

            case AppConstants.OPEN_DOCUMENT_TREE_ACTIVITY_CODE:
                if (resultCode == RESULT_OK) {
                    Uri pathSdCardSD = data.getData();
                    int takeFlags = data.getFlags();
                    // Only the read and write grant bits of the returned flags are kept, since
                    // only those can be persisted.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getContentResolver().takePersistableUriPermission(pathSdCardSD, takeFlags);
                        Uri persistedUriPermissions = getContentResolver().getPersistedUriPermissions().get(0).getUri();
                        String initialUri = "content://com.android.externalstorage.documents/tree/primary%3A";
                        // The first persisted tree is compared with the internal primary-storage
                        // root; choosing that root is refused with a toast and the file manager's
                        // pending task is cleared.
                        if (!persistedUriPermissions.toString().equals(initialUri)) {
                            this.editor.putBoolean("isSDCardPermGranted", true);
                            this.editor.apply();

                            if (myFrag != null) {
                                myFrag.completeSDCardsTask();
                            }
                        } else {
                            Toast.makeText(this, R.string.sd_card_permission, Toast.LENGTH_LONG).show();
                            if (myFrag != null)
                                myFrag.pendingTask = "";
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.sd_card_permission, Toast.LENGTH_LONG).show();
                    if (myFrag != null) myFrag.pendingTask = "";
                }

                break;

            // A confirmed uninstall removes every desktop item of that package and reloads the app
            // list.
            case UNINSTALL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (appToBeDeletedPkg != null) {
                        AdDbItem.deleteItemByPkg(appToBeDeletedPkg);
                        desktopView.refreshAppGrid();
                    }
                    loadApps(false);
                }
                break;

            case AppConstants.DEMO_ACTIVITY_CODE:
                if (sharedPreferences.getBoolean("isShowDemo", true)) {
                    this.editor.putBoolean("isShowDemo", false);
                    this.editor.apply();
                }
                break;

            // Each selected app is added to the named folder only if that folder has no item with
            // the same label.
            case AppConstants.ADD_APPS_TO_FOLDER_LIST_ACTIVITY:
                if (resultCode == RESULT_OK && data != null) {
                    final Bundle extras = data.getExtras();
                    if (extras != null) {
                        final ArrayList<AppItem> appItemArrayList = extras.getParcelableArrayList("selectedApps");
                        String folderName = extras.getString("folderName");
                        if (appItemArrayList != null) {
                            for (int i = 0; i < appItemArrayList.size(); i++) {
                                if (AdDbItem.getItemByLabel(appItemArrayList.get(i).label, folderName).size() == 0)
                                    AppDatabase.addToFolder(folderName, addAppsToFolder(appItemArrayList.get(i)));
                            }
                        }
                    }
                }
                break;
            case 16061:
                if (AppUtils.hasPermissions(MainActivity.this, LOCATION_PERMISSION)) {
                    grid_layout.postDelayed(new WeatherRefreshRunnable(this), 4000);
                }
                break;
        }

    }

    /**
     * Builds the folder item for an app. With a theme active, an app that has a theme row gets its
     * themed icon name; one without gets the theme package, a null icon name and the other flag
     * value. Without a theme it is a plain app icon. getThemeIconIndex reloads themeInfo as a side
     * effect.
     */
    private DesktopItem addAppsToFolder(AppItem appItem) {
        DesktopItem desktopItem;
        if (pkgeName != null) {
            int index = getThemeIconIndex(appItem.pkg);
            if (index >= 0) {
                desktopItem = new DesktopItem(appItem.label, "AppIcon", appItem.pkg, appItem.info.name, appItem.isHidden, 0, true, false, pkgeName, themeInfo.get(index).iconName);
            } else {
                desktopItem = new DesktopItem(appItem.label, "AppIcon", appItem.pkg, appItem.info.name, appItem.isHidden, 0, true, true, pkgeName, null);
            }
        } else {
            desktopItem = new DesktopItem(appItem.label, "AppIcon", appItem.pkg, appItem.info.name, appItem.isHidden, 0);
        }
        return desktopItem;
    }

    /**
     * Back closes the topmost layer first: an open start-menu panel, which also clears the search;
     * then the settings panel; then, in the file manager, selection mode, the More Apps view, a
     * subfolder, and finally the file manager itself. On the plain desktop it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (sliding_layout != null && (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            ((SlidingUpPanelLayout) findViewById(R.id.sliding_layout)).setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            if (searchBar != null)
                searchBar.setText("");
        } else if (ll_launcher_settings.getVisibility() == View.VISIBLE) {
            hideLauncherSettingsMenu();
        } else if (fragment_layout != null && fragment_layout.getVisibility() == View.VISIBLE) {
            if (myFrag != null && myFrag.adapter != null && myFrag.adapter.isSelectable) {
                myFrag.adapter.isSelectable = false;
                myFrag.adapter.selectAll = false;
                for (int i = 0; i < myFrag.adapter.files.size(); i++)
                    myFrag.adapter.files.get(i).setIsSelected(false);
                myFrag.adapter.notifyDataSetChanged();
            } else if (myFrag != null && myFrag.folderpath != null && myFrag.folderpath.getText().toString().equals(getString(R.string.more_apps)))
                myFrag.setHomeDirectory();
            else if (myFrag != null && myFrag.folderpath != null && !myFrag.folderpath.getText().toString().equals(getString(R.string.home)))
                myFrag.goToPreviousDirectory();
            else {
                grid_layout.setVisibility(View.VISIBLE);
                fragment_layout.setVisibility(View.GONE);
                folder_opened.setBackgroundResource(0);
            }
        }
    }

    /**
     * Launches the taskbar's call app. A stored override is started by explicit component or
     * launch intent; otherwise the saved phone component is used, or the dialer when none is
     * saved. Failures with an override are only logged; failures without one show a toast.
     */
    final void openCallApp() {
        int index = isTaskBarItemExist("call");
        if (index != -1) {
            try {
                // An explicit component is used when the package does not split into exactly two
                // dot-separated parts and an activity name is stored. "com.android.chrome" splits
                // into three and goes by component; "com.whatsapp" splits into two and goes by
                // launch intent.
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String pkg = sharedPreferences.getString("phone_pkg", "");
                String infoName = sharedPreferences.getString("phone_info", "");
                if (pkg.isEmpty() || infoName.isEmpty()) {
                    Intent caller = new Intent(Intent.ACTION_DIAL);
                    caller.setData(Uri.parse("tel:"));
                    startActivity(caller);
                } else {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(pkg, infoName));
                    startActivity(intent);
                }
            } catch (Exception e) {
                Toast.makeText(this, "Telephone app not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same override rule as openCallApp. Without an override it launches the saved camera package,
     * or opens the camera through AppUtils when none is saved.
     */
    final void openCameraApp() {
        int index = isTaskBarItemExist("camera");
        if (index != -1) {
            try {
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!sharedPreferences.getString("camera_pkg", "").isEmpty()) {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(sharedPreferences.getString("camera_pkg", ""))));
                } else {
                    AppUtils.openCamera(MainActivity.this);
                }
            } catch (Exception e) {
                Toast.makeText(this, "Camera is not available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same override rule as openCallApp. Without an override it launches Chrome, and if that fails
     * it offers to install it.
     */
    final void openChromeApp() {
        int index = isTaskBarItemExist("chrome");
        if (index != -1) {
            try {
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome")));
            } catch (Exception e) {
                InstallAppDialog install = new InstallAppDialog(this, "com.android.chrome", R.drawable.chrome_icon, "", true);
                install.showDialog();
            }
        }
    }

    /**
     * Opens the screen queued in preferences, if any, and then clears it, so each queued screen
     * opens once. The theme and more-apps screens are started for results, LAUNCHER_REQUEST and
     * LWP_REQUEST.
     */
    final void openDesiredNotificationActivity() {
        String screen = AppPreferences.getScreen(this);
        if (screen != null) {
            if (!screen.isEmpty()) {
                switch (screen) {
                    case "lock_screen":
                        startActivity(new Intent(this, LiveWallpaperActivity.class).putExtra("fetchString", "AppLockScreen"));
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                    case "theme":
                        startActivityForResult(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", true), LAUNCHER_REQUEST);
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                    case "more_app":
                        startActivityForResult(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", false), LWP_REQUEST);
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                }
                AppPreferences.setScreen(this,"");
            }
        }
    }

    /**
     * From KitKat on, sends a plain-text share aimed at the default SMS package when one is set;
     * before that it opens an sms: view. A missing handler shows a toast.
     */
    private void openMSGApp() {
        String defaultSMSApp;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                defaultSMSApp = Telephony.Sms.getDefaultSmsPackage(this);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                if (defaultSMSApp != null)
                    sendIntent.setPackage(defaultSMSApp);
                startActivity(sendIntent);
            } else {
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("sms:"));
                startActivity(smsIntent);
            }
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "Messaging app not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same override rule as openCallApp. Without an override it launches the saved messaging
     * package, defaulting to Google Messages, and falls back to openMSGApp on any failure.
     */
    final void openMessageApp() {
        int index = isTaskBarItemExist("message");
        if (index != -1) {
            try {
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(sharedPreferences.getString("msg_pkg", "com.google.android.apps.messaging")));
            } catch (Exception e) {
                openMSGApp();
            }
        }
    }

    /**
     * Same override rule as openCallApp. Without an override it launches the Play Store, with a
     * toast if it is missing.
     */
    final void openStoreApp() {
        int index = isTaskBarItemExist("store");
        if (index != -1) {
            try {
                if (taskBar_list.get(index).pkg.split("\\.").length != 2 && taskBar_list.get(index).infoName != null && !taskBar_list.get(index).infoName.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(taskBar_list.get(index).pkg)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(new Intent(getPackageManager().getLaunchIntentForPackage("com.android.vending")));
            } catch (Exception e) {
                Toast.makeText(this, "Play store is not available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches the quick-settings and menu buttons. Toggles that need write-settings access
     * check it first and otherwise open the permission screen with a code that onActivityResult
     * uses to finish the toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_airplane:
                AppUtils.airplaneMode(MainActivity.this);
                break;
            case R.id.tv_wifi:
                AppUtils.wifiOnOff(MainActivity.this, tv_wifi);
                break;
            case R.id.tv_bluetooth:
                AppUtils.bluetoothOnOff(MainActivity.this, tv_bluetooth);
                break;
            case R.id.tv_flash:
                getCameraPermission(true);
                break;
            case R.id.tv_settings:
                try {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Settings not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_rotate:
                if (AppUtils.checkSystemWritePermission(MainActivity.this)) {
                    isAutoRotateOn();
                } else {
                    AppUtils.openAndroidPermissionsMenu(MainActivity.this, RC_ROTATION_WRITE_PERM);
                }
                break;
            case R.id.tv_background:
                startActivity(new Intent(this, BackgroundSelection.class));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_data:
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivityForResult(intent, AppConstants.DATA_ACTIVITY_CODE);
                } catch (Exception e) {
                    try {
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS), AppConstants.DATA_ACTIVITY_CODE);
                    } catch (Exception e2) {
                        Toast.makeText(this, getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.tv_location:
                try {
                    Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(myIntent, AppConstants.LOCATION_ACTIVITY_CODE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_brightness:
                if (AppUtils.checkSystemWritePermission(MainActivity.this)) {
                    setBrightness();
                } else {
                    AppUtils.openAndroidPermissionsMenu(MainActivity.this, RC_BRIGHTNESS_WRITE_PERM);
                }
                // Runs even when permission is missing, so the label shows the current level while
                // the permission screen is open.
                displayBrightness();
                break;
            case R.id.tv_pin_hide_app:
                // The button's current text decides between setting a new PIN and changing the
                // stored one.
                if (tv_pin_hide_app.getText().toString().equals(getString(R.string.set_pin))) {
                    startActivityForResult(new Intent(this, HideAppSetPin.class).putExtra("isSetPin", true), PASSWORD_REQUEST);
                } else if (tv_pin_hide_app.getText().toString().equals(getString(R.string.change_pin))) {
                    startActivityForResult(new Intent(this, HideAppSetPin.class).putExtra("isSetPin", false), PASSWORD_REQUEST);
                }

                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_sound:
                try {
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                    // From Marshmallow on, changing the ringer mode needs notification-policy
                    // access, so without it the access settings screen is opened instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (notificationManager != null) {
                            if (notificationManager.isNotificationPolicyAccessGranted())
                                AppUtils.changeSoundMode(this, tv_sound, true);
                            else {
                                Intent intent = new Intent(
                                        "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                                startActivity(intent);
                            }
                        }
                    } else {
                        AppUtils.changeSoundMode(this, tv_sound, true);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_hotspot:
                try {
                    final Intent SETTINGS_INTENT = new Intent(Intent.ACTION_MAIN, null);
                    SETTINGS_INTENT.addCategory(Intent.CATEGORY_LAUNCHER);
                    SETTINGS_INTENT.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                    startActivityForResult(SETTINGS_INTENT, AppConstants.HOTSPOT_ACTIVITY_CODE);
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_notification_settings:
                try {
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(this, "Feature not supported", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_lock_screen:
                startActivity(new Intent(this, LiveWallpaperActivity.class).putExtra("fetchString", "AppLockScreen"));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.rl_select_theme:
                startActivityForResult(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", true), LAUNCHER_REQUEST);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.rl_more_apps:
                startActivity(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", false));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.rl_grid_view:
                new GridSizeDialog(MainActivity.this).showDialog();
                break;
            case R.id.ll_remove_ads:
                onRemoveAdButtonClicked(SKU_GAS);
                break;
            case R.id.iv_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.iv_rate_us:
                new RatingDialog(MainActivity.this).showDialog();
                break;
            case R.id.rl_default_launcher_settings: {
                try {
                    DefaultLauncherHelper setDefaultLauncherUtils = new DefaultLauncherHelper(MainActivity.this);
                    setDefaultLauncherUtils.launchHomeOrClearDefaultsDialog();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Feature not supported", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case R.id.cross_btn:
                hideLauncherSettingsMenu();
                break;
            case R.id.ll_time:
            case R.id.ll_weather:
                getLocationPermission(false);
                break;
            case R.id.iv_refresh_weather:
                getLocationPermission(true);
                break;
        }
    }

    /**
     * Sets up the whole screen in order: preferences, layout and window flags, views and
     * listeners, the DAO lists, taskbar icons, Firebase Remote Config, app loading, the flashlight
     * surface, the status views, and two delayed runnables. If the DAOs cannot be loaded, the
     * activity shows a toast and finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);
        setFlags();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        Log.d("hhhh", "onCreate");

        desktopView = (DesktopView) findViewById(R.id.desktopView);
        tv_airplane = (TextView) findViewById(R.id.tv_airplane);
        tv_wifi = (TextView) findViewById(R.id.tv_wifi);
        tv_bluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tv_flash = (TextView) findViewById(R.id.tv_flash);
        TextView tv_settings = (TextView) findViewById(R.id.tv_settings);
        tv_rotate = (TextView) findViewById(R.id.tv_rotate);
        TextView tv_background = (TextView) findViewById(R.id.tv_background);
        TextView tv_data = (TextView) findViewById(R.id.tv_data);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_brightness = (TextView) findViewById(R.id.tv_brightness);
        startMenu = (LinearLayout) findViewById(R.id.startMenu);

        ll_launcher_settings = (LinearLayout) findViewById(R.id.ll_launcher_settings);
        bottom_layer = (LinearLayout) findViewById(R.id.bottom_layer);
        grid_layout = (LinearLayout) findViewById(R.id.gridview_layout);
        fragment_layout = (LinearLayout) findViewById(R.id.fragment_layout);
        tv_msgs = (TextView) findViewById(R.id.tv_msgs);
        tv_call = (TextView) findViewById(R.id.tv_call);
        chrome = (TextView) findViewById(R.id.tv_chrome);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        folder_opened = (TextView) findViewById(R.id.tv_folder);
        tv_pin_hide_app = (TextView) findViewById(R.id.tv_pin_hide_app);
        iv_gsmSignalInfo = (ImageView) findViewById(R.id.iv_gsmSignalInfo);
        sliding_layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        tv_sound = (TextView) findViewById(R.id.tv_sound);
        tv_hotspot = (TextView) findViewById(R.id.tv_hotspot);

        findViewById(R.id.tv_bluetooth).setOnClickListener(this);

        recyclerView_apps = (RecyclerView) findViewById(R.id.recyclerView_apps);

        searchBar = (EditText) findViewById(R.id.et_search);

        iv_wifi = (ImageView) findViewById(R.id.iv_wifi);
        iv_batteryInfo = (ImageView) findViewById(R.id.iv_batteryInfo);

        tv_airplane.setOnClickListener(this);
        tv_wifi.setOnClickListener(this);
        tv_bluetooth.setOnClickListener(this);
        tv_flash.setOnClickListener(this);
        tv_settings.setOnClickListener(this);
        tv_rotate.setOnClickListener(this);
        tv_background.setOnClickListener(this);
        tv_data.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_brightness.setOnClickListener(this);
        tv_wifi.setOnClickListener(this);
        tv_pin_hide_app.setOnClickListener(this);
        tv_sound.setOnClickListener(this);
        tv_hotspot.setOnClickListener(this);

        findViewById(R.id.rl_default_launcher_settings).setOnClickListener(this);
        findViewById(R.id.rl_notification_settings).setOnClickListener(this);
        findViewById(R.id.rl_grid_view).setOnClickListener(this);
        findViewById(R.id.ll_remove_ads).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate_us).setOnClickListener(this);
        findViewById(R.id.rl_lock_screen).setOnClickListener(this);
        findViewById(R.id.rl_more_apps).setOnClickListener(this);
        findViewById(R.id.rl_select_theme).setOnClickListener(this);
        findViewById(R.id.cross_btn).setOnClickListener(this);
        findViewById(R.id.ll_weather).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.iv_refresh_weather).setOnClickListener(this);

        AppUtils.changeSoundMode(MainActivity.this, tv_sound, false);

        sliding_layout.addPanelSlideListener(new SlidingPanelListener(this));

        // Each DAO is created before its list is read; replaceTaskBarApp and the theme code below
        // depend on these lists being loaded.
        try {
            desktopAppsDAO = new AppInfoManager();
            desktopDaoApps = desktopAppsDAO.getAll();
            desktopFolderAppsDAO = new DesktopFolderAppManager();
            desktopFolderAppList = desktopFolderAppsDAO.getAll();
            taskBarDao = new TaskBarAppManager();
            themeInfoDao = new ThemeInfoManager();
            themeInfo = themeInfoDao.getAll();
            themeAppIconsDAO = new ThemeAppIconsManager();
            themeAppIcons = themeAppIconsDAO.getAll();
            hiddenAppDAO = new HiddenAppManager();
            hiddenApps = hiddenAppDAO.getAll();
        } catch (Exception e) {
            Toast.makeText(this, "Please restart your App", Toast.LENGTH_LONG).show();
            finish();
        }

        // If the taskbar cannot be drawn yet, it is retried once after 700ms through
        // TaskBarReplacer.
        try {
            replaceTaskBarApp();
        } catch (Exception e) {
            desktopView.postDelayed(new TaskBarReplacer(this), 700);
        }

        changeNotiAndStartMenuIcon();

        // Firebase is initialised before the Remote Config instance is fetched and given its
        // defaults.
        FirebaseApp.initializeApp(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        isShowHiddenApp = AppPreferences.getShowHiddenApps(this);
        // isShowHiddenApp is read first so the loading thread can use it; the null argument
        // distinguishes this start-up load from reloads after a broadcast or uninstall.
        loadApps(null);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // surfaceCreated stores the holder in mHolder, which turnFlashOnOff uses as the torch
        // preview surface.
        surfaceHolder.addCallback(this);

        showHideStatusInfo();

        checkAndHideCallBtn();
        showHideDesktopWidgets();
        isBluetoothOn();
        isAirplaneModeOn();

        // The bottom layer and the main setup are deferred by 100ms and 1s so they run after the
        // first layout.
        desktopView.postDelayed(new BottomLayerRunnable(this), 100);
        desktopView.postDelayed(new MainSetupRunnable(this), 1000);
    }

    /**
     * Opens a desktop item. Opening Trash without storage permission first asks for it and saves
     * the item in attributes, so RC_STORAGE_PERM can open it later. Non-app items without a time
     * open the themes screen for an empty name or the file manager. Apps are launched and their
     * notification badge cleared; launch failures offer an install dialog.
     */
    public void onItemClickListener(LauncherItem p, String packageName) {
        if (p.name.equals("Trash") && !AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
            EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_storage), RC_STORAGE_PERM, STORAGE_PERMISSION);
            attributes = p;
        }

        if (!p.isApp && p.time == null) {
            if (p.name.equals("")) {
                startActivityForResult(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", true), LAUNCHER_REQUEST);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                    if (myFrag == null) {
                        if (AppPreferences.getLockFileManager(MainActivity.this)) {
                            FileManagerPinDialog fileManagerPinDialog = new FileManagerPinDialog(MainActivity.this, p, sharedPreferences);
                            fileManagerPinDialog.showDialog();
                        } else {
                            fragmentTransaction(p.name, p.pkg);
                            grid_layout.setVisibility(View.GONE);
                            fragment_layout.setVisibility(View.VISIBLE);
                            folder_opened.setBackgroundResource(R.drawable.select_circle);
                        }
                    } else {
                        fragmentTransaction(p.name, p.pkg);
                        grid_layout.setVisibility(View.GONE);
                        fragment_layout.setVisibility(View.VISIBLE);
                        folder_opened.setBackgroundResource(R.drawable.select_circle);
                    }
                }
            }
        } else {
            try {
                // These labels are started by explicit component when an activity name is stored,
                // because their package alone may not pick the right screen.
                if ((p.name.equals("Contacts") ||
                        p.name.equals("Dialler") ||
                        p.name.equals("Phone") ||
                        p.name.equals("Voice search") ||
                        p.name.equals("Google")) && (p.infoName != null && !p.infoName.isEmpty())) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(p.pkg, p.infoName));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(p.pkg)));

                    List<AdDbItem> adDbItems = AdDbItem.getItemByPkg(p.name, p.pkg, "Desktop");
                    if (adDbItems.size() > 0) {
                        if (adDbItems.get(0).noti_count > 0) {
                            adDbItems.get(0).noti_count = 0;
                            adDbItems.get(0).save();
                            desktopView.refreshAppGrid();
                        }
                    }
                }
            } catch (Exception e) {
                InstallAppDialog install = new InstallAppDialog(this, p.pkg, R.drawable.transparent, packageName, true);
                install.showDialog();
            }

            // Only app launches count toward the rating and interstitial thresholds in
            // checkAndShowAd, whether or not the launch succeeded.
            count++;
            this.editor.putInt("adCount", count);
            this.editor.apply();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resumes the action whose request code was granted, checking the permission again where
     * needed. Every storage-based grant also prepares the music widget, if one exists, since it
     * depends on the same permission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {

            case RC_CAMERA_PERM:
                if (AppUtils.hasPermissions(MainActivity.this, CAMERA_PERMISSION)) {
                    if (!AppUtils.hasPermissions(this, STORAGE_PERMISSION))
                        EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.rationale_camera_storage), RC_CAMERA_STORAGE_PERM, STORAGE_PERMISSION);
                    else
                        captureImage();
                }
                break;

            case RC_CAMERA_FLASH_PERM:
                if (AppUtils.hasPermissions(MainActivity.this, CAMERA_PERMISSION)) {
                    turnFlashOnOff();
                }
                break;
            case RC_LOCATION_PERM:
                if (AppUtils.hasPermissions(MainActivity.this, LOCATION_PERMISSION)) {
                    grid_layout.postDelayed(new WeatherRefreshRunnable(this), 4000);
                }
                break;
            // Storage access creates the Recycle Bin and Documents folders if missing. It then
            // opens the item saved by onItemClickListener and clears attributes, so it opens only
            // once.
            case RC_STORAGE_PERM:
                if (AppUtils.hasPermissions(this, STORAGE_PERMISSION)) {
                    if (!AppUtils.getRecyceBin().exists())
                        AppUtils.mkDir(MainActivity.this, "/sdcard", "Recycle Bin");
                    if (!AppUtils.getDocumentsFolder().exists())
                        AppUtils.mkDir(MainActivity.this, "/sdcard", "Documents");
                    if (mMusicWidget != null)
                        mMusicWidget.prepareWidget();
                    if (attributes != null) {
                        if (myFrag == null) {
                            if (AppPreferences.getLockFileManager(MainActivity.this)) {
                                new FileManagerPinDialog(MainActivity.this, attributes, sharedPreferences).showDialog();
                            } else {
                                fragmentTransaction(attributes.name, attributes.pkg);
                                grid_layout.setVisibility(View.GONE);
                                fragment_layout.setVisibility(View.VISIBLE);
                                folder_opened.setBackgroundResource(R.drawable.select_circle);
                            }
                        } else {
                            fragmentTransaction(attributes.name, attributes.pkg);
                            grid_layout.setVisibility(View.GONE);
                            fragment_layout.setVisibility(View.VISIBLE);
                            folder_opened.setBackgroundResource(R.drawable.select_circle);
                        }
                        attributes = null;
                    }
                }
                break;
            case RC_CAMERA_STORAGE_PERM:
                captureImage();
                if (mMusicWidget != null)
                    mMusicWidget.prepareWidget();
                break;
            case RC_FILE_EXPLORER_PERM:
                fileExplorerClick();
                if (mMusicWidget != null)
                    mMusicWidget.prepareWidget();
                break;
            case RC_GALLERY_STORAGE_PERM:
                AppUtils.openGallery(this);
                if (mMusicWidget != null)
                    mMusicWidget.prepareWidget();
                break;

            case RC_MUSIC_WIDGET_PERM:
                if (mMusicWidget != null)
                    mMusicWidget.prepareWidget();
                break;
        }


    }

    /**
     * If any permission was permanently denied, the only way left is the app settings dialog;
     * otherwise a toast reports the refusal.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.AlertDialogCustom).build().show();
        } else
            Toast.makeText(this, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
    }


    /**
     * Forwards results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied with the original request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Refuses when ads are already removed. Otherwise it starts the purchase flow for the no_ads
     * product with RC_REQUEST, so the result returns through onActivityResult to mHelper. The wait
     * dialog is hidden as soon as the flow has been started or has failed, and failures are
     * reported through complain.
     */
    public void onRemoveAdButtonClicked(String sku) {
        Log.d(TAG, "Buy gas button clicked.");
        if (isAdRemoved) {
            complain(getString(R.string.ads_already_removed));
            return;
        }
        setWaitScreen(true);
        try {
            mHelper.launchPurchaseFlow(MainActivity.this, SKU_GAS, RC_REQUEST, mPurchaseFinishedListener, "");
            setWaitScreen(false);
        } catch (IabHelper.IabAsyncException e) {
            complain("Error launching purchase flow. Another async operation in progress.");
            setWaitScreen(false);
        } catch (Exception ex) {
            complain("Error launching purchase flow.Please restart launcher and try again ");
            setWaitScreen(false);
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    /**
     * A refused rationale still refreshes the weather after 4 seconds if location permission is
     * already held.
     */
    @Override
    public void onRationaleDenied(int requestCode) {
        if (AppUtils.hasPermissions(this, LOCATION_PERMISSION)) {
            grid_layout.postDelayed(new WeatherRefreshRunnable(this), 4000);
        }
    }

    /**
     * Opens any screen queued from a notification, then reapplies a theme if one was chosen within
     * the last 10 seconds, the same check arrangeDesktopItemsList makes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        openDesiredNotificationActivity();
        Log.d("hhhh","onNewIntent");
        String onNewIntentCallTime = sharedPreferences.getString("onNewIntentCallTime", "");
        if (!onNewIntentCallTime.isEmpty()) {
            long seconds = AppUtils.calculateTimeDifference(onNewIntentCallTime, false);
            if (seconds < 10)
                applyTheme();
        }
    }

    /**
     * Each unregister is in its own try, so a receiver that was never registered, which throws
     * IllegalArgumentException, does not stop the others from being unregistered. The music
     * widget's player is released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(br);
            unregisterReceiver(appInstallUninstallBr);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (mMusicWidget != null) {
            mMusicWidget.releaseMediaPlayer();
            mMusicWidget = null;
        }

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receivers stay registered until onDestroy, so only the first resume registers them.
        if (receiversRegistered) return;
        receiversRegistered = true;
        appInstallReceiver();
        // The notice receiver listens on the local "Msg" action and is registered only on KitKat
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, new IntentFilter("Msg"));
        }
    }

    /**
     * Removes the file-manager fragment and drops the reference, so fileExplorerClick and
     * onItemClickListener treat the next open as a fresh one. commitAllowingStateLoss lets this
     * run after state is saved.
     */
    public void removeFragment() {
        if (myFrag != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(myFrag);
            transaction.commitAllowingStateLoss();
            myFrag = null;
        }
    }

    /**
     * Called by the billing receiver; queries the inventory so mGotInventoryListener can update
     * the purchase state. An async operation already running is reported through complain.
     */
    @Override
    public void receivedBroadcast() {
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncException e) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Clears the system-shortcut flag so makeDesktopAppsList no longer seeds it. The first Desktop
     * item with this label then becomes an empty slot in the grid, its bitmap is recycled, and
     * every row of its package is deleted. Nothing is removed from the grid when no row has this
     * label.
     */
    public void removeSysIconShortcut(String label) {
        // system shortcuts are matched by label hash and text
        int labelHash = label.hashCode();
        if (labelHash == 81068824 && label.equals("Trash")) {
            this.editor.putBoolean("isRecycleBinShortcutPresent", false);
            this.editor.commit();
        } else if (labelHash == 80774569 && label.equals("")) {
            this.editor.putBoolean("isThemesShortcutPresent", false);
            this.editor.commit();
        }

        List<AdDbItem> adDbItems = AdDbItem.getItemByLabel(label, "Desktop");
        if (adDbItems.size() > 0) {
            for (int j = 0; j < desktopView.mViews.size(); j++) {
                if (adDbItems.get(0).pkg.equals(desktopView.mViews.get(j).pkg)) {
                    desktopView.mViews.get(j).type = "AppEmpty";
                    if (desktopView.mViews.get(j).icon != null) {
                        desktopView.mViews.get(j).icon.recycle();
                        desktopView.mViews.get(j).icon = null;
                    }
                    break;
                }
            }
            AdDbItem.deleteItemByPkg(adDbItems.get(0).pkg);
            desktopView.invalidate();
        }
    }

    /**
     * A row is stored only when the named drawable exists in the theme package; getIdentifier
     * returns 0 for a missing one, so such names are skipped.
     */
    private void saveThemeInfoToDB(String iconName, String packageName, int drawableID_bg) {
        int resID = resources.getIdentifier(iconName, "drawable", AppUtils.getPkgName(this));
        if (resID > 0)
            themeInfoDao.save(resID, packageName, drawableID_bg, iconName);
    }

    /**
     * Rebuilds all theme data from parsedXMLInfo: both theme tables are wiped, entries matching
     * installed apps or system keys are stored, colours and taskbar settings go to preferences, a
     * wallpaper is set, and the in-memory lists and taskbar are refreshed. parsedXMLInfo must not
     * be empty, since its first entry is read unconditionally.
     */
    final void getIdsArray() {
        if (themeInfo != null)
            themeInfo.clear();

        if (themeAppIcons != null)
            themeAppIcons.clear();

        themeInfoDao.deleteAll();
        themeAppIconsDAO.deleteAll();

        PackageManager pm = getPackageManager();
        Resources res = null;
        try {
            res = pm.getResourcesForApplication(AppUtils.getPkgName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (res != null) {
            // The first appfilter entry names the icon-background drawable; bg_id is stored with
            // every theme row and applied to the desktop view right away.
            bg_id = res.getIdentifier(parsedXMLInfo.get(0).pkgName, "drawable", AppUtils.getPkgName(this));
            desktopView.setIconBg(AppDatabase.drawableToBitmap(this, AppDatabase.getBitmapFromPKG(this, pkgeName, bg_id), true));
            for (int i = 0; i < parsedXMLInfo.size(); i++) {

                // A theme entry applies to every loaded app whose package appears in its component
                // text. A themed-icon row is saved only once per label, while the desktop item is
                // updated every time.
                for (int j = 0; j < appList.size(); j++) {
                    if (parsedXMLInfo.get(i).pkgName.contains(appList.get(j).pkg)) {
                        saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, appList.get(j).pkg, bg_id);

                        if (themeAppIconsDAO.getItem(appList.get(j).label).size() == 0)
                            themeAppIconsDAO.save(pkgeName, parsedXMLInfo.get(i).iconName, appList.get(j).label, "AppIcon");
                        AppDatabase.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, appList.get(j).label, "AppIcon");
                    }
                }

                // System keys map to fixed rows. Some also update the desktop item with that label
                // or the folder icons; others only store a colour, height or background in
                // preferences.
                if (parsedXMLInfo.get(i).pkgName.contains("computer.this.pc")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.this.pc", bg_id);
                    AppDatabase.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.this_pc), "SystemIcon");

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.recycle.bin")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.recycle.bin", bg_id);
                    AppDatabase.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.recycle_bin), "SystemIcon");

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.theme")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.theme", bg_id);
                    AppDatabase.updateItem(pkgeName, parsedXMLInfo.get(i).iconName, getString(R.string.theme1), "SystemIcon");

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.normal.startmenu")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.normal.startmenu", bg_id);

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.selected.startmenu")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.selected.startmenu", bg_id);

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.recent.apps.icon")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.recent.apps.icon", bg_id);

                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.desktop.newfolder")) {

                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.desktop.newfolder", bg_id);
                    AppDatabase.updateFolderIcon(pkgeName, parsedXMLInfo.get(i).iconName, "AppFolderIcon");
                    AppPreferences.setThemeFolderName(MainActivity.this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.height")) {
                    this.editor.putString("taskbar_height", parsedXMLInfo.get(i).iconName);
                    this.editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.background")) {
                    // The taskbar background is stored as a resource id string, the same
                    // preference applyTheme and applyDefaultTheme reset to null.
                    int iconID = res.getIdentifier(parsedXMLInfo.get(i).iconName, "drawable", AppUtils.getPkgName(this));
                    this.editor.putString("taskbar_drawable_id", String.valueOf(iconID));
                    this.editor.apply();
                    saveThemeInfoToDB(parsedXMLInfo.get(i).iconName, "computer.taskbar.background", bg_id);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.taskbar.color")) {
                    this.editor.putString("taskbar_color", parsedXMLInfo.get(i).iconName);
                    this.editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.menu.color")) {
                    this.editor.putString("startmenu_color", parsedXMLInfo.get(i).iconName);
                    this.editor.apply();
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.desktop.apps.color")) {
                    AppPreferences.setDesktopAppColor(MainActivity.this, parsedXMLInfo.get(i).iconName);
                } else if (parsedXMLInfo.get(i).pkgName.contains("computer.time.color")) {
                    AppPreferences.setTimeColor(MainActivity.this, parsedXMLInfo.get(i).iconName);
                }
            }

            // A drawable named wallpaper2 is preferred on Jelly Bean MR2 and later. Otherwise, or
            // when it is missing, funbg is used if present; with neither, the wallpaper is not
            // changed.
            int biggerWP = res.getIdentifier("wallpaper2", "drawable", AppUtils.getPkgName(this));
            if (biggerWP > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    setWallpaper(biggerWP);
                } else {
                    int otherbg = res.getIdentifier("funbg", "drawable", AppUtils.getPkgName(this));
                    if (otherbg > 0) setWallpaper(otherbg);
                }
            } else {
                int otherbg = res.getIdentifier("funbg", "drawable", AppUtils.getPkgName(this));
                if (otherbg > 0) setWallpaper(otherbg);
            }

            // The in-memory lists are refilled from the database only after all rows are saved, so
            // the taskbar redraw below sees the new theme.
            themeInfo.addAll(themeInfoDao.getAll());
            themeAppIcons.addAll(themeAppIconsDAO.getAll());

            changeTaskBarIcons();
            changeNotiAndStartMenuIcon();

            this.editor.putInt("color_pos", -1);
            this.editor.apply();
        }
    }

    /**
     * Redraws the five taskbar buttons in a fixed order. Each uses the stored override for its
     * slot if present, or a default key that setTaskBarIcon maps to a built-in icon.
     */
    private void changeTaskBarIcons() {

        int index = isTaskBarItemExist("chrome");
        if (index != -1)
            setTaskBarIcon(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName, chrome, taskBar_list.get(index).appName);
        else
            setTaskBarIcon("com.android.chrome", "", chrome, "Chrome");

        index = isTaskBarItemExist("call");
        if (index != -1)
            setTaskBarIcon(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName, tv_call, taskBar_list.get(index).appName);
        else
            setTaskBarIcon("phone", "", tv_call, "Phone");

        index = isTaskBarItemExist("message");
        if (index != -1)
            setTaskBarIcon(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName, tv_msgs, taskBar_list.get(index).appName);
        else
            setTaskBarIcon("sms", "", tv_msgs, "Messages");

        index = isTaskBarItemExist("store");
        if (index != -1)
            setTaskBarIcon(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName, tv_store, taskBar_list.get(index).appName);
        else
            setTaskBarIcon("com.android.vending", "", tv_store, "Play Store");

        index = isTaskBarItemExist("camera");
        if (index != -1)
            setTaskBarIcon(taskBar_list.get(index).pkg, taskBar_list.get(index).infoName, tv_camera, taskBar_list.get(index).appName);
        else
            setTaskBarIcon("camera", "", tv_camera, "Camera");
    }

    /**
     * With theme rows present, the icon comes from the last row matching the package or icon name,
     * or else from the app's own icon, which also covers a failed themed draw. Without theme rows,
     * the five default keys map to built-in drawables, and any other package gets its activity or
     * app icon with 5dp padding. A package that cannot be found leaves the button unchanged.
     */
    private void setTaskBarIcon(String pkg, String infoName, TextView tv, String text) {
        if (themeInfo != null && themeInfo.size() > 0) {
            Resources res = null;
            PackageManager pm = getPackageManager();
            try {
                res = pm.getResourcesForApplication(AppUtils.getPkgName(this));
                if (res != null) {
                    boolean isChange = false;
                    int index = -1;
                    // The loop does not stop at a match, so the last matching row wins.
                    for (int k = 0; k < themeInfo.size(); k++) {
                        if (themeInfo.get(k).pkgName.equalsIgnoreCase(pkg) || themeInfo.get(k).iconName.equals(pkg)) {
                            isChange = true;
                            index = k;
                        }
                    }

                    if (!isChange) {
                        final Drawable icon = getPackageManager().getApplicationIcon(pkg);
                        Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, icon, false);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                        tv.setText(text);
                    } else {
                        try {
                            Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, res.getDrawable(themeInfo.get(index).drawableID), false);
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                            tv.setText(text);
                        } catch (Exception e) {
                            final Drawable icon = getPackageManager().getApplicationIcon(pkg);
                            Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, icon, false);
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                            tv.setText(text);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Default keys are turned into case numbers first; anything else stays -1 and takes
            // the padded-icon branch.
            int index = -1;
            switch (pkg) {
                case "com.android.chrome":
                    index = 0;
                    break;
                case "phone":
                    index = 1;
                    break;
                case "sms":
                    index = 2;
                    break;
                case "camera":
                    index = 3;
                    break;
                case "com.android.vending":
                    index = 4;
                    break;
            }

            switch (index) {
                case 0: {
                    Drawable d1 = ContextCompat.getDrawable(MainActivity.this, R.drawable.chrome);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                    tv.setText(text);
                }
                break;
                case 1: {
                    Drawable d1 = ContextCompat.getDrawable(MainActivity.this, R.drawable.phone);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                    tv.setText(text);
                }
                break;
                case 2: {
                    Drawable d1 = ContextCompat.getDrawable(MainActivity.this, R.drawable.messages);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                    tv.setText(text);
                }
                break;
                case 3: {
                    Drawable d1 = ContextCompat.getDrawable(MainActivity.this, R.drawable.camera);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                    tv.setText(text);
                }
                break;
                case 4: {
                    Drawable d1 = ContextCompat.getDrawable(MainActivity.this, R.drawable.play_store);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                    tv.setText(text);
                }
                break;
                default: {
                    try {
                        int drawablePadding = (int) AppUtils.convertDpToPixel(5, this);
                        if (infoName == null || infoName.isEmpty()) {
                            Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, AppUtils.addBitmapPadding(this, getPackageManager().getApplicationIcon(pkg), drawablePadding, drawablePadding), false);
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                            tv.setText(text);
                        } else {
                            ActivityInfo activityInfo = AppUtils.getActivityInfo(this, pkg, infoName);
                            if (activityInfo != null) {
                                Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, AppUtils.addBitmapPadding(this, activityInfo.loadIcon(getPackageManager()), drawablePadding, drawablePadding), false);
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                                tv.setText(text);
                            } else {
                                Drawable d1 = AppUtils.drawableToBitmap(MainActivity.this, AppUtils.addBitmapPadding(this, getPackageManager().getApplicationIcon(pkg), drawablePadding, drawablePadding), false);
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, d1, null, null);
                                tv.setText(text);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs only while a grid refresh is pending. It resets positions, reads every Desktop row,
     * deletes them all, and re-adds only icon types, so widgets and empty slots are dropped.
     * Widget 10006 is placed again as on first launch, and the pending flag is cleared.
     */
    final void refreshGridSize() {
        if (AppPreferences.getRefreshGrid(this)) {
            AppDatabase.setDefaultPositions("Desktop", "ASC");
            AppPreferences.setPortFirstTime(this, true);
            AppPreferences.setLandFirstTime(this, true);

            List<AdDbItem> adDbItems = AdDbItem.getAll("Desktop", "ASC");
            AdDbItem.deleteAllDesktopItems();
            desktopView.refreshAppGrid();
            desktopItems.clear();

            for (int i = 0; i < adDbItems.size(); i++) {
                if (adDbItems.get(i).type.equals("AppIcon") || adDbItems.get(i).type.equals("AppFolderIcon")
                        || adDbItems.get(i).type.equals("FileFolderIcon") || adDbItems.get(i).type.equals("AppAdIcon")
                        || adDbItems.get(i).type.equals("SystemIcon")) {
                    DesktopItem desktopItem = new DesktopItem();
                    desktopItem.pkg = adDbItems.get(i).pkg;
                    desktopItem.label = adDbItems.get(i).label;
                    desktopItem.type = adDbItems.get(i).type;
                    desktopItem.useMask = adDbItems.get(i).useMask;
                    desktopItem.widgetId = adDbItems.get(i).widgetId;
                    desktopItem.parentFolder = adDbItems.get(i).parentFolder;
                    desktopItem.useTheme = adDbItems.get(i).useTheme;
                    desktopItem.notiColor = adDbItems.get(i).notiColor;
                    desktopItem.themePackage = adDbItems.get(i).themePackage;
                    desktopItem.themeResIdName = adDbItems.get(i).themeResIdName;
                    desktopItem.url = adDbItems.get(i).url;
                    desktopItem.resIdName = adDbItems.get(i).resIdName;
                    desktopItem.time = adDbItems.get(i).time;
                    desktopItem.infoName = adDbItems.get(i).infoName;
                    desktopItem.noti_count = adDbItems.get(i).noti_count;
                    desktopItem.folderIconIndex = adDbItems.get(i).folderIconIndex;
                    desktopItem.isHidden = adDbItems.get(i).isHidden;
                    desktopItem.isSystemWidget = adDbItems.get(i).isSystemWidget;
                    desktopItems.add(desktopItem);
                }
            }

            AppDatabase.addItems(desktopItems, "Desktop");
            addWidgetViews((int) AppUtils.convertPixelsToDp(desktopView.getHeight() - AppUtils.convertDpToPixel(75.0f, this), this), 10006, false);
            desktopView.refreshAppGrid();
            AppPreferences.setRefreshGrid(this, false);
        }
    }

    /**
     * Makes sure a GpsTracker exists, then syncs location and weather 6 seconds later through
     * LocationSyncRunnable; noWeatherInfo is passed on unchanged.
     */
    final void refreshWeather(boolean noWeatherInfo) {
        if (gps == null) gps = new GpsTracker(this);
        grid_layout.postDelayed(new LocationSyncRunnable(this, noWeatherInfo), 6000);
    }

    /**
     * Asks the system to uninstall and return a result, so the UNINSTALL_REQUEST_CODE branch can
     * clean up the desktop when it succeeds.
     */
    public void uninstallApp(String pkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + pkg));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes isAdRemoved to the same activity-private preferences that loadData reads, using a
     * local editor rather than the field.
     */
    void saveData() {

        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isAdRemoved", isAdRemoved);
        editor.apply();
        Log.d(TAG, "Saved pkg: tank = " + String.valueOf(isAdRemoved));
    }

    /**
     * Without navigation keys, the window draws under the system bars with a transparent status
     * bar and sticky immersive full-screen. With them, those flags are cleared and the system UI
     * is shown. Each version-gated call checks its own API level.
     */
    public void setFlags() {
        if (!AppPreferences.getNavKeysEnabled(this)) {
            Window decorView = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                decorView.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    decorView.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(Color.TRANSPARENT);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cycles brightness through five steps: a value in 0–3 becomes 66, 4–66 becomes 129, 67–129
     * becomes 192, 130–192 becomes 255, and 193–255 wraps to 3. For example 100 becomes 192, which
     * displayBrightness shows as 75%. Automatic mode is switched to manual first, so the written
     * level takes effect.
     */
    private void setBrightness() {
        if (brightness >= 0 && brightness <= 3) {
            brightness = 3;
            brightness = brightness + 63;
        } else if (brightness >= 4 && brightness <= 66) {
            brightness = 66;
            brightness = brightness + 63;
        } else if (brightness >= 67 && brightness <= 129) {
            brightness = 129;
            brightness = brightness + 63;
        } else if (brightness >= 130 && brightness <= 192) {
            brightness = 192;
            brightness = brightness + 63;
        } else if (brightness >= 193 && brightness <= 255) {
            brightness = 3;
        }

        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * Shows or dismisses the progress dialog; pd_progressDialog must already exist.
     */
    void setWaitScreen(boolean set) {
        if (set) {
            pd_progressDialog.show();
        } else {
            pd_progressDialog.dismiss();
        }
    }

    /**
     * Sets the wallpaper from the given drawable id on a new thread, so the decoding does not
     * block the UI; only errors while starting the thread are caught here.
     */
    private void setWallpaper(final int forgroundImage) {
        try {
            Thread th = new Thread(new WallpaperLoadRunnable(this, forgroundImage));
            th.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDesktop() {
        grid_layout.setVisibility(View.VISIBLE);
        fragment_layout.setVisibility(View.GONE);
    }

    public void showHideDesktopWidgets() {
        if (AppPreferences.getHideWidgetsEnabled(this))
            findViewById(R.id.rl_desktop_widgets).setVisibility(View.GONE);
        else
            findViewById(R.id.rl_desktop_widgets).setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes every toggle's state before showing the settings panel with its animation, then
     * sets the PIN label and the visibility of the ad rows from the current state.
     */
    public void showLauncherSettingsMenu() {
        setButtonStates();
        ll_launcher_settings.setVisibility(View.VISIBLE);

        Animation slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
        ll_launcher_settings.startAnimation(slideLeft);

        if (!sharedPreferences.getString("hideAppPin", "").equals("")) {
            tv_pin_hide_app.setText(getString(R.string.change_pin));
        }

        if (!isAdRemoved) {
            findViewById(R.id.ll_remove_ads).setVisibility(View.VISIBLE);
            findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_remove_ads).setVisibility(View.GONE);
            findViewById(R.id.adContainer).setVisibility(View.GONE);
        }
    }

    /**
     * The status-bar info strip is shown only when the launcher hides the navigation keys itself,
     * matching setFlags.
     */
    final void showHideStatusInfo() {
        if (AppPreferences.getNavKeysEnabled(this))
            findViewById(R.id.rl_statusbar).setVisibility(View.GONE);
        else
            findViewById(R.id.rl_statusbar).setVisibility(View.VISIBLE);
    }

    private void setButtonStates() {
        updateDataAndHotSpot();
        displayBrightness();
        isLocationOn();
        isRotationOn();
        isFlashOn();
    }

    /**
     * Sets a one-shot wake-up alarm the given number of days ahead, read from the first config
     * entry. "2" gives 2 × 24 × 60 × 60 × 1000 = 172800000 ms; timer is a long, so the product
     * does not overflow. A bad number or missing config ends in the error toast.
     */
    public void startAlarm() {
        try {
            Intent alarmIntent = new Intent(this, AlarmBroadcast.class);
            final PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(), AppConstants.REQUEST_ALARM, alarmIntent, 0);

            AlarmManager alarm_manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarm_manager != null) {
                long timer = Integer.parseInt(appIconObj.AppIcons.get(0).time);
                alarm_manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timer * 24 * 60 * 60 * 1000, pending_intent);

                Toast.makeText(this, "Ads removed for " + appIconObj.AppIcons.get(0).time + " day(s)", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error Removing Ads " + appIconObj.AppIcons.get(0).time + " day(s)", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the desktop weather views from weatherInfo. A null weatherInfo leaves them untouched,
     * and the temperature is set only when present.
     */
    final void setDesktopWeatherValues(WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            ((TextView) findViewById(R.id.tv_location_desktop)).setText(weatherInfo.getLocation());
            AppUtils.setWeatherIcon(weatherInfo.getWeatherIcon(), (ImageView) findViewById(R.id.iv_weather_cond_desktop));
            ((TextView) findViewById(R.id.tv_weather_cond_desktop)).setText(weatherInfo.getWeatherConditiongString());
            if (weatherInfo.getTemprature() != null)
                AppUtils.setTemp(this, (TextView) findViewById(R.id.tv_temp_desktop), weatherInfo.getTemprature());
        }
    }

    /**
     * Requests current weather for the coordinates, with a key picked at random from
     * AppConstants.WEATHER_API_KEY. The request goes through the app-wide Volley queue with the
     * shared retry policy, and both listeners receive this activity.
     */
    public void syncData(double latitude, double longitude) {
        Random rand = new Random();
        String
                url = "http://api.openweathermap.org/data/2.5/weather?lat=" + latitude + "&lon=" + longitude + "&appid=" + AppConstants.WEATHER_API_KEY[rand.nextInt(AppConstants.WEATHER_API_KEY.length)];
        Request<String> stringRequest = new StringRequest(Request.Method.GET, url, new WeatherResponseListener(this, latitude, longitude), new VolleyErrorListener(this));
        stringRequest.setRetryPolicy(AppUtils.getRequestRetryPolicy());
        FileExplorerApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Turns the torch on by acquiring the camera on mHolder, setting torch mode and starting the
     * preview. It turns it off by clearing flash mode, stopping the preview and releasing the
     * camera. Any failure leaves the icon off, isFlashOn false and, where a camera is held, the
     * camera released.
     */
    private void turnFlashOnOff() {
        if (!isFlashOn) {
            acquireCamera(mHolder);
            try {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(params);
                cam.startPreview();
                tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight_select, 0, 0);
                isFlashOn = true;
            } catch (Exception e) {
                tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight, 0, 0);
                isFlashOn = false;
                releaseCamera();
            }
        } else {
            if (cam != null) {
                try {
                    params = cam.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    cam.setParameters(params);
                    cam.stopPreview();
                    tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight, 0, 0);
                    isFlashOn = false;
                    releaseCamera();
                } catch (Exception ex) {
                    releaseCamera();
                    tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight, 0, 0);
                    isFlashOn = false;
                }
            } else {
                tv_flash.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flashlight, 0, 0);
                isFlashOn = false;
            }
        }
    }

    /**
     * Creates a new file-manager fragment for the given name and path each time and replaces the
     * container's content with it on the back stack. myFrag always points to the newest one.
     */
    public void fragmentTransaction(String frag_name, String path) {
        LinearLayout fragment_layout = (LinearLayout) findViewById(R.id.fragment_layout);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        myFrag = new FileExplorerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("name", frag_name);
        bundle.putString("path", path);
        myFrag.setArguments(bundle);

        transaction.replace(fragment_layout.getId(), myFrag, "fragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Mobile data shows as on only when a TelephonyManager is held, a SIM is present and data is
     * enabled; the hotspot icon follows AppUtils.isHotspotOn.
     */
    private void updateDataAndHotSpot() {
        if (mTelephonyManager != null && mTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT && AppUtils.isDataOn(MainActivity.this)) {
            ((TextView) findViewById(R.id.tv_data)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mobile_data_on, 0, 0);
        } else {
            ((TextView) findViewById(R.id.tv_data)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mobile_data_off, 0, 0);
        }

        if (AppUtils.isHotspotOn(MainActivity.this))
            tv_hotspot.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hotspot_on, 0, 0);
        else
            tv_hotspot.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hotspot_off, 0, 0);
    }

    /**
     * On a posted notification, finds the first desktop app of that package with no badge yet,
     * increments its count, and starts a Palette extraction from its plain or themed icon to pick
     * the badge colour. Apps that already have a badge are not counted again.
     */
    final void updateDesktopAppIcons(boolean isPosted, NotificationInfo notification) {
        // reload desktop apps only when the last notification is older than 8 seconds
        if (tempNoti == null) {
            desktopApps.clear();
            desktopApps.addAll(AppDatabase.getData("Desktop", "ASC"));
        } else if (TimeUnit.MILLISECONDS.toSeconds(notification.postTime - tempNoti.postTime) > 8) {
            desktopApps.clear();
            desktopApps.addAll(AppDatabase.getData("Desktop", "ASC"));
        }

        if (isPosted) {
            for (int i = 0; i < desktopApps.size(); i++) {
                if (desktopApps.get(i).pkg != null && desktopApps.get(i).pkg.equals(notification.pack) && desktopApps.get(i).noti_count == 0) {
                    List<AdDbItem> itemByPkg = AdDbItem.getItemByPkg(desktopApps.get(i).label, desktopApps.get(i).pkg, "Desktop");
                    if (itemByPkg.size() > 0) {
                        itemByPkg.get(0).noti_count++;
                        itemByPkg.get(0).save();
                        if (!desktopApps.get(i).useTheme) {
                            Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i))).generate(new NotiPaletteListener(this, itemByPkg));
                        } else if (desktopApps.get(i).themeResIdName != null && desktopApps.get(i).themePackage != null && !desktopApps.get(i).themePackage.equals("")) {
                            try {
                                int identifier = getPackageManager().getResourcesForApplication(AppUtils.getPkgName(this)).getIdentifier(desktopApps.get(i).themeResIdName, "drawable", AppUtils.getPkgName(this));
                                Palette.from(AppDatabase.drawableToBitmap(this, AppDatabase.getBitmapFromPKG(this, desktopApps.get(i).themePackage, identifier), true)).generate(new NotiPaletteListener(this, itemByPkg));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i))).generate(new NotiPaletteListener(this, itemByPkg));
                            }
                        } else {
                            Palette.from(AppUtils.getAppsBitmap(this, desktopApps.get(i))).generate(new NotiPaletteListener(this, itemByPkg));
                        }
                    }
                    break;
                }
            }
            // Only posted notifications update tempNoti, so removals never restart the 8-second
            // window.
            this.tempNoti = notification;
        }
    }

    /**
     * A stored location other than the placeholder "Earth" refreshes with existing weather info;
     * otherwise the refresh is flagged as having none.
     */
    public void updateWeatherWidget() {
        WeatherInfo weatherInfo = AppUtils.RetriveWeatherInfo(this);
        if (weatherInfo != null && weatherInfo.getLocation() != null && !weatherInfo.getLocation().equals("Earth"))
            refreshWeather(false);
        else
            refreshWeather(true);

        Toast.makeText(MainActivity.this, "Updating Weather", Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies a 15dp top and right margin when isMarginAdded is false and clears it otherwise. The
     * flag is not changed here, so callers must update it.
     */
    public void addMarginToFragmentLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment_layout.getLayoutParams();
        if (!isMarginAdded) {
            layoutParams.setMargins(0, AppDatabase.convertDpToPixel(this, 15), AppDatabase.convertDpToPixel(this, 15), 0);
            fragment_layout.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            fragment_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the holder as the preview target for the torch; acquireCamera reads mHolder when the
     * flash is turned on.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera is released when the preview surface goes away, so a lit torch is switched off.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Stops the preview and clears the callback before release, and nulls cam so acquireCamera
     * opens a fresh camera next time.
     */
    private void releaseCamera() {
        if (cam != null) {
            cam.stopPreview();
            cam.setPreviewCallback(null);
            cam.release();
            cam = null;
        }
    }

    /**
     * Shows the interstitial only if one has finished loading; mInterstitialAd must be non-null,
     * which checkAndShowAd checks before calling.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }
}
