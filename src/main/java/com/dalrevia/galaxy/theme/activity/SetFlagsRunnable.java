/*
 * When run, casts the fragment's context to MainActivity and calls setFlags, so that context must
 * be a MainActivity.
 */
package com.dalrevia.galaxy.theme.activity;

class SetFlagsRunnable implements Runnable {
    final DismissListener listener;

    SetFlagsRunnable(DismissListener dismisslistener) {
        listener = dismisslistener;
    }

    @Override
    public void run() {
        ((MainActivity) (listener.fragment.mcontext)).setFlags();
    }
}
