/*
 * Drives the launcher's file explorer end to end under Robolectric, through the same buttons,
 * popups and dialogs a user touches. Each test writes a small tree under external storage and
 * starts the desktop. It then opens the explorer from the taskbar and asserts on the adapter's
 * listing, started intents, toasts and the files on disk. The helpers share one flow. open() or
 * drive() yields the fragment and keeps the activity in main. names() reads the listing in adapter
 * order. tap() and press() act on rows by name, more() walks the More popup, and dialog(), type()
 * and ok() work the latest AlertDialog. Every action is followed by Launch.idle so that posted
 * work has run before anything is checked.
 */
package com.dalrevia.galaxy.theme.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.FileEntry;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import desktop.CustomViews.DesktopView;
import launcher.db.AdDbItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The file explorer's jobs, each driven from the taskbar's folder button on the running desktop. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerJobsTest {

    /**
     * Recycle bin path as the explorer uses it, given as a literal rather than under root. Tests
     * that put entries here give them System.nanoTime names and remove them in finally blocks,
     * since nothing else clears the bin between tests.
     */
    private static final File BIN = new File("/sdcard/Recycle Bin");
    /**
     * Set only by open(), so more() and cell() need open() or drive() to have run first.
     */
    private MainActivity main;
    private File root;

    @Before
    public void files() throws Exception {
        // Every relative path given to write() and read() resolves against this directory, which
        // drive() then lists.
        root = Environment.getExternalStorageDirectory();
        // Runs before any file is written or the desktop is started, so no provider root from an
        // earlier test is kept.
        Launch.forgetFileProviderRoots();
        // Alpha holds a file and a nested folder, for browsing, cut and zip. b.txt holds exactly 3
        // bytes, which the properties test expects as "Size: 3 B".
        write("Alpha/inner.txt", "inner");
        write("Alpha/deep/x.txt", "xx");
        write("b.txt", "bee");
    }

    private void write(String path, String text) throws IOException {
        // FileUtils.write creates missing parent folders, so "Alpha/deep/x.txt" also makes Alpha
        // and deep.
        FileUtils.write(new File(root, path), text, StandardCharsets.UTF_8);
    }

    private String read(String path) throws IOException {
        return FileUtils.readFileToString(new File(root, path), StandardCharsets.UTF_8);
    }

    /** Taps the taskbar's folder button (storage granted); background tasks run as they start. */
    private FileExplorerFragment open() {
        main = Launch.desktop().get();
        // Both storage permissions are granted before the click, so the explorer lists files at
        // once instead of asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runnable::run executes each AsyncTask body on the calling thread, so listings, pastes
        // and zips have finished when the idle that follows returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main.findViewById(R.id.tv_folder).performClick();
        Launch.idle(1);
        return main.myFrag;
    }

    /** Opens the explorer on drive C:, the internal storage. */
    private FileExplorerFragment drive() {
        FileExplorerFragment f = open();
        // C: lists root itself: the browsing test expects currentDir to equal root after going
        // back from Alpha.
        button(f, R.id.c_drive);
        return f;
    }

    private static void button(FileExplorerFragment f, int id) {
        f.view.findViewById(id).performClick();
        Launch.idle(1);
    }

    /**
     * The order is kept as the adapter holds it, so list assertions also check sorting, with
     * folders first.
     */
    private static List<String> names(FileExplorerFragment f) {
        List<String> names = new ArrayList<>();
        for (FileEntry e : f.adapter.files) names.add(e.getName());
        return names;
    }

    private static void tap(FileExplorerFragment f, String name) {
        // The name must be in the current listing. Otherwise indexOf gives -1 and that position is
        // clicked.
        int i = names(f).indexOf(name);
        // With a null view, performItemClick still reaches the grid's item click listener, the
        // same path a tap takes. The id is simply the position.
        f.explorerListView.performItemClick(null, i, i);
        Launch.idle(1);
    }

    private static void press(FileExplorerFragment f, String name) {
        int i = names(f).indexOf(name);
        GridView grid = f.explorerListView;
        // The long-click listener is called directly, with a row built fresh by the adapter. Each
        // press adds its entry to the selection and records it in f.file, so two presses select
        // two files.
        grid.getOnItemLongClickListener().onItemLongClick(grid, f.adapter.getView(i, null, grid), i, i);
    }

    /** A row of the More popup, or of the file operations popup it opens. */
    private void more(FileExplorerFragment f, int... rows) {
        // The More popup is reopened on every call. Each id in rows is then looked up in the
        // latest popup window, so a second id hits the file operations popup that the first row
        // opened.
        f.view.findViewById(R.id.iv_more).performClick();
        for (int row : rows) {
            shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
            Launch.idle(2);
        }
    }

    private static AlertDialog dialog() {
        // The latest dialog shown anywhere. Tests keep it before an action and compare by identity
        // to prove that no new dialog appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmed job and the work it posts get more looper passes than a plain tap.
        Launch.idle(3);
    }

    /**
     * The first EditText found depth-first in the dialog's decor. The dialogs used here have a
     * single field.
     */
    private static void type(AlertDialog d, String text) {
        ((EditText) find(d.getWindow().getDecorView(), EditText.class::isInstance)).setText(text);
    }

    private View cell(String label) {
        // Matches desktop cells by their item's label. A missing label gives null, and the
        // caller's performClick then throws.
        return find(main.desktopView, v -> v instanceof DesktopView.Cell && ((DesktopView.Cell) v).item.label.equals(label));
    }

    /**
     * Searches depth-first, a parent before its children, and returns the first match. The
     * instanceof check sits in the loop condition, so leaf views skip the loop and return null.
     */
    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent chosen(Activity a) {
        // getNextStartedActivity consumes the recorded start, so each call reads the next one. The
        // chooser is checked, then the wrapped intent is returned for the real assertions.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theFolderButtonOpensThisPcWithItsQuickAccessAndBanner() {
        FileExplorerFragment f = open();
        // The explorer shows in fragment_layout while the desktop grid is hidden.
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        assertEquals(View.GONE, main.grid_layout.getVisibility());
        assertEquals(View.VISIBLE, f.thisPcLayout.getVisibility());
        assertEquals("Home", f.TitleBarName.getText().toString());
        assertTrue(((TextView) f.view.findViewById(R.id.tv_drive_c_detail)).getText().toString().endsWith(" GB"));
        // The stand-in fails the load, and the explorer's own listener empties the banner's place.
        assertEquals(0, ((ViewGroup) f.view.findViewById(R.id.adContainer)).getChildCount());
        GridView quickAccess = f.view.findViewById(R.id.gridView);
        // Position 1 of the quick access grid opens the literal /sdcard/Documents, not a folder
        // under root.
        quickAccess.getAdapter().getView(1, null, quickAccess).performClick();
        Launch.idle(1);
        assertEquals(new File("/sdcard/Documents"), f.currentDir);
        assertEquals(View.VISIBLE, f.listViewLinearLayout.getVisibility());
    }

    @Test
    public void browsingOpensFoldersGoesBackAndFollowsATypedPath() {
        FileExplorerFragment f = drive();
        // Alpha comes before b.txt because folders are listed first.
        assertEquals(Arrays.asList("Alpha", "b.txt"), names(f));
        tap(f, "Alpha");
        assertEquals(Arrays.asList("deep", "inner.txt"), names(f));
        assertEquals("Alpha", f.TitleBarName.getText().toString());
        button(f, R.id.back_btn);
        assertEquals(root, f.currentDir);
        button(f, R.id.address);
        type(dialog(), new File(root, "Alpha/deep").getPath());
        ok();
        assertEquals(Arrays.asList("x.txt"), names(f));
        // System back from Alpha/deep lands on Alpha, not on root, which was shown before. So back
        // goes to the parent, not through history.
        main.onBackPressed();
        Launch.idle(1);
        assertEquals(new File(root, "Alpha"), f.currentDir);
        button(f, R.id.address);
        type(dialog(), new File(root, "missing").getPath());
        ok();
        // An unknown path only shows path_not_exist and leaves the current folder unchanged.
        assertEquals(main.getString(R.string.path_not_exist), message());
        assertEquals(new File(root, "Alpha"), f.currentDir);
    }

    @Test
    public void openingAFileStartsTheViewerTheInstallerOrAChooser() throws IOException {
        write("pic.png", "png");
        write("app.apk", "apk");
        FileExplorerFragment f = drive();
        tap(f, "pic.png");
        // Images open in the app's own viewer, which receives the absolute path as image_path.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(root, "pic.png").getPath(), viewer.getStringExtra("image_path"));
        tap(f, "app.apk");
        // An APK is offered through a chooser wrapping ACTION_INSTALL_PACKAGE.
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, chosen(main).getAction());
        tap(f, "b.txt");
        Intent view = chosen(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // Other files are viewed through a chooser. The MIME type comes from the extension, and
        // the URI comes from the FileProvider, where "external" maps root.
        assertEquals("content://com.dalrevia.galaxy.theme.fileprovider/external/b.txt", view.getData().toString());
    }

    @Test
    public void aRowReusedForAnotherFileKeepsThatFilesIcon() throws Exception {
        write("pic.png", "png");
        FileExplorerFragment f = drive();
        // The row is first bound to pic.png, which starts its thumbnail load, and is then rebound
        // to b.txt. After roughly a second of waiting (20 × 50 ms, idling each time), the generic
        // file icon must still be shown, so the late picture result must not land on the reused
        // row.
        View row = f.adapter.getView(names(f).indexOf("pic.png"), null, f.explorerListView);
        f.adapter.getView(names(f).indexOf("b.txt"), row, f.explorerListView);
        // time for the picture's thumbnail load to end
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Launch.idle(1);
        }
        ImageView icon = row.findViewById(R.id.explorer_resIcon);
        assertEquals(R.drawable.filetype_file, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theImageViewerPagesTheFolderSharesAndShowsDetails() throws IOException {
        write("a.png", "a");
        write("c.jpg", "c");
        // The viewer is started directly, with only the path of the image to show first.
        Intent start = new Intent().putExtra("image_path", new File(root, "c.jpg").getPath());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, start).setup().get();
        // Only the two pictures count: b.txt and the folders are left out of the pager.
        assertEquals(2, viewer.adapter.getCount());
        // The start page is compared with c.jpg's own index, so the test holds whatever order
        // image_paths takes.
        assertEquals(viewer.image_paths.indexOf(new File(root, "c.jpg").getPath()), viewer.viewPager.getCurrentItem());
        viewer.findViewById(R.id.iv_share).performClick();
        Intent send = chosen(viewer);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/c.jpg"));
        viewer.findViewById(R.id.iv_detail).performClick();
        // message() is also passed as the assertion message, so a failure shows the full details
        // text.
        assertTrue(message(), message().startsWith("Name: c.jpg\n"));
    }

    @Test
    public void selectingMarksEntriesAndSelectAllLeavesNothingToPaste() {
        FileExplorerFragment f = drive();
        // A long press turns on selection mode and remembers the pressed file.
        press(f, "b.txt");
        assertTrue(f.adapter.isSelectable);
        assertEquals(new File(root, "b.txt"), f.file);
        ((CheckBox) f.adapter.getView(0, null, f.explorerListView).findViewById(R.id.file_checkbox)).setChecked(true);
        assertTrue(f.adapter.files.get(0).isSelected() && f.adapter.files.get(1).isSelected());
        // Select all toggles. The first call marks everything, the second clears it, so no entry
        // remains selected. The third call marks both again and sets selectAll.
        more(f, R.id.rl_select_all);
        more(f, R.id.rl_select_all);
        assertFalse(f.adapter.files.get(0).isSelected() || f.adapter.files.get(1).isSelected());
        more(f, R.id.rl_select_all);
        assertTrue(f.adapter.selectAll && f.adapter.files.get(0).isSelected());
        // Selecting is no copy: Paste has nothing to offer.
        AlertDialog before = dialog();
        more(f, R.id.rl_file_operation, R.id.rl_paste);
        assertSame(before, dialog());
        assertEquals("Please select a file/folder to paste", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAndPasteDuplicateAFileAndANameInUseGetsANumber() throws IOException {
        FileExplorerFragment f = drive();
        press(f, "b.txt");
        more(f, R.id.rl_file_operation, R.id.rl_copy);
        tap(f, "Alpha");
        more(f, R.id.rl_file_operation, R.id.rl_paste);
        // With a single entry, the confirmation names it.
        assertEquals("Paste b.txt here?", message());
        ok();
        assertEquals("bee", read("Alpha/b.txt"));
        // The pasted copy is listed after the folder and before inner.txt.
        assertEquals(Arrays.asList("deep", "b.txt", "inner.txt"), names(f));
        assertEquals("Copy complete", ShadowToast.getTextOfLatestToast());
        button(f, R.id.back_btn);
        press(f, "b.txt");
        more(f, R.id.rl_file_operation, R.id.rl_copy);
        more(f, R.id.rl_file_operation, R.id.rl_paste);
        ok();
        // Pasting b.txt where b.txt exists puts " (1)" before the extension, which gives b
        // (1).txt.
        assertEquals(Arrays.asList("Alpha", "b (1).txt", "b.txt"), names(f));
    }

    @Test
    public void cutAndPasteMoveEachSelectedEntryButNotAFolderIntoItself() throws IOException {
        write("c.txt", "sea");
        new File(root, "Out").mkdir();
        FileExplorerFragment f = drive();
        press(f, "b.txt");
        press(f, "c.txt");
        more(f, R.id.rl_file_operation, R.id.rl_cut);
        tap(f, "Out");
        more(f, R.id.rl_file_operation, R.id.rl_paste);
        // With more than one entry, the generic confirm_paste_all text is shown instead of a name.
        assertEquals(main.getString(R.string.confirm_paste_all), message());
        ok();
        assertEquals(Arrays.asList("b.txt", "c.txt"), names(f));
        assertEquals("sea", read("Out/c.txt"));
        assertFalse(new File(root, "b.txt").exists() || new File(root, "c.txt").exists());
        assertEquals("Move complete", ShadowToast.getTextOfLatestToast());
        button(f, R.id.back_btn);
        // Cutting Alpha and pasting it into Alpha itself must leave Alpha's contents as they were,
        // with no copy of Alpha nested inside.
        press(f, "Alpha");
        more(f, R.id.rl_file_operation, R.id.rl_cut);
        tap(f, "Alpha");
        more(f, R.id.rl_file_operation, R.id.rl_paste);
        ok();
        assertEquals(Arrays.asList("deep", "inner.txt"), names(f));
    }

    @Test
    public void deleteMovesAFolderToTheRecycleBinWhereItIsDeletedForGood() throws IOException {
        String name = "explorer-" + System.nanoTime();
        write(name + "/a.txt", "a");
        write(name + "/sub/b.txt", "b");
        try {
            FileExplorerFragment f = drive();
            press(f, name);
            more(f, R.id.rl_file_operation, R.id.rl_delete);
            assertFalse(new File(root, name).exists());
            // The folder moves to the bin with its whole subtree.
            assertTrue(new File(BIN, name + "/sub/b.txt").exists());
            assertEquals("File(s) moved to Recycle Bin", ShadowToast.getTextOfLatestToast());
            // Filling the bin switches the desktop Trash item's icon name in the database.
            assertEquals("recycle_bin_filled", AdDbItem.getItemByLabel("Trash", "Desktop").get(0).resIdName);
            button(f, R.id.min_btn);
            // The Trash cell opens a new fragment on the bin, so f is read again from main.
            cell("Trash").performClick();
            Launch.idle(1);
            f = main.myFrag;
            assertEquals(BIN, f.currentDir);
            press(f, name);
            more(f, R.id.rl_file_operation, R.id.rl_delete);
            // Inside the bin, Delete asks before removing anything for good.
            assertEquals("Delete \"" + name + "\" for good?", message());
            ok();
            assertFalse(new File(BIN, name).exists());
            assertFalse(names(f).contains(name));
            assertEquals("File(s) deleted", ShadowToast.getTextOfLatestToast());
        } finally {
            FileUtils.deleteQuietly(new File(BIN, name));
        }
    }

    @Test
    public void aFileThatCanNotGoToTheRecycleBinIsReportedAndTheOthersStillGo() throws IOException {
        String name = "explorer-" + System.nanoTime() + ".txt";
        write(name, "a");
        try {
            FileExplorerFragment f = drive();
            press(f, "b.txt");
            press(f, name);
            // b.txt is gone before the delete reaches it
            assertTrue(new File(root, "b.txt").delete());
            more(f, R.id.rl_file_operation, R.id.rl_delete);
            // showedToast looks at every toast shown, since the success toast comes after the
            // error.
            assertTrue(ShadowToast.showedToast("Error: Source '" + new File(root, "b.txt") + "' does not exist"));
            assertTrue(new File(BIN, name).exists());
            assertFalse(f.adapter.isSelectable);
            assertEquals("File(s) moved to Recycle Bin", ShadowToast.getTextOfLatestToast());
        } finally {
            FileUtils.deleteQuietly(new File(BIN, name));
        }
    }

    @Test
    public void renameKeepsTheExtensionOfAFile() {
        FileExplorerFragment f = drive();
        press(f, "b.txt");
        more(f, R.id.rl_file_operation, R.id.rl_rename);
        // Only the base name is typed. The .txt extension is kept, so b.txt becomes c.txt.
        type(dialog(), "c");
        ok();
        assertEquals(Arrays.asList("Alpha", "c.txt"), names(f));
        assertEquals("b.txt renamed to c.txt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void propertiesShowTheNamePathAndSize() {
        FileExplorerFragment f = drive();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With nothing selected, Properties shows a toast and opens no dialog.
        more(f, R.id.rl_file_operation, R.id.rl_properties);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Please select a file/folder to see its properties", ShadowToast.getTextOfLatestToast());
        press(f, "b.txt");
        more(f, R.id.rl_file_operation, R.id.rl_properties);
        // "Size: 3 B" comes from the three bytes written for b.txt.
        assertTrue(message(), message().startsWith("Name: b.txt\nPath: " + new File(root, "b.txt") + "\nSize: 3 B"));
    }

    @Test
    public void aNewFolderIsMadeHereAndANameInUseKeepsTheDialogOpen() {
        FileExplorerFragment f = drive();
        more(f, R.id.rl_new_folder);
        AlertDialog ask = dialog();
        type(ask, "Reports");
        // The button is clicked directly instead of through ok(), so this dialog object can be
        // checked afterwards.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList("Alpha", "Reports", "b.txt"), names(f));
        more(f, R.id.rl_new_folder);
        ask = dialog();
        type(ask, "Alpha");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A name already in use leaves the same dialog showing, and no folder is made.
        assertTrue(ask.isShowing());
    }

    @Test
    public void grantingSdCardAccessResumesTheWaitingDelete() {
        String name = "explorer-" + System.nanoTime() + ".txt";
        try {
            FileExplorerFragment f = drive();
            // The file gets a unique name, then refresh() lists it, because its bin copy is
            // removed in finally.
            assertTrue(new File(root, "b.txt").renameTo(new File(root, name)));
            f.refresh();
            Launch.idle(1);
            // Where the card can't be written, Delete leaves the selection waiting and asks for the card.
            press(f, name);
            // This sets the state that Delete leaves behind when the card can't be written: the
            // selection is collected, "delete" is pending, and the card permission dialog is
            // shown.
            f.getSelectedFiles();
            f.pendingTask = "delete";
            f.grantSDCARDPermissionDialog("SD card");
            // The flag is cleared first, so the check below proves that dismissing the dialog sets
            // it again.
            main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ok();
            ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.getAction());
            // The result must later come back under this same request code.
            assertEquals(21, ask.requestCode);
            // The dialog's dismissal restores the launcher's window flags.
            assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // A tree URI with read and write grants is handed back as an OK result, as the system
            // picker would return it.
            Intent tree = new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A"))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, tree);
            Launch.idle(2);
            // The grant is stored in default preferences, and the pending delete resumes: the file
            // is now in the bin and gone from root.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isSDCardPermGranted", false));
            assertTrue(new File(BIN, name).exists());
            assertFalse(new File(root, name).exists());
        } finally {
            FileUtils.deleteQuietly(new File(BIN, name));
        }
    }

    @Test
    public void compressingAFolderThenExtractingGivesBackItsFiles() throws IOException {
        new File(root, "Out").mkdir();
        FileExplorerFragment f = drive();
        press(f, "Alpha");
        more(f, R.id.zip);
        // Folders Alpha and Out come first and b.txt next, so the new archive is the fourth entry.
        // Its name is "Zipped-" followed by 14 digits.
        String zip = names(f).get(3);
        assertTrue(zip, zip.matches("Zipped-\\d{14}\\.zip"));
        // The archive is moved to the empty Out folder, so extraction is checked with nothing else
        // around.
        FileUtils.moveFileToDirectory(new File(root, zip), new File(root, "Out"), false);
        tap(f, "Out");
        press(f, zip);
        more(f, R.id.unzip);
        // Extraction puts Alpha's contents next to the archive, with no Alpha folder wrapping
        // them.
        assertEquals(Arrays.asList("deep", "inner.txt", zip), names(f));
        assertEquals("inner", read("Out/inner.txt"));
        assertEquals("xx", read("Out/deep/x.txt"));
    }

    @Test
    public void shareSendsTheFileWithItsOwnType() throws IOException {
        write("pic.png", "png");
        FileExplorerFragment f = drive();
        press(f, "pic.png");
        more(f, R.id.share);
        Intent send = chosen(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("content://com.dalrevia.galaxy.theme.fileprovider/external/pic.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void aFolderPutOnTheDesktopOpensInTheExplorer() {
        FileExplorerFragment f = drive();
        press(f, "Alpha");
        more(f, R.id.rl_createShortcut);
        assertEquals(main.getString(R.string.shortcut_created), ShadowToast.getTextOfLatestToast());
        button(f, R.id.min_btn);
        cell("Alpha").performClick();
        Launch.idle(1);
        // The desktop shortcut opens a new explorer fragment on Alpha.
        assertNotSame(f, main.myFrag);
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        assertEquals(new File(root, "Alpha"), main.myFrag.currentDir);
        assertEquals(Arrays.asList("deep", "inner.txt"), names(main.myFrag));
    }

    @Test
    public void windowControlsMaximiseMinimiseAndClose() {
        FileExplorerFragment f = open();
        button(f, R.id.max_btn);
        assertTrue(main.isMarginAdded);
        // Maximising records the margin and gives the window a positive top margin.
        assertTrue(((ViewGroup.MarginLayoutParams) main.fragment_layout.getLayoutParams()).topMargin > 0);
        button(f, R.id.min_btn);
        assertEquals(View.GONE, main.fragment_layout.getVisibility());
        // After minimising, the folder button shows the same fragment again at once, with no idle
        // needed.
        main.findViewById(R.id.tv_folder).performClick();
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        assertSame(f, main.myFrag);
        button(f, R.id.cross_btn);
        assertEquals(View.GONE, main.fragment_layout.getVisibility());
        assertEquals(View.VISIBLE, main.grid_layout.getVisibility());
        // Closing drops the fragment and shows the desktop grid again.
        assertNull(main.myFrag);
    }

    @Test
    public void listingPutsFoldersFirstThenSortsByTheChosenFieldAndDirection() throws IOException {
        // commit() writes synchronously, so the sort settings are in place before drive() builds
        // the listing.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sortField", "MTIME").putString("sortDir", "DESC").commit();
        write("x.txt", "x");
        write("y.txt", "y");
        new File(root, "Beta").mkdir();
        // The times fall one minute per step. Beta gets 1,000,000,000,000 ms and x.txt, the
        // oldest, gets 240,000 ms less. Sorted by time descending and with folders first, the
        // files come out y, b, x rather than by name.
        String[] byAge = {"Beta", "Alpha", "y.txt", "b.txt", "x.txt"};
        for (int i = 0; i < byAge.length; i++)
            assertTrue(new File(root, byAge[i]).setLastModified(1_000_000_000_000L - i * 60_000L));
        assertEquals(Arrays.asList("Beta", "Alpha", "y.txt", "b.txt", "x.txt"), names(drive()));
    }
}
