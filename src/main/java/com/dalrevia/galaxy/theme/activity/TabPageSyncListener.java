/*
 * Tab selection listener that moves the ViewPager to the selected tab's index. Together with the
 * page listener that ThemesActivity attaches in the other direction, it keeps pager and tabs in
 * step. Unselecting or reselecting a tab does nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class TabPageSyncListener implements TabLayout.OnTabSelectedListener{
    final  ThemesActivity themesActivity ;
    final ViewPager viewPager ;
    TabPageSyncListener(ThemesActivity themesActivity,ViewPager viewPager){
        this.themesActivity = themesActivity ;
        this.viewPager = viewPager ;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
