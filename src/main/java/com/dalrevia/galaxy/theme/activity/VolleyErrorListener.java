/*
 * Reports a failed Volley request from the main activity as a long toast built from the error's
 * message. The request is not retried here.
 */
package com.dalrevia.galaxy.theme.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
    final MainActivity mainActivity;

    VolleyErrorListener( MainActivity mainActivity ) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onErrorResponse( VolleyError error ) {

        // A null message is shown as "Error: null".
        Toast.makeText( this.mainActivity, "Error: " + error.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
