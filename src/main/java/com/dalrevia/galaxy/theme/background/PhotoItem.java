/*
 * Gson fills the fields through the SerializedName keys, so the Java names must match those JSON
 * keys. The class is Serializable, so whole items can be put into a Bundle or an Intent.
 */
package com.dalrevia.galaxy.theme.background;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one "album_images" element: the full image URL and its thumbnail URL.
 */
public class PhotoItem implements Serializable {
    @SerializedName("image")
    String image;
    @SerializedName("thumb_image")
    String thumb_image;

    public String getImage() {
        return image;
    }

    public String getThumb_image() {
        return thumb_image;
    }
}
