/*
 * When a media scan finishes, deletes the given file, passes the same File to AppUtils.scanFiles,
 * then logs the scanned path and URI.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class FileDeleteRescanAltListener
    implements android.media.MediaScannerConnection.OnScanCompletedListener
{

    FileDeleteRescanAltListener(File file, Activity activity)
    {
        newFile = file;
        mcontext = activity;
    }

    public void onScanCompleted(String s, Uri uri)
    {
        // The delete result is not checked, so scanFiles and the log still run if deletion fails.
        newFile.delete();
        AppUtils.scanFiles(mcontext, newFile);
        Log.v("Scan complete", "file " + s + " was scanned successfully: " + uri);
    }

    final File newFile;
    final Activity mcontext;
}
