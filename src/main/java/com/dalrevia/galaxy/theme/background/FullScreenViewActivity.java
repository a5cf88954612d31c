/*
 * Shows one wallpaper full screen from the URL in the selectedImage extra and offers to set, save
 * or share it. onCreate wires the views and starts the Picasso load; FullScreenBitmapTarget then
 * fills bitmap and reveals the action buttons, so the actions become clickable only once a bitmap
 * exists. Saving and sharing show a non-cancelable dialog and start SaveWallpaperRunnable or
 * PrepareShareRunnable on a new thread. Those runnables read utils and bitmap and dismiss the
 * dialog. Setting the wallpaper returns RESULT_OK, which BackgroundSelection uses to close itself
 * too.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.support.v7.view.ContextThemeWrapper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppUtils;

public class FullScreenViewActivity extends Activity implements View.OnClickListener
{
	/**
	 * Action buttons; they are hidden while the image loads and shown again by
	 * FullScreenBitmapTarget.
	 */
	LinearLayout llSetWallpaper;
	LinearLayout llShare;
	LinearLayout llDownloadWallpaper;
	SubsamplingScaleImageView imageViewTouch;
	private ImageView backButton;
	ProgressBar pbLoader;
	
	public static final String TAG_SEL_IMAGE = "selectedImage";
	
	private String selectedImageUrl;
    /**
     * Set only by FullScreenBitmapTarget, so it stays null until the full image has loaded.
     */
    Bitmap bitmap = null;
	
	ImageUtils utils;

    private SharedPreferences.Editor editor;
	
	private static final String TAG = "FullScreenViewActivity";
    
    private static final String TAG_MEDIA_GROUP = "media$group";
    private static final String TAG_MEDIA_CONTENT = "media$content";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_IMG_URL = "url";
    private static final String TAG_IMG_WIDTH = "width";
    private static final String TAG_IMG_HEIGHT = "height";
    /**
     * Kept in a field because Picasso holds a Target only by weak reference; a local target could
     * be garbage collected before the image arrives.
     */
    private Target target;

    private void fetchFullResolutionImage() 
	{
		String imageUrl = selectedImageUrl;
        pbLoader.setVisibility(View.VISIBLE);
        // All actions are hidden before loading so none can run while bitmap is still null.
        llSetWallpaper.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);

        target = new FullScreenBitmapTarget(FullScreenViewActivity.this);
        Picasso.with(this)
                .load(imageUrl)
                .into(target);

	}

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in,
                R.anim.activity_back_out);
    }

    @Override
	public void onClick(View v) 
    {
		
		switch (v.getId()) 
		{
		
		
			case R.id.llSetWallpaper:

                AppUtils.setMobWallpaper(FullScreenViewActivity.this, bitmap);
                // RESULT_OK lets the calling BackgroundSelection finish as well.
                setResult(RESULT_OK);
                finish();
                break;
                
            case R.id.llDownloadWallpaper:
            	
	            // downloading wallpaper on a background thread
                ProgressDialog progress = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this, R.style.AlertDialogCustom));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setTitle("Downloading Wallpaper");
                progress.setMessage("Please Wait...");
                // Non-cancelable, so the user cannot start another action until the background
                // save ends and the dialog is dismissed.
                progress.setCancelable(false);
                progress.show();

                // The dialog goes to the runnable, which dismisses it when saving fails, or after
                // a successful save if the activity is not finishing.
                new Thread(new SaveWallpaperRunnable(FullScreenViewActivity.this, bitmap, progress)).start();
                break;
                
            case R.id.llShare:
            	
            	// sharing wallpaper
		        // saving the image to a private file
		        // to get URI of the file
            	
            	ProgressDialog progress1 = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this, R.style.AlertDialogCustom));
            	progress1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            	progress1.setTitle("Sharing Wallpaper");
            	progress1.setMessage("Please Wait...");
            	progress1.setCancelable(false);
            	progress1.show();

                new Thread(new PrepareShareRunnable(FullScreenViewActivity.this, bitmap, progress1)).start();
            	
                break;
            
            case R.id.back_button:
            	finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_view);
		
        imageViewTouch = (SubsamplingScaleImageView) findViewById(R.id.image_view);
		llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
		llShare = (LinearLayout) findViewById(R.id.llShare);
		llDownloadWallpaper = (LinearLayout) findViewById(R.id.llDownloadWallpaper);
		backButton = (ImageView) findViewById(R.id.back_button);
		pbLoader = (ProgressBar) findViewById(R.id.pbLoader);

        utils = new ImageUtils(this);
        
        llSetWallpaper.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llDownloadWallpaper.setOnClickListener(this);

        // An alpha of 70 out of 255 makes the button backgrounds mostly transparent over the
        // image.
        llSetWallpaper.getBackground().setAlpha(70);

        llShare.getBackground().setAlpha(70);

        llDownloadWallpaper.getBackground().setAlpha(70);

        backButton.setOnClickListener(this);
		        
        Intent i = getIntent();
        // A missing extra gives null here; the check below then shows a toast instead of loading,
        // and bitmap stays null.
        selectedImageUrl = i.getStringExtra(TAG_SEL_IMAGE);

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
		
		// check for selected image null
		if(selectedImageUrl != null)
		{
			// fetch the full sized image
			fetchFullResolutionImage();
		}

		else
		{
			Toast.makeText(getApplicationContext(),
                    getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
		}
	}
}
