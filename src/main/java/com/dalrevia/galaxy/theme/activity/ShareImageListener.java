package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareImageListener implements View.OnClickListener {
    final ImageViewerActivity imageViewerActivity;

    ShareImageListener( ImageViewerActivity imageViewerActivity ) {
        this.imageViewerActivity = imageViewerActivity;
    }


    @Override
    public void onClick( View v ) {
        try {
            if( this.imageViewerActivity.image_paths != null && this.imageViewerActivity.image_paths.size() > 0 ) {
                Intent share = new Intent( Intent.ACTION_SEND );
                Uri imageUri;

                // Before Android N a plain file Uri is used. From N on, exposing file Uris to
                // other apps throws FileUriExposedException, so the Uri comes from FileProvider
                // under the authority "<package>.fileprovider", which must match a provider
                // declared in the manifest.
                if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) imageUri = Uri.fromFile( new File( this.imageViewerActivity.image_paths.get( this.imageViewerActivity.viewPager.getCurrentItem() ) ) );
                else imageUri = FileProvider.getUriForFile( this.imageViewerActivity, this.imageViewerActivity.getPackageName() + ".fileprovider", new File( this.imageViewerActivity.image_paths.get( this.imageViewerActivity.viewPager.getCurrentItem() ) ) );


                share.setType( "image/*" );
                share.putExtra( Intent.EXTRA_STREAM, imageUri );
                this.imageViewerActivity.startActivity( Intent.createChooser( share, "Share image using" ) );
            }
        } catch( IllegalArgumentException e ) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, and that case ends in this toast rather than a crash.
            Toast.makeText( this.imageViewerActivity, "Unable to share image.!", Toast.LENGTH_LONG ).show();
        }
    }
}
