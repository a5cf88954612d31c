/*
 * Shows a grid of wallpaper thumbnails fetched as JSON for an album, with an optional banner ad.
 * onCreate queues an uncached Volley request: PhotoListResponseListener fills photosList and
 * installs a new WallpaperAdapter, and PhotoListErrorListener shows a toast. GridItemClickListener
 * opens FullScreenViewActivity for a result. These helper classes read and write the
 * package-private fields photosList, pbLoader, gridView, adapter and columnWidth, so those fields
 * are shared state. When the full-screen view reports success, this screen also finishes with
 * RESULT_OK.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalrevia.galaxy.theme.FileExplorerApp;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BackgroundSelection extends Activity 
{
	
	private static final String TAG_FEED = "feed";
    private static final String TAG_ENTRY = "album_images";
    private static final String TAG_ID = "id";
    private static final String TAG_IMG_URL = "url";
    private static final String TAG_IMG_WIDTH = "width";
    private static final String TAG_IMG_HEIGHT = "height";
    private static final String TAG_MEDIA_GROUP = "media$group";
    private static final String TAG_MEDIA_CONTENT = "media$content";
    private static final String TAG_T = "$t";
    
    /**
     * Pixel width of one grid column, set by InitilizeGridLayout and reused when the response
     * listener builds its adapter.
     */
    int columnWidth;

    List<PhotoItem> photosList;
    ProgressBar pbLoader;
    GridView gridView;
    WallpaperAdapter adapter;

    private ImageUtils utils;

    
    static final String TAG = "BackgroundSelection";
    
    private AdView mAdView;
    
    // Preferences
    private GridPreferences pref;

	
	/**
	 * Fits pref's column count across the screen with a 4dp gap at both edges and between columns,
	 * so n columns leave n + 1 gaps. For a 1080px screen at density 2.625 (padding 10.5px) with 3
	 * columns: (1080 - 4 × 10.5) / 3 = 346px per column. utils and pref must be set before this
	 * runs.
	 */
	private void InitilizeGridLayout() 
	{
		
		Resources r = getResources();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        		4.0F, r.getDisplayMetrics());

        columnWidth = (int) ((utils.getScreenWidth() - ((pref
                .getNoOfGridColumns() + 1) * padding)) / pref
                .getNoOfGridColumns());

        gridView.setNumColumns(pref.getNoOfGridColumns());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps every cell at exactly columnWidth, the same width handed to
        // WallpaperAdapter.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
		
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A success in the full-screen view closes this screen too and passes RESULT_OK on.
        if(resultCode == Activity.RESULT_OK && requestCode == AppConstants.FULL_SCREEN_VIEW_ACTIVITY)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in,
                R.anim.activity_back_out);
    }


    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_selection);
		
		// Initializing variables
		photosList = new ArrayList<>();
	    pref = new GridPreferences(BackgroundSelection.this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BackgroundSelection.this);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // The banner is skipped when ads were removed or the isAdEnabled preference is false; that
        // preference counts as true when it is unset.
        if(MainActivity.isAdRemoved || !sharedPreferences.getBoolean("isAdEnabled",true))
            adContainer.setVisibility(View.GONE);
        else {
            adContainer.setVisibility(View.VISIBLE);
            // Create the banner ad view in code and add it to the container
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdLoadListener(BackgroundSelection.this, adContainer));
            mAdView.loadAd(adRequest);
        }
		// All album images json url

        String wallUrl = "https://wallpaper-host.example/wallpaper/s10.php?package_name=" + getApplicationContext().getPackageName() + "&album_id=31";

		gridView = (GridView) findViewById(R.id.grid_view);
        // The grid stays hidden and the loader stays shown until a response arrives; an error
        // response leaves them that way.
        gridView.setVisibility(View.GONE);

		pbLoader = (ProgressBar) findViewById(R.id.pbLoader);

        pbLoader.setVisibility(View.VISIBLE);
		
		utils = new ImageUtils(this);
        PhotoListResponseListener pListener = new PhotoListResponseListener(BackgroundSelection.this);
        PhotoListErrorListener peListener = new PhotoListErrorListener(BackgroundSelection.this);

        JsonObjectRequest wallpaperReq = new JsonObjectRequest(Request.Method.GET,
                wallUrl, null, pListener,
                peListener);
        // Evicting any cached copy and turning caching off for this request makes every visit
        // fetch the current album list.
        FileExplorerApp.getInstance().getRequestQueue().getCache().remove(wallUrl);
        wallpaperReq.setShouldCache(false);
        FileExplorerApp.getInstance().addToRequestQueue(wallpaperReq);

        // The layout has to be computed before the adapter is created, since the adapter takes
        // columnWidth; the response listener fills the still-empty photosList later.
        InitilizeGridLayout();
        adapter = new WallpaperAdapter(BackgroundSelection.this, photosList,
                columnWidth);
        gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new GridItemClickListener(BackgroundSelection.this));
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy an AdView before it is garbage collected
        if (mAdView != null)
            mAdView.destroy();
    }

}
