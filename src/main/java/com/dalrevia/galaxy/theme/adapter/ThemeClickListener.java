/*
 * Acts on a tapped ThemeAdapter card. On screen code 20 the first card clears the saved taskbar
 * and start menu settings, then finishes the activity with a result marking the default theme as
 * applied. Any other card with a package launches it or, when that fails, shows an
 * InstallAppDialog.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.InstallAppDialog;

class ThemeClickListener implements View.OnClickListener {
    final ThemeAdapter adapter;
    final ThemeAdapter.ThemeHolder holder;
    final SharedPreferences.Editor editor;
    ThemeClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeHolder holder, SharedPreferences.Editor editor) {
        this.adapter = adapter;
        this.holder = holder;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // on the theme screen the first entry restores the default theme
        if(adapter.whichScreen == 20 && holder.getAdapterPosition() == 0){
            // putString with null removes each key from the preferences; color_pos is set to -1,
            // and apply saves all four asynchronously.
            editor.putString("taskbar_color", null);
            editor.putString("startmenu_color", null);
            editor.putInt("color_pos", -1);
            editor.putString("taskbar_height", null);
            editor.apply();
            Toast.makeText(adapter.context, "Default theme applied", Toast.LENGTH_LONG).show();

            Intent intent = new Intent();
            intent.putExtra("isApplyDefaultTheme", true);
            // The result intent carries isApplyDefaultTheme true back to the activity that started
            // this one.
            adapter.context.setResult(Activity.RESULT_OK, intent);
            adapter.context.finish();
        } else{
            try {
                // A null pkg skips the launch and shows no dialog. A package without a launch
                // intent makes the copy constructor throw, which shows the install dialog.
                if(adapter.appThems.get(holder.getAdapterPosition()).pkg != null) {
                    Intent intent = new Intent(adapter.context.getPackageManager().getLaunchIntentForPackage(adapter.appThems.get(holder.getAdapterPosition()).pkg));
                    adapter.context.startActivity(intent);
                }
            } catch (Exception e) {
                new InstallAppDialog(adapter.context, adapter.appThems.get(holder.getAdapterPosition()).pkg, R.drawable.transparent, "", false)
                        .showDialog();
            }
            // Runs after every non-default tap, whether the app opened, the dialog showed or pkg
            // was null.
            editor.putBoolean("isApplyDefaultTheme", false);
            editor.apply();
        }
    }
}
