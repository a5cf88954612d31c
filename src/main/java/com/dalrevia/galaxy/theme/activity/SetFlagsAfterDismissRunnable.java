package com.dalrevia.galaxy.theme.activity;

/**
 * Deferred setFlags call, posted 600 ms after a popup is dismissed.
 */
class SetFlagsAfterDismissRunnable implements Runnable {
    final StartMenuPopupDismissListener listener;

    SetFlagsAfterDismissRunnable(StartMenuPopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.mainActivity.setFlags();
    }
}
