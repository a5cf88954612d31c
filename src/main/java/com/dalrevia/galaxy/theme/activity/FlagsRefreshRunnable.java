package com.dalrevia.galaxy.theme.activity;

/**
 * Posted by PopupDismissListener2. The fragment's context must be a MainActivity, or the cast
 * fails.
 */
class FlagsRefreshRunnable implements Runnable {
    final PopupDismissListener2 popupDismiss;

    FlagsRefreshRunnable(PopupDismissListener2 popupDismissListener2) {
        this.popupDismiss = popupDismissListener2;
    }

    @Override
    public void run() {
        ((MainActivity) popupDismiss.fragment.mcontext).setFlags();
    }
}
