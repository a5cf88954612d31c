/*
 * Drives the launcher's wallpaper flows under Robolectric, from the desktop's long-press menu
 * through the album, camera and gallery paths, and checks the bitmap that reaches the
 * WallpaperManager shadow. Before each test, two generated pictures go into a temporary folder, a
 * WebStandIn host is started on that folder, and its base URL is published through the
 * launcher.hosts system property. Robolectric only records the activities the app starts, so the
 * helpers rebuild each recorded intent as a real activity and hand results back with
 * receiveResult. Fetches, image loads and saves finish on worker threads, so every wait goes
 * through await instead of a single idle.
 */
package com.dalrevia.galaxy.theme.background;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import desktop.CustomViews.DesktopView;
import standin.WebStandIn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Wallpapers from the album host, saved or shared, and from the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * A fresh folder for each test, deleted afterwards. Its two pictures differ in width (a.png is
     * 40, b.jpg is 50), and the assertions tell them apart by width alone.
     */
    @Rule
    public TemporaryFolder album = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in startAlbumHost and stopped in stopAlbumHost; one test also stops it early to make
     * the fetch fail.
     */
    private WebStandIn host;

    @Before
    public void startAlbumHost() throws Exception {
        Launch.forgetFileProviderRoots();
        // Grid position 0 shows this picture and position 1 shows b.jpg, as the first test's URL
        // assertion and the width checks of 40 and 50 bear out.
        picture(40, 30, album.newFile("a.png"), Bitmap.CompressFormat.PNG);
        picture(50, 20, album.newFile("b.jpg"), Bitmap.CompressFormat.JPEG);
        host = WebStandIn.start(0, album.getRoot());
        // Set before any activity is built, since the tests expect the album's image URLs to begin
        // with this base URL.
        System.setProperty("launcher.hosts", host.getBaseUrl());
    }

    @After
    public void stopAlbumHost() {
        // Also runs after the test that already stopped the host at its start.
        host.stop();
        System.clearProperty("launcher.hosts");
    }

    /**
     * Writes a blank bitmap of the given size at quality 90, so a later decode can identify the
     * file by its width. The file is returned so a caller can build and use it in one step.
     */
    private static File picture(int width, int height, File file, Bitmap.CompressFormat format) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    /** Moves the clock on until done holds, while worker threads (Volley, Picasso, saves) go on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 100 ms of looper time plus 25 ms of real sleep, which is about
        // 100 s simulated and 25 s real. The sleep gives worker threads wall-clock time, and
        // idleFor then runs the main-thread posts they queued.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a timeout fails here instead of letting the test go
        // on with unfinished work.
        assertTrue(done.getAsBoolean());
    }

    /** The desktop's menu, Wallpapers, then a row of the wallpaper menu: 0 camera, 1 album, 2 gallery. */
    private static MainActivity wallpaperMenuRow(int row) {
        MainActivity main = Launch.desktop().get();
        DesktopView desktop = main.desktopView;
        // The long press adds the menu as the desktop's last child, which the next line reads.
        desktop.performLongClick();
        // findViewWithTag compares tags with equals, so the boxed Integer 1 matches an Integer tag
        // and not the String "1".
        desktop.getChildAt(desktop.getChildCount() - 1).findViewWithTag(1).performClick();
        desktop.wallpaperMenu.getMenu().findViewWithTag(row).performClick();
        return main;
    }

    private static BackgroundSelection album(MainActivity main) throws InterruptedException {
        // Request code 22 is the one the app is expected to use when it starts the album screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(22, started.requestCode);
        // The recorded intent is passed in so the activity sees the app's extras; setup runs it
        // through create, start and resume.
        BackgroundSelection selection = Robolectric.buildActivity(BackgroundSelection.class, started.intent).setup().get();
        // A count of 2 means both files in the album folder have been listed.
        await(() -> selection.gridView.getAdapter().getCount() == 2);
        return selection;
    }

    private static FullScreenViewActivity open(BackgroundSelection selection, int position) throws InterruptedException {
        // The position is also passed as the item id, and the view is null.
        selection.gridView.performItemClick(null, position, position);
        ShadowActivity.IntentForResult started = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, started.intent).setup().get();
        // Both conditions are needed: the bitmap has to have loaded and the set-wallpaper control
        // has to be visible before a click can act on it.
        await(() -> full.bitmap != null && full.llSetWallpaper.isShown());
        return full;
    }

    private Bitmap wallpaper() {
        // Only the system wallpaper slot is read, and its width shows which picture was applied.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private File gallery() {
        // The folder where saved wallpapers are expected: Pictures, then a subfolder named after
        // the app.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
    }

    @Test
    public void theAlbumListsTheFolderAndItsPictureBecomesTheWallpaper() throws Exception {
        BackgroundSelection selection = album(wallpaperMenuRow(1));
        FullScreenViewActivity full = open(selection, 1);
        assertEquals(host.getBaseUrl() + "/wallpaper/images/b.jpg", full.getIntent().getStringExtra(FullScreenViewActivity.TAG_SEL_IMAGE));
        // Width 50 below proves that b.jpg, the picture at position 1, was applied.
        full.llSetWallpaper.performClick();
        assertEquals(50, wallpaper().getWidth());
        assertTrue(full.isFinishing());
        // Hands the full-screen activity's result back to the album by hand, because Robolectric
        // does not return it.
        shadowOf(selection).receiveResult(full.getIntent(), shadowOf(full).getResultCode(), null);
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
    }

    @Test
    public void anUnreachableAlbumHostLeavesTheLoaderWithAnError() throws Exception {
        // Stopped before the activity is built, so its fetch cannot reach the host. The activity
        // is built with no intent.
        host.stop();
        BackgroundSelection selection = Robolectric.buildActivity(BackgroundSelection.class).setup().get();
        await(() -> app.getString(R.string.msg_wall_fetch_error).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the loader stays visible and the grid stays empty.
        assertTrue(selection.pbLoader.isShown());
        assertEquals(0, selection.gridView.getAdapter().getCount());
    }

    @Test
    public void aSavedWallpaperLandsAsAFile() throws Exception {
        FullScreenViewActivity full = open(album(wallpaperMenuRow(1)), 0);
        full.llDownloadWallpaper.performClick();
        // Captured right after the click, because await has to watch this particular dialog close.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        File[] saved = gallery().listFiles();
        assertEquals(1, saved.length);
        // Exactly one file was written, and its width of 40 shows it is a.png, the picture at
        // position 0.
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.WALLPAPERDOWNLOADED", told.getAction());
    }

    @Test
    public void aFailedSaveSaysSoAndClosesItsDialog() throws Exception {
        FullScreenViewActivity full = open(album(wallpaperMenuRow(1)), 0);
        // A plain file placed at the gallery folder's path blocks creating that folder, which
        // forces the save to fail.
        gallery().getParentFile().mkdirs();
        assertTrue(gallery().createNewFile());
        full.llDownloadWallpaper.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> app.getString(R.string.toast_saved_failed).equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());
    }

    @Test
    public void aSharedWallpaperGoesOutThroughTheFileProvider() throws Exception {
        FullScreenViewActivity full = open(album(wallpaperMenuRow(1)), 1);
        // Cleared so that the wait below can only see an activity started by the share click.
        shadowOf(full).clearNextStartedActivities();
        full.llShare.performClick();
        await(() -> shadowOf(full).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The stream URI sits inside the chooser's wrapped intent, not on the chooser itself.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", shared.getAuthority());
        // Reading the content URI through the resolver returns b.jpg (width 50).
        assertEquals(50, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(shared)).getWidth());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCameraPhotoBecomesTheWallpaper() throws Exception {
        // As on a phone, the public Pictures folder lies in external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(gallery().getParentFile().getParentFile().toPath());
        // Granted in advance so no permission request comes before the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = wallpaperMenuRow(0);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The orientation is locked while the camera is open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, main.getRequestedOrientation());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera app by writing a 60 by 20 JPEG to the URI the app passed in
        // EXTRA_OUTPUT, then returns RESULT_OK with no data intent.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(60, wallpaper().getWidth());
        Launch.idle(1);
        // The unlock is checked only after Launch.idle(1), not straight after the result arrives.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, main.getRequestedOrientation());
    }

    @Test
    public void aGalleryImageBecomesTheWallpaperOnceStorageIsAllowed() throws Exception {
        MainActivity main = wallpaperMenuRow(2);
        // Storage is not granted yet, so choosing the gallery row first asks for permission with
        // request code 40.
        assertEquals(40, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app).grantPermissions(MainActivity.STORAGE_PERMISSION);
        // Android does not deliver the answer under Robolectric, so the test calls the callback
        // itself. A value of 0 is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(40, MainActivity.STORAGE_PERMISSION, new int[]{0, 0});
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Placed in external storage and returned as a FileProvider content URI in the result's
        // data. Its width of 70 identifies it below.
        File image = picture(70, 20, new File(Environment.getExternalStorageDirectory(), "picked.png"), Bitmap.CompressFormat.PNG);
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", image);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(70, wallpaper().getWidth());
    }
}
