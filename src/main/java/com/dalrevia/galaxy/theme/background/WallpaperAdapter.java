/*
 * Backs a grid view with one square network thumbnail per PhotoItem, loaded through the app's
 * shared Volley ImageLoader. getView inflates the grid_item_photo layout only when no recycled row
 * is offered. It then sizes the row's NetworkImageView to the width given at construction and
 * points it at the item's thumbnail URL. The constructor's list is stored, not copied, so later
 * edits show once the adapter is notified.
 */
package com.dalrevia.galaxy.theme.background;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalrevia.galaxy.theme.FileExplorerApp;
import com.dalrevia.galaxy.theme.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends BaseAdapter {

    private Activity _activity;

    /**
     * The constructor replaces this empty list; the argument must not be null, because getCount
     * calls size() on it.
     */
    private List<PhotoItem> wallpapersList = new ArrayList<PhotoItem>();

    private LayoutInflater inflater;
    private int imageWidth;

    /**
     * Taken from the app singleton when the adapter is built; getView fetches it again if it is
     * still null.
     */
    private ImageLoader imageLoader = FileExplorerApp.getInstance()
            .getImageLoader();

    public WallpaperAdapter(Activity activity,
                                 List<PhotoItem> wallpapersList, int width) {
        this._activity = activity;
        this.wallpapersList = wallpapersList;
        this.imageWidth = width;
    }

    @Override
    public int getCount() {
        return this.wallpapersList.size();
    }

    @Override
    public Object getItem(int location) {
        return this.wallpapersList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the photo, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Looked up once, on the first getView, then reused for every row.
        if (inflater == null)
            inflater = (LayoutInflater) _activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row already holds the inflated layout, so inflating only on null avoids
        // rebuilding views while scrolling.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_photo, null);
        }

        if (imageLoader == null)
            imageLoader = FileExplorerApp.getInstance()
                    .getImageLoader();

        NetworkImageView thumbnail = convertView
                .findViewById(R.id.thumbnail);

        PhotoItem m = this.wallpapersList.get(position);

        // square thumbnail, imageWidth on each side
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(
                this.imageWidth, this.imageWidth));

        // Appending "" turns a null thumbnail into the text "null" instead of passing null; a
        // recycled row gets the new URL in place of its old one.
        thumbnail.setImageUrl(m.getThumb_image() + "", imageLoader);

        return convertView;
    }

}
