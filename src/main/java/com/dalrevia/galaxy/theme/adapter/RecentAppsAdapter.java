/*
 * Shows ThemeResource entries as a grid of icons without labels. Each bind fetches, through
 * AppDatabase, the image for the entry's resId from the package AppUtils.getPkgName reports. It
 * then sets the converted bitmap on the reused cell; no click handling is attached here.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.ThemeResource;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

import launcher.data.AppDatabase;

public class RecentAppsAdapter extends BaseAdapter{
    private ArrayList<ThemeResource> resources;
    private Context mcontext;
    public RecentAppsAdapter(Context context, ArrayList<ThemeResource> resources){
        mcontext = context;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentAppsHolder holder;
        // Inflation and view lookup happen only for a new cell; reused cells return their holder
        // from the tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items,parent,false);
            holder = new RecentAppsHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (RecentAppsHolder) convertView.getTag();
        }
        // Names are hidden on every bind; only the icon is shown.
        holder.tv_name.setVisibility(View.GONE);
        // The image is looked up and converted again on each bind, on the calling thread, with no
        // caching in this class.
        holder.iv_icon.setImageBitmap(AppDatabase.drawableToBitmap(mcontext,AppDatabase.getBitmapFromPKG(mcontext, AppUtils.getPkgName(mcontext),resources.get(position).resId),true));
        return convertView;
    }
    private static class RecentAppsHolder{
        ImageView iv_icon ;
        TextView tv_name;
    }
}
