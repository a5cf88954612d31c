/*
 * Performs the main activity's setup when run. It loads an icon background from the package named
 * by AppUtils.getPkgName, creates the GPS tracker and a progress dialog, starts a billing thread,
 * and ensures three folders exist on /sdcard. It then builds the app list, registers a
 * signal-strength listener and schedules delayed data and location work. Finally it attaches
 * listeners to the taskbar, settings toggles and widget areas, and arranges the desktop items
 * last. Most listeners receive this runnable and reach the activity through its activity field.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.database.StartMenuAppManager;
import com.dalrevia.galaxy.theme.model.dialog.GpsTracker;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;
import launcher.data.AppDatabase;

class MainSetupRunnable implements java.lang.Runnable {
    final MainActivity activity;

    MainSetupRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // When no package name is found, the icon background lookup is skipped entirely.
        activity.pkgeName = AppUtils.getPkgName(activity);
        if (activity.pkgeName != null)
            try {
                activity.resources = activity.getPackageManager().getResourcesForApplication(activity.pkgeName);
                // Looks up a drawable named "blank" in that package's resources; getIdentifier
                // returns 0 if it does not exist.
                activity.bg_id = activity.resources.getIdentifier("blank", "drawable", activity.pkgeName);
                activity.desktopView.setIconBg(AppDatabase.drawableToBitmap(activity, AppDatabase.getBitmapFromPKG(activity, activity.pkgeName, activity.bg_id), true));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        // An existing tracker is kept, so running setup again does not create a second one.
        if (activity.gps == null)
            activity.gps = new GpsTracker(activity);
        activity.openDesiredNotificationActivity();
        (new Thread(new BillingSetupRunnable(this))).start();
        // The dialog is built here but not shown.
        activity.pd_progressDialog = new ProgressDialog(activity);
        activity.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.pd_progressDialog.setMessage(" Please wait...");
        activity.pd_progressDialog.setCancelable(false);
        activity.pd_progressDialog.setTitle("Loading");
        // Each folder is created only when it is missing, so repeated runs leave existing folders
        // alone.
        if (!AppUtils.getRecyceBin().exists())
            AppUtils.mkDir(activity, "/sdcard", "Recycle Bin");
        if (!AppUtils.getDocumentsFolder().exists())
            AppUtils.mkDir(activity, "/sdcard", "Documents");
        if (!AppUtils.getMusicFolder().exists())
            AppUtils.mkDir(activity, "/sdcard", "Music");
        // Restores the saved ad counter, or 0 when the key has never been stored.
        activity.count = activity.sharedPreferences.getInt("adCount", 0);
        activity.loadListView();
        // The notification settings row is made visible only on KitKat and later; on older
        // versions it stays as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            activity.findViewById(R.id.rl_notification_settings).setVisibility(View.VISIBLE);
        // setImageView is called before listen, so the image view is already set when signal
        // updates start arriving.
        activity.mPhoneStatelistener = new SignalStrengthListener();
        activity.mPhoneStatelistener.setImageView(activity.iv_gsmSignalInfo);
        activity.mTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null; then no listener is registered and the operator label
        // stays as laid out.
        if (activity.mTelephonyManager != null) {
            activity.mTelephonyManager.listen(activity.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // A SecurityException while reading the operator name is printed and ignored, leaving
            // the label unchanged.
            try {
                String operatorName = activity.mTelephonyManager.getNetworkOperatorName();
                if (operatorName != null)
                    ((TextView) activity.findViewById(R.id.tv_operator_name)).setText(operatorName);
            } catch (SecurityException securityException) {
                securityException.printStackTrace();
            }
        }
        activity.startMenuDAO = new StartMenuAppManager();
        activity.getBrightness();
        // Data and battery loading runs 2 s after setup and location sync runs 6 s after; both are
        // posted on grid_layout, so they run on the UI thread.
        activity.grid_layout.postDelayed(new LoadDataAndBatteryRunnable(this), 2000L);
        activity.grid_layout.postDelayed(new SyncLocationRunnable(this), 6000L);
        // Each taskbar view gets a click and a long-click listener. For call and chrome, the click
        // opens the app and the long click opens changeAppPopup for that slot.
        activity.tv_msgs.setOnClickListener(new OpenMessageClickListener(this));
        activity.tv_msgs.setOnLongClickListener(new MessageLongClickListener(this));
        activity.tv_call.setOnClickListener(new CallAppClickListener(this));
        activity.tv_call.setOnLongClickListener(new CallAppLongClickListener(this));
        activity.chrome.setOnClickListener(new ChromeAppClickListener(this));
        activity.chrome.setOnLongClickListener(new ChromeAppLongClickListener(this));
        activity.tv_store.setOnClickListener(new StoreAppClickListener(this));
        activity.tv_store.setOnLongClickListener(new StoreLongClickListener(this));
        activity.tv_camera.setOnClickListener(new CameraAppClickListener(this));
        activity.tv_camera.setOnLongClickListener(new CameraLongClickListener(this));
        activity.folder_opened.setOnClickListener(new FileExplorerClickListener(this));
        ToggleButton cb_navKeys = (ToggleButton) activity.findViewById(R.id.cb_nav_keys);
        // Each toggle is set from its preference before its listener is attached, so restoring the
        // saved state does not fire the listener.
        if (AppPreferences.getNavKeysEnabled(activity))
            cb_navKeys.setChecked(true);
        cb_navKeys.setOnCheckedChangeListener(new NavKeysToggleListener(this, cb_navKeys));
        ToggleButton cb_hideAppsBtn;
        cb_hideAppsBtn = (ToggleButton) activity.findViewById(R.id.cb_hide_desktop_widget);
        if (AppPreferences.getHideWidgetsEnabled(activity))
            cb_hideAppsBtn.setChecked(true);
        cb_hideAppsBtn.setOnCheckedChangeListener(new HideWidgetCheckedListener(this, cb_hideAppsBtn));
        // cb_hideAppsBtn is reused in turn for the hide-desktop-widget, push-notification and
        // hide-apps toggles.
        cb_hideAppsBtn = (ToggleButton) activity.findViewById(R.id.cb_push_noti);
        if (AppPreferences.getPushNotiEnabled(activity))
            cb_hideAppsBtn.setChecked(true);
        cb_hideAppsBtn.setOnCheckedChangeListener(new PushNotiToggleListener(this));
        cb_hideAppsBtn = (ToggleButton) activity.findViewById(R.id.cb_hide_apps);
        // Unlike the toggles above, which are only ever checked, this one is set both ways from
        // the preference.
        cb_hideAppsBtn.setChecked(AppPreferences.getShowHiddenApps(activity));
        cb_hideAppsBtn.setOnCheckedChangeListener(new HideAppsToggleListener(this, cb_hideAppsBtn));
        ToggleButton startLauncherBtn = (ToggleButton) activity.findViewById(R.id.cb_start_launcher);
        if (AppPreferences.getStartLauncherEnabled(activity))
            startLauncherBtn.setChecked(true);
        startLauncherBtn.setOnCheckedChangeListener(new StartLauncherToggleListener(this));
        ToggleButton lockFileMgrBtn = (ToggleButton) activity.findViewById(R.id.cb_lock_file_manager);
        lockFileMgrBtn.setChecked(AppPreferences.getLockFileManager(activity));
        lockFileMgrBtn.setOnCheckedChangeListener(new LockFileManagerToggleListener(this, lockFileMgrBtn));

        ToggleButton tempUnitBtn = ((ToggleButton) activity.findViewById(R.id.cb_temp_unit));
        if (AppPreferences.getFahrenheitUnit(activity))
            tempUnitBtn.setChecked(true);
        tempUnitBtn.setOnCheckedChangeListener(new FahrenheitToggleListener(this));

        // Each of the three widget areas gets its own new instance of the same long-click listener
        // type.
        activity.findViewById(R.id.rl_desktop_widgets).setOnLongClickListener(new DesktopWidgetLongClickListener(this));
        activity.findViewById(R.id.ll_time).setOnLongClickListener(new DesktopWidgetLongClickListener(this));
        activity.findViewById(R.id.ll_weather).setOnLongClickListener(new DesktopWidgetLongClickListener(this));
        // Desktop items are arranged only after the list, listeners and toggles are in place.
        activity.arrangeDesktopItemsList();
    }
}
