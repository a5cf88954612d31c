/*
 * Click handler that opens the messaging app through the activity held by a MainSetupRunnable.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class OpenMessageClickListener
        implements View.OnClickListener {
    final MainSetupRunnable setup;

    OpenMessageClickListener(MainSetupRunnable mainSetupRunnable)
    {
        this.setup = mainSetupRunnable;
    }

    public void onClick(View view)
    {
        this.setup.activity.openMessageApp();
    }
}
