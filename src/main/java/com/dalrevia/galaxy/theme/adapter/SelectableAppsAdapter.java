/*
 * Lists AppItem entries with a name, an icon and an optional checkbox whose state AppCheckListener
 * stores in each item's isSelected flag. Icons load through a Picasso instance built per adapter,
 * with an AppListIconRequestHandler over the same list. shutdown stops that instance when the
 * screen is done.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.thumbs.AppListIconRequestHandler;

import java.util.List;

public class SelectableAppsAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Package-private so AppCheckListener can write selection flags into it.
     */
    List<AppItem> apps;
    private boolean isSelectable;
    private Picasso mPicasso;
    private Picasso.Builder builder;

    public SelectableAppsAdapter(Activity activity,List<AppItem> apps,boolean isSeletable){
        mcontext = activity;
        this.apps = apps;
        this.isSelectable = isSeletable;

        // builder is still null for a new instance, so every adapter gets its own builder, handler
        // and Picasso.
        if (builder == null) {
            builder = new Picasso.Builder(activity);
        }
        builder.addRequestHandler(new AppListIconRequestHandler(activity,apps));
        mPicasso = builder.build();
    }

    /**
     * Stops this adapter's own Picasso and its threads, once its screen is gone.
     */
    public void shutdown() {
        mPicasso.shutdown();
    }
    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectableAppsHolder holder;
        if(convertView ==null){
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.apps_list_item_entry,parent,false);
            holder = new SelectableAppsHolder();

            holder.tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.cb_apps = (CheckBox) convertView.findViewById(R.id.cb_apps);

            convertView.setTag(holder);
        } else
            holder = (SelectableAppsHolder) convertView.getTag();

        // Visibility is reset on each bind because a recycled row may carry the other state.
        if(isSelectable)
            holder.cb_apps.setVisibility(View.VISIBLE);
        else
            holder.cb_apps.setVisibility(View.GONE);

        // Replaced before setChecked, which fires the current listener. In the other order, a
        // recycled row would write this item's state into the previous position.
        holder.cb_apps.setOnCheckedChangeListener(new AppCheckListener(this, position));

        holder.cb_apps.setChecked(apps.get(position).isSelected);
        holder.tv_app_name.setTextColor(Color.BLACK);

        // The icon key joins label and pkg with no separator; for example, label Notes and pkg
        // x.notes give Notesx.notes. The request runs through this adapter's own Picasso.
        mPicasso.load(AppListIconRequestHandler.getUri(apps.get(position).label+apps.get(position).pkg)).into(holder.iv_icon);
        holder.tv_app_name.setText(apps.get(position).label);

        return convertView;
    }
    private static class SelectableAppsHolder{
        TextView tv_app_name;
        ImageView iv_icon;
        CheckBox cb_apps;
    }
}
