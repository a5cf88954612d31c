/*
 * Opens an AdListAdapter entry's package when tapped, or shows an InstallAppDialog for it when the
 * launch fails.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.InstallAppDialog;

class RecentAppClickListener implements View.OnClickListener {
    final AdListAdapter adapter;
    final int position;
    RecentAppClickListener(AdListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launchable activity.
            // Copying null throws, so that case also reaches the catch.
            Intent intent = new Intent(adapter.mcontext.getPackageManager().getLaunchIntentForPackage(adapter.list.get(position).pkg));
            adapter.mcontext.startActivity(intent);
        } catch (Exception e) {
            // app is not installed, offer to install it
            new InstallAppDialog(adapter.mcontext, adapter.list.get(position).pkg,
                    R.drawable.transparent, "",true)
                    .showDialog();
        }
    }
}
