/*
 * Picasso RequestHandler that supplies launcher icons for "app-icon:" URIs, the same scheme
 * AppIconRequestHandler uses. load scans the list for the first AppItem whose label followed by
 * its pkg equals the URI's scheme-specific part, without skipping section rows. It then loads that
 * item's activity icon through AppUtils and returns it as a bitmap, or null when no icon is
 * available.
 */
package com.dalrevia.galaxy.theme.thumbs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.List;

public class AppListIconRequestHandler extends RequestHandler {
    private static final String SCHEME_APP_ICON = "app-icon";
    private PackageManager mPackageManager;
    private Activity context;
    private List<AppItem> apps;

    public AppListIconRequestHandler(Activity context, List<AppItem> apps) {
        this.context = context;
        this.mPackageManager = context.getPackageManager();
        this.apps = apps;
    }

    /**
     * Callers build the key as label plus package with nothing between them, for example "Mail"
     * and "com.example.mail" give "Mailcom.example.mail".
     */
    static public Uri getUri(String app) {
        return Uri.fromParts(SCHEME_APP_ICON, app, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        if (SCHEME_APP_ICON.equals(data.uri.getScheme())) {
            return true;
        }
        return false;
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) {

        Bitmap icon = null;
        String app = request.uri.getSchemeSpecificPart();
        int itemPosition = -1;
        // Every entry is compared, so with duplicate label-and-package keys the earliest one wins.
        for (int i = 0; i < apps.size(); i++) {
            if ((apps.get(i).label +
                    apps.get(i).pkg).equals(app)) {
                itemPosition = i;
                break;
            }
        }
        ActivityInfo activityInfo = AppUtils.getActivityInfo(context, apps.get(itemPosition).pkg, apps.get(itemPosition).info.name);
        if (activityInfo != null) {
            Drawable d = activityInfo.loadIcon(mPackageManager);
            icon = AppUtils.drawableToBmp(context, d, 35);
        }
        if (icon != null) {
            // DISK is only the source reported to Picasso.
            return new RequestHandler.Result(icon, Picasso.LoadedFrom.DISK);
        }
        return null;
    }

}
