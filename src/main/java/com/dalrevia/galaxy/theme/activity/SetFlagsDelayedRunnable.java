/*
 * When run, calls setFlags on the activity of the PopupDismissListener it was built with.
 */
package com.dalrevia.galaxy.theme.activity;

class SetFlagsDelayedRunnable implements Runnable {
    final PopupDismissListener listener;

    SetFlagsDelayedRunnable(PopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.setFlags();
    }
}
