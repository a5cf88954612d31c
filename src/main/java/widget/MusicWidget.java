/*
 * Builds a small player: a thumbnail, play/pause and next buttons, and the track title below them.
 * prepareWidget fills tracks from the media store and makes the last played one current. showTrack
 * shows the current track's title and art. play releases any old player, starts a new one for the
 * current track and saves its id. Button presses and track completion both go through onClick,
 * which moves current and keeps at most one MediaPlayer alive.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.model.MusicTrack;
import com.dalrevia.galaxy.theme.thumbs.MusicThumbRequestHandler;
import com.dalrevia.galaxy.theme.util.AppConstants;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Desktop widget 10007: plays the audio files of the Music folder, one after the other. The last
 * played track is kept in AppPreferences (music_widget_data) and comes first next time. Without
 * storage permission, play asks for it, and its grant calls prepareWidget.
 */
public class MusicWidget extends WidgetBase implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Sorted by title; current is an index into it and is valid only while the list is non-empty.
     */
    final ArrayList<MusicTrack> tracks = new ArrayList<>();
    int current;
    /**
     * Null until the first play and after releaseMediaPlayer; onClick uses null to tell a fresh
     * start from a resume.
     */
    MediaPlayer mediaPlayer;
    private final ImageView ivThumb, ivPlay, ivNext;
    private final TextView tvTitle;
    private Picasso picasso;

    public MusicWidget(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        ivThumb = new ImageView(context);
        row.addView(ivThumb, dp(36), dp(36));
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setOnClickListener(this);
        row.addView(ivPlay, dp(36), dp(36));
        ivNext = new ImageView(context);
        ivNext.setImageResource(android.R.drawable.ic_media_next);
        ivNext.setOnClickListener(this);
        row.addView(ivNext, dp(36), dp(36));
        addView(row);
        tvTitle = addText(this, 12);
        // Without permission the list stays empty, so the first click asks for permission instead
        // of playing.
        if (AppUtils.hasPermissions(context, MainActivity.STORAGE_PERMISSION)) prepareWidget();
        else tvTitle.setText("Music");
    }

    /**
     * Loads the tracks of the Music folder from the media store.
     */
    public void prepareWidget() {
        tracks.clear();
        current = 0;
        // The folder path plus "/%" matches files in the folder and in its subfolders.
        Cursor c = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{AppUtils.getMusicFolder().getPath() + "/%"}, MediaStore.Audio.Media.TITLE);
        if (c != null) {
            long lastId = AppPreferences.getMusicWidgetId(getContext());
            while (c.moveToNext()) {
                // tracks.size() before the add is the new track's index: if the saved id is on the
                // third row, current becomes 2. If no row matches, current stays 0.
                if (c.getLong(0) == lastId) current = tracks.size();
                tracks.add(new MusicTrack(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5)));
            }
            c.close();
        }
        showTrack();
    }

    private void showTrack() {
        if (tracks.isEmpty()) {
            tvTitle.setText("No music in " + AppUtils.getMusicFolder().getName());
            return;
        }
        MusicTrack track = tracks.get(current);
        tvTitle.setText(track.getmTitle());
        // Built once and reused; MusicThumbRequestHandler lets it load the art from the URI that
        // getUri builds from the file path.
        if (picasso == null)
            picasso = new Picasso.Builder(getContext()).addRequestHandler(new MusicThumbRequestHandler(getContext())).build();
        picasso.load(MusicThumbRequestHandler.getUri(track.getmData())).placeholder(R.drawable.album_cover).into(ivThumb);
    }

    private void play() {
        // Only one player exists at a time: the previous one is released before a new one is made.
        releaseMediaPlayer();
        MusicTrack track = tracks.get(current);
        // The id is saved before preparing, so even a track that fails to play comes first next
        // time.
        AppPreferences.setMusicId(getContext(), track.getmId());
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(track.getmData());
            mediaPlayer.setOnCompletionListener(this);
            // prepare is synchronous and runs on the calling thread. On any failure the player is
            // released and the play icon is shown again.
            mediaPlayer.prepare();
            mediaPlayer.start();
            ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
        }
    }

    @Override
    public void onClick(View v) {
        if (tracks.isEmpty()) {
            // The cast needs the widget to be built with an Activity context. If permission is
            // granted but there are no tracks, the click does nothing.
            if (!AppUtils.hasPermissions(getContext(), MainActivity.STORAGE_PERMISSION))
                EasyPermissions.requestPermissions((Activity) getContext(), getContext().getString(R.string.rationale_storage), AppConstants.STORAGE_MUSIC_WIDGET_PERMISSION_REQUEST, MainActivity.STORAGE_PERMISSION);
            return;
        }
        if (v == ivNext) {
            // Wraps around: with 5 tracks, next from index 4 goes to 0.
            current = (current + 1) % tracks.size();
            showTrack();
            play();
        } else if (mediaPlayer == null) {
            play();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            mediaPlayer.start();
            ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of a track acts as a press on next, so playback runs through the list and then
        // starts again at the first track.
        onClick(ivNext);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
    }
}
