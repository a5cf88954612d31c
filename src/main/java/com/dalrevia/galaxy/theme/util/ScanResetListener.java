/*
 * On media-scan completion, sets the shared static AppUtils.filesPath to null, then logs the
 * scanned path and URI.
 */
package com.dalrevia.galaxy.theme.util;

import android.net.Uri;
import android.util.Log;

final class ScanResetListener
    implements android.media.MediaScannerConnection.OnScanCompletedListener
{
    public void onScanCompleted(String s, Uri uri)
    {
        AppUtils.filesPath = null;
        Log.v("Scan complete", "file " + s + " was scanned successfully: " + uri);
    }
}
