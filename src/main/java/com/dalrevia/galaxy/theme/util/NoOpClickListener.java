package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

/**
 * Defines a no-op onClick listener for an Alert Dialog.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * The body is empty, and the dialog still closes on its own after a button click.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
