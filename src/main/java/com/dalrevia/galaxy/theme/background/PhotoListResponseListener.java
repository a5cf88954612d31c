/*
 * Parses BackgroundSelection's album response into AlbumResponse with Gson. When its status string
 * equals "true", it replaces photosList with the returned album images and installs a fresh
 * WallpaperAdapter built with the current columnWidth.
 */
package com.dalrevia.galaxy.theme.background;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

class PhotoListResponseListener implements Response.Listener<JSONObject> {

    final BackgroundSelection selection;

    PhotoListResponseListener(BackgroundSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.d(BackgroundSelection.TAG, "List of photos json reponse: " + response.toString());

        Gson gson = new Gson();
        AlbumResponse aResponse = gson.fromJson(response.toString(), AlbumResponse.class);
        // Any other status leaves photosList unchanged, but the code after this block still hides
        // the loader and shows the grid, so the user sees the earlier list, which starts out
        // empty.
        if (aResponse.getStatus().equals("true")) {

            selection.photosList.clear();
            // hiding the progress bar
            selection.pbLoader.setVisibility(View.GONE);
            selection.gridView.setVisibility(View.VISIBLE);
            selection.photosList.addAll(aResponse.getAlbum_images());
            selection.adapter = new WallpaperAdapter(selection, selection.photosList, selection.columnWidth);
            selection.gridView.setAdapter(selection.adapter);
            selection.adapter.notifyDataSetChanged();
        }

        // notifying list adapter about data changes
        // so that it renders the list view with updated data
        selection.adapter.notifyDataSetChanged();

        selection.pbLoader.setVisibility(View.GONE);
        selection.gridView.setVisibility(View.VISIBLE);

    }
}
