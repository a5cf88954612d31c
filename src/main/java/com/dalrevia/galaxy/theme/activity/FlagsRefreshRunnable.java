package com.dalrevia.galaxy.theme.activity;

/**
 * Posted by MorePopupDismissListener. The fragment's context must be a MainActivity, or the cast
 * fails.
 */
class FlagsRefreshRunnable implements Runnable {
    final MorePopupDismissListener popupDismiss;

    FlagsRefreshRunnable(MorePopupDismissListener popupDismissListener) {
        this.popupDismiss = popupDismissListener;
    }

    @Override
    public void run() {
        ((MainActivity) popupDismiss.fragment.mcontext).setFlags();
    }
}
