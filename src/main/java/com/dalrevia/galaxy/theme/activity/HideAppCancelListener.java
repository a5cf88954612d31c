/*
 * Cancel button for the hidden-app PIN screen: it closes the screen with a left-slide animation.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.R;

class HideAppCancelListener implements View.OnClickListener {
    final HideAppSetPin hideAppSetPin;

    HideAppCancelListener( HideAppSetPin hideAppSetPin ) {
        this.hideAppSetPin = hideAppSetPin;
    }


    @Override
    public void onClick( View v ) {
        this.hideAppSetPin.finish();
        // This comes right after finish() so these animations replace the default exit transition.
        this.hideAppSetPin.overridePendingTransition( R.anim.anim_left_in, R.anim.anim_left_out );
    }
}
