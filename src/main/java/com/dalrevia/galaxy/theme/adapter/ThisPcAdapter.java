/*
 * Shows LauncherItem entries from a FileExplorerFragment as a grid of icon-and-name cells. Tapping
 * a cell goes through AttributeClickListener, which passes the entry's name back to the same
 * fragment.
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
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.model.LauncherItem;

import java.util.ArrayList;

public class ThisPcAdapter extends BaseAdapter {

    ArrayList<LauncherItem> attributes;
    FileExplorerFragment fragment;
    /**
     * Static, so all instances share one inflater, replaced by each new adapter with one from its
     * fragment's context.
     */
    private static LayoutInflater inflater=null;

    public ThisPcAdapter(FileExplorerFragment fragment,
                         ArrayList<LauncherItem> items) {
        this.fragment = fragment;
        attributes = items;
        inflater = (LayoutInflater) fragment.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the LauncherItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ThisPcHolder {

        TextView tv;
        ImageView img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is filled on each call and never stored in the view's tag, so the views
        // are looked up on every bind.
        ThisPcHolder holder = new ThisPcHolder();
        View gridViewThisPc;

        if(convertView == null){
            gridViewThisPc = inflater.inflate(R.layout.this_pc_grid_items, parent, false);
        }else{
            gridViewThisPc = convertView;
        }

        holder.tv = (TextView) gridViewThisPc.findViewById(R.id.textView1);
        holder.img = (ImageView) gridViewThisPc.findViewById(R.id.imageView1);

        holder.tv.setText(attributes.get(position).name);
        holder.img.setImageResource(attributes.get(position).imageid);

        // A new listener per bind makes a reused cell report its current position.
        gridViewThisPc.setOnClickListener(new AttributeClickListener(this, position));

        return gridViewThisPc;
    }
}
