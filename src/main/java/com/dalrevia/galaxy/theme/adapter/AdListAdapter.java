/*
 * Shows SectionedApp entries in a grid, one recent_apps_grid_items view per entry, reusing views
 * through a tagged holder. Each bind sets the name, shows the ad badge, loads the icon with
 * Picasso for the two ad sections, and attaches a RecentAppClickListener. That listener reads this
 * adapter's activity and list to launch the entry's package or offer to install it.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.SectionedApp;

import java.util.ArrayList;

public class AdListAdapter extends BaseAdapter{
    /**
     * Package-private so RecentAppClickListener can start activities and show its dialog from this
     * activity.
     */
    Activity mcontext;
    ArrayList<SectionedApp> list;
    public AdListAdapter(Activity activity, ArrayList<SectionedApp> list){
        mcontext = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdListHolder holder;
        // Views are inflated and looked up only once; a recycled view brings its holder back from
        // the tag.
        if(convertView ==null){
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items,parent,false);
            holder = new AdListHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_ad = (ImageView) convertView.findViewById(R.id.iv_ad);
            convertView.setTag(holder);
        } else
            holder = (AdListHolder) convertView.getTag();
        // A null name leaves whatever text a recycled view already had.
        if(list.get(position).name !=null)
            holder.tv_name.setText(list.get(position).name);
        holder.iv_ad.setVisibility(View.VISIBLE);
        // sectionName must be non-null here; a name other than the two below starts no load, so
        // iv_icon keeps its previous image.
        if(list.get(position).sectionName.equals("Games_ads")){
            // Replacing the whole literal yields imageUrl itself, so the loaded address is exactly
            // the entry's imageUrl.
            Picasso.with(mcontext).load("append_image_name_here".replace("append_image_name_here", list.get(position).imageUrl)).placeholder(R.drawable.loading).into(holder.iv_icon);
        } else if(list.get(position).sectionName.equals("Apps_ads")){
            Picasso.with(mcontext).load("append_image_name_here".replace("append_image_name_here", list.get(position).imageUrl)).placeholder(R.drawable.loading).into(holder.iv_icon);
        }

        // A fresh listener on every bind ties a recycled view's click to the position it now
        // shows.
        convertView.setOnClickListener(new RecentAppClickListener(this, position));

        return convertView;
    }
    private static class AdListHolder{
        ImageView iv_icon;
        TextView tv_name;
        ImageView iv_ad;

    }
}
