/*
 * Runnable that defers a call to AppUtils.wifiLevel with the stored context and ImageView, so it
 * can be posted for later execution.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.Context;
import android.widget.ImageView;

final class WifiLevelUpdater implements Runnable {

    WifiLevelUpdater(Context context, ImageView iv_wifi) {
        this.context = context;
        this.iv_wifi = iv_wifi;
    }

    public void run ()
    {
        AppUtils.wifiLevel(context,iv_wifi);
    }

    final Context context;
    final ImageView iv_wifi;

}
