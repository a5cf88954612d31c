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
        // The long press is consumed, so no click opens the app on release.
        return true;
    }
}
