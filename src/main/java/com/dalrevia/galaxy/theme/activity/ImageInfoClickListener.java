/*
 * Opens the properties dialog for the image the viewer is showing; it does nothing when
 * image_paths is null or empty.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.util.FileOperations;

import java.util.Date;

class ImageInfoClickListener implements View.OnClickListener {
    final ImageViewerActivity imageViewerActivity;

    ImageInfoClickListener( ImageViewerActivity imageViewerActivity ) {
        this.imageViewerActivity = imageViewerActivity;
    }


    @Override
    public void onClick( View v ) {
        if( this.imageViewerActivity.image_paths != null && this.imageViewerActivity.image_paths.size() > 0 ) {
            // The pager's current item is used as an index into image_paths, so the pages and the
            // path list must stay in the same order. Size and last-modified date are read from the
            // file before the dialog opens.
            FileEntry file = new FileEntry( this.imageViewerActivity.image_paths.get( this.imageViewerActivity.viewPager.getCurrentItem() ) );
            file.setSize( file.getPath().length() );
            file.setLastModified( new Date( file.getPath().lastModified() ) );
            FileOperations.showProperties( file, this.imageViewerActivity );
        }
    }
}
