/*
 * Supplies up to three ThemeListFragment tabs to a ViewPager, each given a Bundle with a "url"
 * string and an isThemeActivity flag. The flag, fixed at construction, picks one of two sets of
 * url values, so the same three positions serve either the theme screen or the apps screen.
 * getCount reports the tabCount passed in, which is independent of how many positions getItem
 * handles.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrevia.galaxy.theme.remoteconfig.ThemeListFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter
{

    private final boolean isThemeActivity;
    private int tabCount;

    public TabsPagerAdapter(FragmentManager fm, int tabCount,boolean isThemeActivity)
    {
        super(fm);

        this.tabCount = tabCount;
        this.isThemeActivity = isThemeActivity ;
    }

    @Override
    public int getCount()
    {
        return tabCount;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for a position, so the
     * arguments are set once per tab before the fragment is attached. Positions 0, 1 and 2 each
     * build a fragment; any other position falls through and returns null.
     */
    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;

        switch (position)
        {
            case 0:

                fragment = new ThemeListFragment();

                Bundle args = new Bundle();
                if(isThemeActivity) {
                    args.putString("url", "ThemeNewLite");
                    args.putBoolean("isThemeActivity", true);
                }else {
                    args.putString("url", "AppsNew");
                    args.putBoolean("isThemeActivity", false);
                }

                fragment.setArguments(args);

                return fragment;

            case 1:

                fragment = new ThemeListFragment();

                Bundle args1 = new Bundle();
                if(isThemeActivity) {
                    args1.putString("url", "ThemePopularLite");
                    args1.putBoolean("isThemeActivity", true);
                }else {
                    args1.putString("url", "AppsPopular");
                    args1.putBoolean("isThemeActivity", false);
                }

                fragment.setArguments(args1);

                return fragment;

            case 2:

                fragment = new ThemeListFragment();

                Bundle args2 = new Bundle();
                if(isThemeActivity) {
                    args2.putString("url", "AppThemesLite");
                    args2.putBoolean("isThemeActivity", true);
                }else {
                    args2.putString("url", "AppCSApps");
                    args2.putBoolean("isThemeActivity", false);
                }

                fragment.setArguments(args2);

                return fragment;
        }

        return fragment;
    }


}
