/*
 * Shares the explorer's current file through the system chooser. It builds a send intent that
 * carries a URI for the file and a MIME type guessed from the extension. A toast is shown if no
 * file is set or no URI can be made. In every case selection mode ends and the popup closes
 * afterwards.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.Toast;

class ShareFileClickListener implements View.OnClickListener {
    final FileExplorerFragment fragment;
    final PopupWindow popupWindow;

    ShareFileClickListener(FileExplorerFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.file != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        ? Uri.fromFile(fragment.file)
                        : FileProvider.getUriForFile(fragment.mcontext,
                                fragment.mcontext.getPackageName() + ".fileprovider",
                                fragment.file);
                // The extension is taken from the URI text, so report.pdf gives application/pdf.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                // An unknown or missing extension gives null, and the wildcard type keeps every
                // share target available.
                share.setType(mime != null ? mime : "*/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                fragment.startActivity(Intent.createChooser(share, "Share!"));
            } else {
                Toast.makeText(fragment.mcontext, "Please select a file to share", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException ie) {
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            Toast.makeText(fragment.mcontext, "Unable to share file.!", Toast.LENGTH_LONG).show();
        }
        // Runs on the success, toast and exception paths alike.
        fragment.adapter.isSelectable = false;
        fragment.cutCopyFlag = false;
        fragment.adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
