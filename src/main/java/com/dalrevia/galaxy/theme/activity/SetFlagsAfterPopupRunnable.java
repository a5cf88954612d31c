package com.dalrevia.galaxy.theme.activity;

/**
 * Deferred setFlags call, posted 600 ms after a grid popup closes.
 */
class SetFlagsAfterPopupRunnable implements Runnable {
    final GridFlagsDismissListener listener;

    SetFlagsAfterPopupRunnable(GridFlagsDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.mainActivity.setFlags();
    }
}
