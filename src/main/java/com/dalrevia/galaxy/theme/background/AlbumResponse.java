/*
 * Gson fills this serializable holder from a JSON object's "status" and "album_images" keys, and
 * callers read the parsed image list through the getters or set it by hand.
 */
package com.dalrevia.galaxy.theme.background;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumResponse implements Serializable {

    @SerializedName("status")
    String status;

    /**
     * Stays null when the JSON has no such key, because the field has no initializer to fall back
     * on.
     */
    @SerializedName("album_images")
    ArrayList<PhotoItem> album_images;

    public ArrayList<PhotoItem> getAlbum_images() {
        return album_images;
    }

    public String getStatus() {
        return status;
    }

    public void setAlbum_images(ArrayList<PhotoItem> album_images) {
        this.album_images = album_images;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
