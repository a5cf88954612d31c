/*
 * Lists FileEntry rows for a file browser: each row shows the name, an icon chosen by file kind, a
 * meta line from AppUtils.prepareMeta and an optional checkbox. Views are reused through a tagged
 * FileExplorerHolder. Because of that reuse, every bind resets the icon, scale type, checkbox
 * visibility and checked state the row may carry from an earlier file. Selection lives in the
 * FileEntry objects, written by FileCheckListener; isSelectable, set from outside, only switches
 * checkbox visibility.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.List;

public class FileExplorerAdapter extends BaseAdapter {
    private static final String TAG = FileExplorerAdapter.class.getCanonicalName();
    private Activity mContext;

    /**
     * Public and nullable: a null list makes getCount return 0, so no rows are requested.
     */
    public List<FileEntry> files;

    public boolean isSelectable = false;
    public boolean selectAll = false;
    private LayoutInflater mInflater;

    public FileExplorerAdapter(Activity context, List<FileEntry> files) {
        mContext = context;
        this.files = files;
        mInflater = mContext.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files == null ? null : files.get(position);
    }

    public List<FileEntry> getItems() {
        return files;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileExplorerHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.explorer_item, parent, false);
            holder = new FileExplorerHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (FileExplorerHolder) convertView.getTag();
        }
        FileEntry f = files.get(position);
        holder.resName.setText(f.getName());
        // A thumbnail still loading for the file this row showed before is cancelled, so it
        // can't replace this file's icon.
        Glide.with(mContext).clear(holder.resIcon);
        // Checks run in order, so a file AppUtils treats as a picture gets a Glide preview even if
        // it ends in .apk. For example, a.apk that isn't a picture goes to the archive branch.
        if (AppUtils.isPicture(f.getPath())) {
            // Scale type is set on every branch because a recycled row keeps the one its previous
            // file used.
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // thumbnail(0.1f) first shows a copy at a tenth of the target size while the full
            // image loads.
            Glide.with(mContext).load(Uri.fromFile(f.getPath())).thumbnail(0.1f).into(holder.resIcon);
        } else if (f.getPath().getAbsolutePath().endsWith(".apk")) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final PackageManager pm = mContext.getPackageManager();
            // Flags 0 asks only for basic package data. The result is null when the file can't be
            // parsed as a package, which falls back to the stock apk icon.
            PackageInfo info = pm.getPackageArchiveInfo(f.getPath().getAbsolutePath(), 0);
            if (info != null) {
                // point the archive's info at the file so its icon can be loaded
                final ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = f.getPath().getAbsolutePath();
                appInfo.publicSourceDir = f.getPath().getAbsolutePath();
                Drawable icon = appInfo.loadIcon(pm);
                holder.resIcon.setImageDrawable(icon);
            } else {
                holder.resIcon.setImageResource(R.drawable.filetype_apk);
            }
        } else if (AppUtils.isVideo(mContext, f.getPath())) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(Uri.fromFile(f.getPath())).thumbnail(0.1f).into(holder.resIcon);
        } else {
            // Generic icons are fitted inside the view without cropping, unlike the previews
            // above.
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Drawable icon = AppUtils.getIcon(mContext, f.getPath());
            holder.resIcon.setImageDrawable(icon);
        }

        String meta = AppUtils.prepareMeta(f, mContext);
        holder.resMeta.setText(meta);
        // Visibility is set both ways because a recycled row may have shown the box.
        if(isSelectable)
            holder.checkbox.setVisibility(View.VISIBLE);
        else
            holder.checkbox.setVisibility(View.GONE);

        // The listener is replaced before setChecked because setChecked fires the current
        // listener. In the reverse order, this file's state would be written into the previous
        // file of a recycled row.
        holder.checkbox.setOnCheckedChangeListener(new FileCheckListener(this, f));

        holder.checkbox.setChecked(f.isSelected());
        return convertView;
    }

    private class FileExplorerHolder {
        TextView resName, resMeta;
        ImageView resIcon;
        public RelativeLayout layout;
        CheckBox checkbox;
        int position;
        FileExplorerHolder(View v, int position) {
            resName = (TextView) v.findViewById(R.id.explorer_resName);
            resMeta = (TextView) v.findViewById(R.id.explorer_resMeta);
            resIcon = (ImageView) v.findViewById(R.id.explorer_resIcon);
            layout = (RelativeLayout) v.findViewById(R.id.rowbg);
            checkbox = (CheckBox)v.findViewById(R.id.file_checkbox);
            this.position = position;
        }
    }

}
