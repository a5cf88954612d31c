package com.dalrevia.galaxy.theme.background;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.util.AppConstants;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    final BackgroundSelection selection;

    GridItemClickListener(BackgroundSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // on selecting single grid item
        {
            // send the full image url to next activity
            Intent i = new Intent(selection, FullScreenViewActivity.class);
            // A missing image leaves the extra null, and the viewer shows its error toast.
            i.putExtra(FullScreenViewActivity.TAG_SEL_IMAGE, selection.photosList.get(position).getImage());

            // Launching new activity
            selection.startActivityForResult(i, AppConstants.FULL_SCREEN_VIEW_ACTIVITY);
            // Follows startActivityForResult so the custom animation replaces the default one.
            selection.overridePendingTransition(R.anim.activity_in,
                    R.anim.activity_out);
        }
    }
}
