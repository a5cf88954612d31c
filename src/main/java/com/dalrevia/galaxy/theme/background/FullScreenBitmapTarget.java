/*
 * Picasso target for FullScreenViewActivity. When the full image arrives, it shows the bitmap in
 * the zoom view and stores it in the activity's bitmap field for the set, share and save actions.
 * It also hides the loader and reveals the three action buttons. The failure and prepare callbacks
 * do nothing, so after a failed load the buttons stay hidden and the loader stays visible.
 */
package com.dalrevia.galaxy.theme.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.davemorrissey.labs.subscaleview.ImageSource;

class FullScreenBitmapTarget implements Target {

    final FullScreenViewActivity activity;

    FullScreenBitmapTarget(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bit, Picasso.LoadedFrom from) {
        activity.imageViewTouch.setImage(ImageSource.bitmap(bit));
        activity.bitmap = bit;
        activity.pbLoader.setVisibility(View.GONE);
        activity.llSetWallpaper.setVisibility(View.VISIBLE);
        activity.llShare.setVisibility(View.VISIBLE);
        activity.llDownloadWallpaper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
