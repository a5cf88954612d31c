package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class OpenMessageClickListener
        implements View.OnClickListener {
    final MainSetupRunnable this$0;

    OpenMessageClickListener(MainSetupRunnable mainSetupRunnable)
    {
        this.this$0 = mainSetupRunnable;
    }

    /**
     * A tap opens the message app through the main activity.
     */
    public void onClick(View view)
    {
        this.this$0.activity.openMessageApp();
    }
}
