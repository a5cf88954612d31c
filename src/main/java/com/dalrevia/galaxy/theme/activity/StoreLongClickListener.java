package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class StoreLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable setup;

    StoreLongClickListener(MainSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public boolean onLongClick(View v) {
        setup.activity.changeAppPopup(v, "store", true);
        // Returning false leaves the long press unconsumed, so the ordinary click can still fire
        // on release.
        return false;
    }
}
