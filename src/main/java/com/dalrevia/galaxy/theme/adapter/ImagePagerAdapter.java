/*
 * Feeds a ViewPager with one zoomable page per string in image_paths, each page inflated from
 * viewpager_item and its SubsamplingScaleImageView given that string as a URI. instantiateItem
 * adds the inflated root to the pager and returns that same view as the page key. That is why
 * isViewFromObject can compare by identity and destroyItem can remove the key directly.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalrevia.galaxy.theme.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> image_paths;

    public ImagePagerAdapter(Context context, ArrayList<String> image_paths)
    {
        this.context = context;
        this.image_paths = image_paths;
    }

    @Override
    public int getCount()
    {
        return image_paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.viewpager_item, container, false);

        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) layout.findViewById(R.id.iv_image);

        imageView.setImage(ImageSource.uri(image_paths.get(position)));

        ((ViewPager) container).addView(layout);

        return layout;
    }

    /**
     * The cast to RelativeLayout requires viewpager_item's root to be a RelativeLayout; any other
     * root type throws ClassCastException here and in isViewFromObject.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == ((RelativeLayout) object);
    }
}
