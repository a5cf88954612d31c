/*
 * Picasso RequestHandler that supplies cover images for "music-thumb:" URIs whose scheme-specific
 * part is a media file path. load reads the file's embedded artwork with one
 * MediaMetadataRetriever reused across requests and decodes it into a bitmap. When there is no
 * artwork, it converts the album_cover drawable instead, so every load that gets past
 * setDataSource returns a result. The context given to the constructor must be an Activity because
 * of the cast in the fallback.
 */
package com.dalrevia.galaxy.theme.thumbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppUtils;

public class MusicThumbRequestHandler extends RequestHandler {
    private static final String SCHEME_MUSIC_THUMB = "music-thumb";
    private MediaMetadataRetriever mmr;
    private Context context;

    public MusicThumbRequestHandler(Context context) {
        this.context = context;
        this.mmr = new MediaMetadataRetriever();
    }

    static public Uri getUri(String app) {
        return Uri.fromParts(SCHEME_MUSIC_THUMB, app, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        if (SCHEME_MUSIC_THUMB.equals(data.uri.getScheme())) {
            return true;
        }
        return false;
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) {
        Bitmap icon = null;
        String music = request.uri.getSchemeSpecificPart();
        // setDataSource(String) takes a file path, so getUri must be given a path rather than a
        // content URI.
        mmr.setDataSource(music);
        byte[] albumArt = mmr.getEmbeddedPicture();
        if (albumArt != null) {
            // decodeByteArray returns null for bytes it cannot decode, which also sends the
            // request to the default cover.
            icon = BitmapFactory.decodeByteArray(albumArt, 0, albumArt.length);
        }
        if (icon != null) {
            return new RequestHandler.Result(icon, Picasso.LoadedFrom.DISK);
        } else {
            // No embedded album art: fall back to the default cover
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.album_cover);
            // The cast throws ClassCastException if the handler was built with a non-Activity
            // context.
            icon = AppUtils.drawableToBmp((Activity) context, drawable, 30);
            return new RequestHandler.Result(icon, Picasso.LoadedFrom.DISK);
        }
    }

}
