/*
 * Fills a grid with the drawables listed in the folder_imgs resource array, one per cell. It uses
 * the recent_apps_grid_items layout with the name text hidden.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;

public class FolderImageAdapter extends BaseAdapter {
    private TypedArray folder_images ;
    private Activity mcontext;
    public FolderImageAdapter(Activity activity){
        mcontext = activity;
        // The typed array is read for the adapter's whole life, and its length is the item count.
        this.folder_images = activity.getResources().obtainTypedArray(R.array.folder_imgs);
    }
    @Override
    public int getCount() {
        return folder_images.length();
    }

    @Override
    public Object getItem(int position) {
        // Reads the drawable at this index from the array, as getView does.
        return folder_images.getDrawable(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderImageHolder holder;
        // Views are inflated once and their holder kept in the tag for reuse.
        if(convertView ==null){
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items,parent,false);
            holder = new FolderImageHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else
            holder = (FolderImageHolder) convertView.getTag();
        holder.iv_icon.setImageDrawable(folder_images.getDrawable(position));
        // Hidden on every bind since this grid shows images only; the layout is shared with the
        // recent-apps grid.
        holder.tv_name.setVisibility(View.GONE);

        return convertView;
    }
    private static class FolderImageHolder{
        ImageView iv_icon;
        TextView tv_name;
    }
}
