/*
 * A dialog button listener with the same single dismiss step as DismissClickListener.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
