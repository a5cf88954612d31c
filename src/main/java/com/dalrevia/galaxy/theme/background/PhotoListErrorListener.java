/*
 * Handles a failed album request by logging the Volley error message under BackgroundSelection's
 * tag and showing a long toast. Nothing else on the screen changes, so the grid stays hidden and
 * the loader stays visible.
 */
package com.dalrevia.galaxy.theme.background;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrevia.galaxy.theme.R;

class PhotoListErrorListener implements Response.ErrorListener {

    final BackgroundSelection selection;

    PhotoListErrorListener(BackgroundSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(BackgroundSelection.TAG, "Error: " + error.getMessage());

        Toast.makeText(selection, selection.getString(R.string.msg_wall_fetch_error),
                Toast.LENGTH_LONG).show();

    }
}
