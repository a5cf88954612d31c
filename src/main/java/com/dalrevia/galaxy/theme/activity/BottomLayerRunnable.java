/*
 * Once the sliding panel is open, hides the main screen's bottom layer, shows the search row and
 * clears any old search text.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class BottomLayerRunnable implements Runnable {
    final MainActivity mainActivity;

    BottomLayerRunnable( MainActivity mainActivity ) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void run() {
        // Nothing changes unless the bottom layer is still visible and the panel is expanded or
        // anchored when this runs; any other panel state leaves the layout as it is.
        if( this.mainActivity.bottom_layer.getVisibility() == View.VISIBLE && ( this.mainActivity.sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                this.mainActivity.sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ) ) {
            this.mainActivity.bottom_layer.setVisibility( View.GONE );
            this.mainActivity.findViewById( R.id.ll_search ).setVisibility( View.VISIBLE );
            if( this.mainActivity.searchBar != null ) {
                this.mainActivity.searchBar.setText( "" );
            }
        }
    }
}
