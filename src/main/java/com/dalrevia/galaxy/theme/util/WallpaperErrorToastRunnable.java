package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.widget.Toast;

final class WallpaperErrorToastRunnable
    implements Runnable
{

    WallpaperErrorToastRunnable(Activity activity)
    {
        mcontext = activity;
    }

    public void run ()
    {
        // This must run on a thread with a Looper.
        Toast.makeText(mcontext, "Unable to set wallpaper", Toast.LENGTH_LONG).show();
    }

    final Activity mcontext;
}
