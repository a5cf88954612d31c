/*
 * Cross-fades the bottom layer and the search bar as the sliding panel moves, and darkens the apps
 * list near full expansion. The weather is refreshed on every slide callback. The search text is
 * cleared when the panel leaves the expanded state.
 */
package com.dalrevia.galaxy.theme.activity;

import android.graphics.Color;
import android.view.View;

import com.dalrevia.galaxy.theme.R;

class SlidingPanelListener implements com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener {
   final MainActivity activity;

   SlidingPanelListener(MainActivity mainActivity) {
       activity = mainActivity;
   }

   @Override
   public void onPanelSlide(View view, float v) {
       // Above 0.1, the bottom layer fades as 1 - v and the search bar as v; for example, v = 0.4
       // gives alphas 0.6 and 0.4. At exactly 0.1, neither of the first two branches runs.
       if (v > 0.1) {
           activity.bottom_layer.setVisibility(View.VISIBLE);
           activity.bottom_layer.setAlpha(1.0f - v);
           activity.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
           activity.findViewById(R.id.ll_search).setAlpha(v);
       }
       if (v < 0.1) {
           activity.bottom_layer.setVisibility(View.VISIBLE);
           activity.bottom_layer.setAlpha(1.0f);
           activity.findViewById(R.id.ll_search).setVisibility(View.GONE);
       }
       // Above 0.9, the list background becomes black with alpha (int)(v * 128); for example, v =
       // 0.95 gives 121 and v = 1.0 gives 128.
       if (v > 0.9) {
           activity.bottom_layer.setVisibility(View.GONE);
           activity.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
           activity.recyclerView_apps.setBackgroundColor(Color.argb((int) (v * 128), 0, 0, 0));
       }
       activity.refreshWeather(false);
   }

   @Override
   public void onPanelStateChanged(View view, com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState previousState, com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState newState) {
       // A previous state of EXPANDED means the panel has just left full expansion, so any search
       // text is cleared.
       if (previousState.equals(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED)) {
           if (activity.searchBar != null)
               activity.searchBar.setText("");
       }
   }
}
