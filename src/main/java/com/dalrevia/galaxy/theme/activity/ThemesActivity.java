/*
 * Shows theme lists in three tabs, New, Popular and All, backed by a ViewPager, with an optional
 * banner ad above them. onCreate builds the banner only when ads are not removed and isAdEnabled
 * is true or unset, and hides the container otherwise. TabsPagerAdapter receives the tab count and
 * the isThemeActivity extra, which defaults to true. onDestroy releases the banner if one was
 * made.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.adapter.TabsPagerAdapter;

/**
 *         Overview: Class ThemesActivity
 */
public class ThemesActivity extends AppCompatActivity {


    private AdView mAdView;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The slide animation is set right after super.onBackPressed() finishes the activity, so
        // it applies to that exit.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_activity);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isShowSmallThemes = getIntent().getBooleanExtra("isThemeActivity", true);

        //initilization
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // If the ad fails to load, AdFailureListener empties the container, which stays visible
        // but no longer holds a banner.
        if (!MainActivity.isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {

            adContainer.setVisibility(View.VISIBLE);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The listener is attached before loadAd, so a failure of this request reaches it.
            mAdView.setAdListener(new AdFailureListener(ThemesActivity.this, adContainer));
            mAdView.loadAd(adRequest);

        } else {

            adContainer.setVisibility(View.GONE);
        }

        //Adding Tabs
        tabLayout.addTab(tabLayout.newTab().setText("New"));
        tabLayout.addTab(tabLayout.newTab().setText("Popular"));
        tabLayout.addTab(tabLayout.newTab().setText("All"));

        // The tabs must be added first, because getTabCount() gives the adapter its page count,
        // here 3.
        final TabsPagerAdapter adapter = new TabsPagerAdapter(
                getSupportFragmentManager(), tabLayout.getTabCount(), isShowSmallThemes);

        viewPager.setAdapter(adapter);


        // The two listeners link pager and tabs in both directions: a swipe selects the matching
        // tab, and choosing a tab sets the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabPageSyncListener(ThemesActivity.this, viewPager));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // mAdView is null when ads were off, so the destroy call is skipped in that case.
        if (mAdView != null) {
            mAdView.destroy();
        }

    }


}
