/*
 * A dialog button listener that only dismisses the dialog, so no cancel listener set on it runs.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
