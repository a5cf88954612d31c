/*
 * Binds ThemeApp entries to RecyclerView cards with a name and an image. The screen code given to
 * the constructor chooses the item layout and how the image is loaded. Each bind also creates a
 * preferences editor and hands it, with the adapter and holder, to a ThemeClickListener that acts
 * on the tap.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.ThemeApp;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    /**
     * Package-private, like appThems and whichScreen, so ThemeClickListener can read them.
     */
    Activity context;

    public ThemeAdapter(Activity context, ArrayList<ThemeApp> appThems, int whichScreen) {
        this.context = context;
        this.appThems = appThems;
        this.whichScreen = whichScreen;
    }

    ArrayList<ThemeApp> appThems;
    int whichScreen;

    @Override
    public int getItemCount() {
        return appThems.size();
    }

    @Override
    public void onBindViewHolder(final ThemeHolder holder, int position) {
        // A new editor is made on every bind and is held only by that bind's click listener.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        // On screen code 20, position 0 always gets a fixed image address instead of its entry's
        // image.
        if(whichScreen == 20 && position == 0){
            Picasso.with(context).load("http://launcher-themes.example/api/AppThemes/images_2/galaxy_launcher.png").placeholder(R.drawable.place_holder).into(holder.image);
        }
        else if(whichScreen == 20){
            Picasso.with(context).load(appThems.get(position).image).placeholder(R.drawable.place_holder).into(holder.image);
        } else if(whichScreen == 24){
            // The replace swaps the whole literal for the entry's image, so the loaded string is
            // just that image value. Codes other than 20, 24, 25 and 26 load nothing here.
            Picasso.with(context).load("append_image_name_here".replace("append_image_name_here", appThems.get(position).image)).into(holder.image);
        } else if(whichScreen == 25){
            Picasso.with(context).load("append_image_name_here".replace("append_image_name_here",appThems.get(position).image)).into(holder.image);
        } else if(whichScreen == 26){
            Picasso.with(context).load(appThems.get(position).image).into(holder.image);
        }

        holder.name.setText(appThems.get(position).name);

        // The holder, not the position, is passed so the click reads getAdapterPosition at tap
        // time.
        holder.rl_main.setOnClickListener(new ThemeClickListener(this, holder, editor));
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = context.getLayoutInflater();
        // Both layouts must contain rl_main, launcher_name and launcher_icon, which ThemeHolder
        // looks up.
        if (whichScreen == 20)
            itemView = inflater.inflate(R.layout.recycler_view_list_items, parent, false);
        else
            itemView = inflater.inflate(R.layout.recycler_view_lock_screen_list_items, parent, false);
        ThemeHolder holder = new ThemeHolder(itemView);
        return holder;
    }

    class ThemeHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private RelativeLayout rl_main;


        ThemeHolder(View v) {
            super(v);
            rl_main = (RelativeLayout) v.findViewById(R.id.rl_main);
            name = (TextView) v.findViewById(R.id.launcher_name);

            image = (ImageView) v.findViewById(R.id.launcher_icon);
        }
    }
}
