/*
 * Binds a list of AppItem entries to grid cells inflated from start_apps_grid_items, showing each
 * label, an icon loaded through Picasso, and a badge when the item is hidden. The constructor
 * builds a Picasso instance with an AppIconRequestHandler that is given the same list, so the icon
 * requests made in onBindViewHolder go through that handler. On every bind, click and long-click
 * listeners receive the adapter and the holder.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.thumbs.AppIconRequestHandler;

import java.util.ArrayList;

public class AppsGridAdapter extends RecyclerView.Adapter<AppsGridAdapter.AppViewHolder> 
{

     Activity mContext;

     ArrayList<AppItem> appsList;

     private Picasso.Builder builder;
     private Picasso mPicasso;

    public AppsGridAdapter(Activity context, ArrayList<AppItem> apps)
    {
        mContext = context;
        appsList = apps;

        // builder is a field that nothing has set yet, so this check always passes and each
        // adapter gets its own builder and Picasso instance.
        if (builder == null)
        {
            builder = new Picasso.Builder(mContext);
        }

        AppIconRequestHandler iconRequestHandler = new AppIconRequestHandler(mContext, appsList);
        builder.addRequestHandler(iconRequestHandler);

        mPicasso = builder.build();
    }

    @Override
    public int getItemCount()
    {
        return this.appsList.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position)
    {
        holder.tv_app_name.setText(appsList.get(position).label);

        // The icon key is the label followed directly by the package name, turned into a URI by
        // AppIconRequestHandler.getUri; for example, label Clock and package a.b.clock give the
        // key Clocka.b.clock.
        mPicasso.load(AppIconRequestHandler.getUri(appsList.get(position).label + appsList.get(position).pkg)).into(holder.iv_icon);

        // Both branches set visibility because holders are recycled, so a badge shown for one item
        // would otherwise stay on the next item bound to the same holder; INVISIBLE still keeps
        // the badge's space in the layout.
        if (appsList.get(position).isHidden)
        {
            holder.iv_hidden_icon.setVisibility(View.VISIBLE);
        }

        else
        {
            holder.iv_hidden_icon.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new MainAppClickListener(this, holder));

        // assigning the listener to the hole-row
        holder.itemView.setOnLongClickListener(new MainAppLongClickListener(this, holder));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mContext.getLayoutInflater().inflate(R.layout.start_apps_grid_items, parent, false);

        return new AppViewHolder(view);
    }

    class AppViewHolder extends RecyclerView.ViewHolder 
    {
         ImageView iv_icon;

         TextView tv_app_name;

         ImageView iv_hidden_icon;

        AppViewHolder(View view)
        {
            super(view);

            this.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
            this.iv_hidden_icon = (ImageView) view.findViewById(R.id.iv_hidden_icon);
        }
    }
}
