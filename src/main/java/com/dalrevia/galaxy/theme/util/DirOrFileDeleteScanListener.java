/*
 * Once a media scan completes, deletes the target through the DocumentFile if it exists, otherwise
 * through the plain File, then hands that File to AppUtils.scanFiles.
 */
package com.dalrevia.galaxy.theme.util;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;

import java.io.File;

final class DirOrFileDeleteScanListener
    implements android.media.MediaScannerConnection.OnScanCompletedListener
{

    DirOrFileDeleteScanListener(DocumentFile dir, File file, Activity activity)
    {
        finalDir = dir;
        newFile = file;
        mcontext = activity;
    }

    public void onScanCompleted(String s, Uri uri)
    {
        // A null or missing DocumentFile falls back to File.delete; neither delete result is
        // checked.
        if(finalDir != null && finalDir.exists())
            finalDir.delete();
        else
            newFile.delete();
        AppUtils.scanFiles(mcontext, newFile);
    }

    final DocumentFile finalDir;
    final File newFile;
    final Activity mcontext;
}
