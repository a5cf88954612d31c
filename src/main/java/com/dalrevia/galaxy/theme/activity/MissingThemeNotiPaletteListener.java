package com.dalrevia.galaxy.theme.activity;

import android.graphics.Color;

import android.support.v7.graphics.Palette;
import launcher.db.AdDbItem;

import java.util.List;

class MissingThemeNotiPaletteListener implements Palette.PaletteAsyncListener {
    final MainActivity mainActivity ;
    final List viewItem ;
    MissingThemeNotiPaletteListener(MainActivity mainActivity, List viewItem){
        this.mainActivity = mainActivity ;
        this.viewItem = viewItem ;
    }
    /**
     * viewItem must hold an AdDbItem at index 0; its color is set, saved, then the grid redrawn.
     */
    @Override
    public void onGenerated(Palette palette) {
        ((AdDbItem)viewItem.get(0)).notiColor =palette.getLightVibrantColor(Color.RED);
        ((AdDbItem)viewItem.get(0)).save();
        mainActivity.desktopView.refreshAppGrid();
    }
}
