/*
 * Media-scan completion callback that only logs the scanned path and resulting URI at verbose
 * level.
 */
package com.dalrevia.galaxy.theme.util;

import android.net.Uri;
import android.util.Log;

final class ScanLogListener
    implements android.media.MediaScannerConnection.OnScanCompletedListener
{
    public void onScanCompleted(String s, Uri uri)
    {
        Log.v("Scan complete", "file " + s + " was scanned successfully: " + uri);
    }
}
