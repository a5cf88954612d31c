package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class MessageLongClickListener
        implements View.OnLongClickListener {
    final MainSetupRunnable setup;

    MessageLongClickListener(MainSetupRunnable mainSetupRunnable)
    {
        this.setup = mainSetupRunnable;
    }

    /**
     * Opens the app popup for "message". Returning true consumes the long click.
     */
    public boolean onLongClick(View view)
    {
        this.setup.activity.changeAppPopup(view, "message", true);
        return true;
    }
}
