/*
 * Receives a Picasso image load and, when the bitmap has positive width and height, stores it on
 * the desktop view. It then refreshes the first desktop entry of type "AppAdIcon" and redraws the
 * view. Failed loads and the prepare step do nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class AdsBitmapCallback implements Target {
    final MainActivity activity;

    AdsBitmapCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A null or zero-sized bitmap is ignored, so desktopView.adsBitmap keeps whatever it held
        // before.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            activity.desktopView.adsBitmap = bitmap;
            for (int i = 0; i < activity.desktopView.mViews.size(); i++) {
                if (activity.desktopView.mViews.get(i).type.equals("AppAdIcon")) {
                    activity.desktopView.setBitmapAndText(activity.desktopView.mViews.get(i));
                    break;
                }
            }

            activity.desktopView.invalidate();
        }
    }


    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
