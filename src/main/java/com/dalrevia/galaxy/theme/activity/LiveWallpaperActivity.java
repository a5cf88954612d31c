/*
 * Shows a two-column grid of theme items from Firebase Remote Config: live wallpapers or app-lock
 * screens, chosen by the "fetchString" intent extra. onCreate builds a progress dialog, a banner
 * ad unless ads are off, and the grid and its adapter, then fetches when online.
 * RemoteConfigCompleteListener receives this activity and the tag, and parseAppThemesResponse
 * appends the parsed items to the list the adapter already holds. That list must stay the same
 * object the adapter was given.
 */
package com.dalrevia.galaxy.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.adapter.ThemeAdapter;
import com.dalrevia.galaxy.theme.model.AppLockContainer;
import com.dalrevia.galaxy.theme.model.LiveWallpaperContainer;
import com.dalrevia.galaxy.theme.model.ThemeApp;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

public class LiveWallpaperActivity extends Activity {
    private AdView mAdView;
    private ThemeAdapter adapter;
    /**
     * The adapter receives this exact instance and parsing appends to it in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<ThemeApp> liveWallpapers = new ArrayList<>();
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private ProgressDialog pd_progressDialog;
    RecyclerView recyclerView;

    @Override
    @SuppressLint({"RestrictedApi"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.live_wallpaper_activity);
        this.pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        this.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.pd_progressDialog.setMessage(" Please wait...");
        // The dialog cannot be dismissed by the user. onPause closes it if it is showing, so it
        // never stays up over a paused screen.
        this.pd_progressDialog.setCancelable(false);
        this.pd_progressDialog.setTitle("Loading");
        String fetchString = getIntent().getStringExtra("fetchString");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // Ads are skipped when removed app-wide or when "isAdEnabled" is false. A missing
        // preference counts as enabled.
        if (MainActivity.isAdRemoved || !defaultSharedPreferences.getBoolean("isAdEnabled", true)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            this.mAdView = new AdView(this);
            this.mAdView.setAdSize(AdSize.SMART_BANNER);
            this.mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(this.mAdView);
            this.mAdView.setAdListener(new LiveWallpaperAdListener(this, adContainer));
            this.mAdView.loadAd(new AdRequest.Builder().build());
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new ItemSpaceDecoration(this, R.dimen.large_margin));
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter's third argument is 25 for "LiveWallpaper" and 26 for every other tag,
        // "AppLockScreen" included.
        if (fetchString.equals("LiveWallpaper")) {
            adapter = new ThemeAdapter(this, this.liveWallpapers, 25);
        } else {
            adapter = new ThemeAdapter(this, this.liveWallpapers, 26);
        }
        recyclerView.setAdapter(adapter);
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from XML make getString return local values until a fetch has been activated.
        this.mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // When offline no fetch starts, so the grid stays empty apart from the toast.
        if (AppUtils.isOnline(this, false)) {
            fetchResponse(fetchString);
        } else {
            Toast.makeText(this, "Internet is unavailable", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mAdView != null) {
            // mAdView is null when ads were skipped in onCreate, hence the check before releasing
            // it.
            this.mAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.pd_progressDialog != null && this.pd_progressDialog.isShowing()) {
            this.pd_progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Appends rather than replaces, so parsing the same response twice shows each item twice. When
     * fromJson throws, the list is left unchanged and the error is printed. A tag other than the
     * two handled ones adds nothing, but the adapter is notified in every case.
     */
    final void parseAppThemesResponse(String response, String fetchString) {
        Gson gson = new Gson();
        try {
            if (fetchString.equals("LiveWallpaper")) {
                this.liveWallpapers.addAll(gson.fromJson(response, LiveWallpaperContainer.class).LiveWallpaper);
            } else if (fetchString.equals("AppLockScreen")) {
                this.liveWallpapers.addAll(gson.fromJson(response, AppLockContainer.class).AppLock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       adapter.notifyDataSetChanged();
    }

    private void fetchResponse(String fetchString) {
        // Fetched values are cached for 3600 seconds, one hour. Developer mode sets 0, so every
        // launch fetches fresh values.
        long cacheExpiration = 3600;
        if (this.mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Registering with the activity removes the listener when the activity stops, so a late
        // result is not delivered to a stopped screen.
        this.mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new RemoteConfigCompleteListener(this, fetchString));
    }
}
