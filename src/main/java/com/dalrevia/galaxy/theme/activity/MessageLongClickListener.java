package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class MessageLongClickListener
        implements View.OnLongClickListener {
    final MainSetupRunnable this$0;

    MessageLongClickListener(MainSetupRunnable mainSetupRunnable)
    {
        this.this$0 = mainSetupRunnable;
    }

    /**
     * Opens the app popup for "message". Returning false leaves the long click unconsumed.
     */
    public boolean onLongClick(View view)
    {
        this.this$0.activity.changeAppPopup(view, "message", Boolean.valueOf(true));
        return true;
    }
}
