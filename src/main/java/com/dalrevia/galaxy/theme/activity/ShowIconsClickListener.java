package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.R;

class ShowIconsClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final View popUpView;

    ShowIconsClickListener(MainActivity mainActivity, View popUpView) {
        activity = mainActivity;
        this.popUpView = popUpView;
    }

    @Override
    public void onClick(View view) {
        // The icon row is looked up in the popup view, not in the activity layout.
        popUpView.findViewById(R.id.ll_iv_icons).setVisibility(View.VISIBLE);
    }
}
