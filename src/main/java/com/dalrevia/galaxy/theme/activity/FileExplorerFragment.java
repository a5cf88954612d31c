/*
 * Runs a windowed file explorer inside MainActivity, with two views. One is a home page of
 * quick-access folder tiles and drive buttons; the other is a file grid that lists one directory.
 * Every navigation goes through listContents, which hands the directory to a ListFilesTask. The
 * listing comes back through setCurrentDirAndChilren, which sets currentDir and refills the shared
 * files list behind the adapter. Each navigation path sets the title bar, its icon and the address
 * field itself, and swaps visibility between the home layout, the file grid and the more-apps
 * grid. Copy, cut, delete and recycle-bin moves drain selectedFileEnteries, which getSelectedFiles
 * fills, one entry per call.
 */
package com.dalrevia.galaxy.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.adapter.AdListAdapter;
import com.dalrevia.galaxy.theme.adapter.FileExplorerAdapter;
import com.dalrevia.galaxy.theme.adapter.ThisPcAdapter;
import com.dalrevia.galaxy.theme.callback.ResultCallback;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import com.dalrevia.galaxy.theme.model.MediaGroup;
import com.dalrevia.galaxy.theme.model.NewAppsContainer;
import com.dalrevia.galaxy.theme.model.NewGamesContainer;
import com.dalrevia.galaxy.theme.model.SectionedApp;
import com.dalrevia.galaxy.theme.task.ListFilesTask;
import com.dalrevia.galaxy.theme.task.MoveToBinTask;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.dalrevia.galaxy.theme.util.FileOperations;
import com.dalrevia.galaxy.theme.util.PreferenceHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on its own title-bar, drive and address views; onClick dispatches on the view
 * id, and every cast to MainActivity means the host activity must be that class.
 */
public class FileExplorerFragment extends Fragment implements View.OnClickListener {

    /**
     * Tile labels for the home grid; quickAccessClickListener switches on these exact strings, so
     * renaming one here silently drops its case there.
     */
    public static String[] FolderNames = {"Desktop", "Documents", "Downloads", "Images", "Audio", "Videos", "More Apps"};
    /**
     * Icons paired by index with FolderNames in onCreateView, which loops to FolderNames.length,
     * so both arrays must keep the same length and order.
     */
    public static int[] FolderImages = {R.drawable.folder_desktop, R.drawable.folder_documents, R.drawable.folder_downloads,
            R.drawable.folder_picture, R.drawable.folder_music, R.drawable.folder_videos, R.drawable.folder_more_apps};
    /**
     * Bundle key for currentDir's absolute path, written by onSaveInstanceState and read back by
     * initRootDir.
     */
    private static final String CURRENT_DIR_DIR = "current-dir";
    private static final String TAG = "com.dalrevia.galaxy.theme.activity.V";
    LinearLayout listViewLinearLayout;
    LinearLayout thisPcLayout;
    /**
     * Copied from preferences in onCreateView; when true, setCurrentDirAndChilren moves the
     * selection to the child folder that was just left after going up.
     */
    private boolean focusOnParent;
    /**
     * Set by listContents from its previousDir argument: going up from /a/b lists /a with
     * previousDir /a/b, so the grid can select b again.
     */
    private File previousOpenDirChild;
    public Activity mcontext;
    private ImageView TitleBarImage;
    TextView TitleBarName;
    /**
     * Loaded from resources; setCurrentDirAndChilren overwrites element 0 with the listed
     * directory's name, or the filesystem label at root.
     */
    private CharSequence[] gotoLocations;
    /**
     * Directory last listed; initRootDir gives the starting value, then each finished listing
     * replaces it in setCurrentDirAndChilren.
     */
    public File currentDir;
    GridView explorerListView;
    private GridView gv_more_apps;
    private AdView mAdView;
    FileEntry fileListEntry;
    protected Object mCurrentActionMode;
    public EditText folderpath;
    View view;
    /**
     * When true, doFileAction returns the chosen file as the activity result instead of opening
     * it.
     */
    boolean isPicker = false;
    /**
     * Mirrors the listed directory's .nomedia state as reported by its MediaGroup;
     * setMediaExclusionForFolder flips it and the marker file together.
     */
    private boolean excludeFromMedia = false;
    /**
     * Cleared by goToPreviousDirectory when the user leaves a directory while select-all and
     * selection mode are both on.
     */
    Boolean cutCopyFlag = false;
    /**
     * Backing list shared with the adapter; it is created once in initFileListView and then only
     * cleared and refilled, so the adapter never needs a new list.
     */
    private List<FileEntry> files;
    private TextView tv_drive_c_detail, tv_drive_d_detail;
    private LinearLayout dDriveBtn;
    boolean isFirstTime;
    protected PreferenceHelper prefs;
    protected boolean shouldRestartApp = false;
    /**
     * Three callbacks built once with this fragment: deleteTask hands callback to
     * FileOperations.deleteFile, and moveToBin hands callbackMove to MoveToBinTask or calls it
     * directly.
     */
    ResultCallback<Void> callback = new DeleteResultCallback(this);
    ResultCallback<Void> callbackPaste = new PasteCallback(this);
    ResultCallback<Void> callbackMove = new RecycleBinMoveCallback(this);
    /**
     * Target folder for recycle-bin moves, assigned on each moveToBin call.
     */
    File RecycleBin;
    public FileExplorerAdapter adapter;
    Boolean isCut = false;
    /**
     * Deferred action name, "delete" or "paste", that completeSDCardsTask runs and then resets to
     * an empty string.
     */
    String pendingTask;

    /**
     * Path of the removable volume found in onStart; while null the D drive tile is hidden and
     * onResume skips its size label.
     */
    String sd_card_path = null;

    SharedPreferences sharedPreferences;

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Apps gathered by parseResponse from both remote-config responses; the More Apps tile clears
     * it before fetching, so the two responses append to a fresh list.
     */
    ArrayList<SectionedApp> list = new ArrayList<>();
    String IP;
    int loginTry = 0;

    /**
     * Work queue for file operations; each copy, cut, delete or bin call removes and handles only
     * the first entry.
     */
    ArrayList<FileEntry> selectedFileEnteries;
    File file;

    public FileExplorerFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Saves the path as a String; initRootDir reads it with getSerializable and toString.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentDir != null)
            outState.putSerializable(CURRENT_DIR_DIR, currentDir.getAbsolutePath());
    }


    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // prefs and mcontext must be set before the helpers below, since initRootDir and
        // getPreferenceHelper read prefs and several helpers use mcontext.
        prefs = new PreferenceHelper(getActivity());
        mcontext = getActivity();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Inflated with no parent, so the root does not take layout params from container.
        view = inflater.inflate(R.layout.drives_layout, null);
        gv_more_apps = view.findViewById(R.id.gv_more_apps);

        // Application-level default preferences; only the "isAdEnabled" flag is read here.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());

        LinearLayout adContainer = view.findViewById(R.id.adContainer);
        // A banner is built only when ads are not removed and "isAdEnabled" is true, which is its
        // default when the key is missing; otherwise the container takes no space.
        if (!MainActivity.isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            adContainer.setVisibility(View.VISIBLE);
            mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(mAdView);
            // The listener gets the container as well as the ad view.
            mAdView.setAdListener(new AdLoadListener(this, adContainer));
            mAdView.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Order matters: clickListners finds the layout views that displayFileManagerLayout needs,
        // and initRootDir must set currentDir before the listContents call below.
        initGotoLocations();
        clickListners();
        initRootDir(savedInstanceState);

        ArrayList<LauncherItem> launcherItems = new ArrayList<>();
        for (int i = 0; i < FolderNames.length; i++) {
            launcherItems.add(new LauncherItem(FolderNames[i], FolderImages[i], ""));
        }
        ThisPcAdapter mainMenuAdapter = new ThisPcAdapter(this, launcherItems);
        GridView gridView = view.findViewById(R.id.gridView);
        gridView.setAdapter(mainMenuAdapter);

        // Creates files and adapter, which setCurrentDirAndChilren writes into when a listing
        // finishes.
        initFileListView();

        // Read once per view creation, so a preference change takes effect on the next
        // onCreateView.
        focusOnParent = getPreferenceHelper().focusOnParent();

        // Nothing is listed until the EULA is accepted; the home page shows instead.
        if (getPreferenceHelper().isEulaAccepted()) {
            listContents(currentDir);
        }

        // Found here but filled in onResume, so the free and total figures refresh on every return
        // to the screen.
        tv_drive_c_detail = view.findViewById(R.id.tv_drive_c_detail);
        tv_drive_d_detail = view.findViewById(R.id.tv_drive_d_detail);

        return view;
    }

    private void initGotoLocations() {
        gotoLocations = getResources().getStringArray(R.array.goto_locations);
    }

    /**
     * Besides wiring click handlers, this stores the layout, title and address views as fields,
     * and displayFileManagerLayout relies on them.
     */
    private void clickListners() {
        thisPcLayout = view.findViewById(R.id.this_pc);
        listViewLinearLayout = view.findViewById(R.id.listView_linear_layout);

        LinearLayout cDriveLayout = view.findViewById(R.id.c_drive);
        cDriveLayout.setOnClickListener(this);
        dDriveBtn = view.findViewById(R.id.d_drive);
        dDriveBtn.setOnClickListener(this);
        folderpath = view.findViewById(R.id.address);
        folderpath.setOnClickListener(this);

        TitleBarName = view.findViewById(R.id.Titlebar_name);
        TitleBarImage = view.findViewById(R.id.Titlebar_image);

        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        view.findViewById(R.id.cross_btn).setOnClickListener(this);
        view.findViewById(R.id.max_btn).setOnClickListener(this);
        view.findViewById(R.id.min_btn).setOnClickListener(this);

        // Hides any keyboard left open by the focused view when the explorer opens.
        hideSoftKeyboard();

        // Applies the "name" and "path" arguments now that the views it touches have been found.
        displayFileManagerLayout();
    }

    /**
     * Needs non-null arguments. "Trash" lists the recycle bin, and "Home" only sets the title and
     * icon. Any other name lists "path" when it is given, e.g. name "Music" with path
     * "/storage/emulated/0/Music" opens that folder titled Music; with no path nothing changes.
     */
    private void displayFileManagerLayout() {
        String section = getArguments().getString("name");
        String folderName = getArguments().getString("path");

        // With no "name" argument, every view keeps its layout defaults.
        if (section != null) {
            switch (section) {
                // Switches to the file grid before listing so the results land in a visible view.
                case "Trash":
                    listViewLinearLayout.setVisibility(View.VISIBLE);
                    thisPcLayout.setVisibility(View.GONE);
                    gv_more_apps.setVisibility(View.GONE);
                    listContents(AppUtils.getRecyceBin());
                    TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.recycle_bin));
                    TitleBarName.setText(section);
                    folderpath.setText(AppUtils.getRecyceBin().getAbsolutePath());
                    break;

                case "Home":
                    TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.home_black));
                    TitleBarName.setText(section);
                    break;

                // The section name becomes the title while the address shows the full folder path.
                default:
                    if (folderName != null) {
                        listViewLinearLayout.setVisibility(View.VISIBLE);
                        thisPcLayout.setVisibility(View.GONE);
                        gv_more_apps.setVisibility(View.GONE);
                        File file = new File(folderName);
                        listContents(file);
                        TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                        TitleBarName.setText(section);
                        folderpath.setText(folderName);
                    }
                    break;
            }
        }
    }


    /**
     * Tells the two payload shapes apart by substring: "NewGames" is tested first, so a payload
     * holding both keys parses as games. Each entry becomes a SectionedApp tagged "Games_ads" or
     * "Apps_ads" and is appended to list. With openPopup the more-apps grid shows everything
     * gathered so far.
     */
    final void parseResponse(String task, boolean openPopup) {
        Gson gson = new Gson();
        try {
            // gson maps the JSON onto NewGamesContainer; a missing NewGames list makes the size
            // call throw, and the catch below handles that.
            if (task.contains("NewGames")) {
                NewGamesContainer newGamesContainer = gson.fromJson(task, NewGamesContainer.class);
                ArrayList<SectionedApp> tasklist = new ArrayList<>();
                if (newGamesContainer.NewGames.size() > 0) {
                    for (int i = 0; i < newGamesContainer.NewGames.size(); i++) {
                        tasklist.add(new SectionedApp(newGamesContainer.NewGames.get(i).name, newGamesContainer.NewGames.get(i).pkg,
                                newGamesContainer.NewGames.get(i).image, "Games_ads"));
                    }
                    list.addAll(tasklist);
                }

            } else if (task.contains("NewApps")) {
                NewAppsContainer newAppsContainer = gson.fromJson(task, NewAppsContainer.class);
                ArrayList<SectionedApp> tasklist = new ArrayList<>();
                if (newAppsContainer.NewApps.size() > 0) {
                    for (int i = 0; i < newAppsContainer.NewApps.size(); i++) {
                        tasklist.add(new SectionedApp(newAppsContainer.NewApps.get(i).name, newAppsContainer.NewApps.get(i).pkg,
                                newAppsContainer.NewApps.get(i).image, "Apps_ads"));
                    }
                    list.addAll(tasklist);
                }

            }
            // A call made only to gather data leaves the grid untouched; the later call with
            // openPopup true shows both groups together.
            if (openPopup) {
                AdListAdapter allAppsAdapter = new AdListAdapter(mcontext, list);
                gv_more_apps.setVisibility(View.VISIBLE);
                gv_more_apps.setAdapter(allAppsAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches remote config with a one-hour cache, or no cache in developer mode so every call
     * hits the server. The result goes to NewAppsConfigListener with the task key, and the
     * listener is registered against mcontext so it follows that activity's lifecycle.
     */
    final void fetchResponse(String task) {
        // Developer mode forces the cache age to 0 below.
        boolean cacheExpired = false;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpired = true;

        try {
            // In seconds: 3600 lets a fetch within the past hour be served from cache.
            long cacheExpiration = 3600; // 1 hour in seconds.
            if (cacheExpired)
                cacheExpiration = 0;

            // Asynchronous; parsing happens later in the listener, not before this method returns.
            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(mcontext, new NewAppsConfigListener(this, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the removable card by scanning /storage: the first child with an Android subfolder
     * whose path lacks "sdcard0" wins, e.g. /storage/1A2B-3C4D with /storage/1A2B-3C4D/Android
     * present. The D drive tile is shown only when a match is found.
     */
    @Override
    public void onStart() {
        // listFiles returns null when /storage is unreadable, which the check below turns into no
        // card found.
        File[] filelist = new File("/storage").listFiles();

        boolean sdcardInserted = false;

        if (filelist != null) {
            for (File file : filelist) {
                Log.d("Files", "FileName:" + file.getAbsolutePath());
                // Only the first match is used because the loop breaks, so a second card is never
                // offered.
                if (new File(file.getAbsolutePath() + "/Android").exists() && !file.getAbsolutePath().contains("sdcard0")) {
                    sd_card_path = file.getAbsolutePath();
                    sdcardInserted = true;
                    break;
                }
            }
        }

        if (!sdcardInserted) {
            dDriveBtn.setVisibility(View.GONE);
        } else {
            dDriveBtn.setVisibility(View.VISIBLE);
        }

        // Keeps the keyboard from popping up for the address EditText when the screen starts.
        mcontext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onStart();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Refreshes drive figures on each resume in the form "free GB / total GB", with both values
     * formatted by AppUtils.formatSize.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Uses AppUtils memory queries, so no path is needed for internal storage.
        tv_drive_c_detail.setText(AppUtils.formatSize(AppUtils.getFreeInternalMemorySize()) +
                " GB / " + AppUtils.formatSize(AppUtils.getTotalInternalMemorySize()) + " GB");
        // SD figures are queried by path and key string; a failure is only printed and the label
        // keeps its previous text.
        if (sd_card_path != null) {
            try {
                tv_drive_d_detail.setText(AppUtils.formatSize(AppUtils.getExternalMemoryInfo(sd_card_path, "external_memory_free_space")) +
                        " GB / " + AppUtils.formatSize(AppUtils.getExternalMemoryInfo(sd_card_path, "external_memory_total_space")) + " GB");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Only acts when a view has focus, because its window token is what hideSoftInputFromWindow
     * closes the keyboard against.
     */
    public void hideSoftKeyboard() {
        if (mcontext.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(mcontext.getCurrentFocus().getWindowToken(),
                        0);
        }
    }

    /**
     * Chooses the start directory in priority order: the folder argument if it is an existing
     * directory, then the path saved in state, then the start directory from preferences.
     */
    private void initRootDir(final Bundle savedInstanceState) {
        // The argument key is used exactly as written.
        String initDir = getArguments().getString("net.appositedesigns.fileexplorer.extra.FOLDER");

        // A folder argument that is missing or not a directory leaves currentDir unchanged rather
        // than falling back to the later choices.
        if (initDir != null) {
            File startDir = new File(initDir);
            if (startDir.exists() && startDir.isDirectory())
                currentDir = startDir;
        } else if (savedInstanceState != null && savedInstanceState.getSerializable(CURRENT_DIR_DIR) != null) {
            currentDir = new File(savedInstanceState.getSerializable(CURRENT_DIR_DIR).toString());
        } else {
            // Used on a fresh start with no folder argument and no saved state.
            currentDir = getPreferenceHelper().getStartDir();
        }
    }

    public void listContents(File directory) {
        listContents(directory, null);
    }

    /**
     * Entry point for every directory change; the listing runs in ListFilesTask and arrives
     * through setCurrentDirAndChilren.
     */
    public void listContents(File toOpen, File previousDir) {
        Activity activity = getActivity();
        // getActivity is null and isAdded false after detach, so late callbacks are dropped here.
        if (!isAdded() || activity == null) {
            return;
        }
        // Null, non-directory and protected targets all fall back to the home page.
        if (toOpen != null && toOpen.isDirectory() && !AppUtils.isProtected(toOpen)) {
            // A copy of previousDir's path is kept so setCurrentDirAndChilren can select it once
            // the parent listing is shown.
            if (previousDir != null) {
                this.previousOpenDirChild = new File(previousDir.getAbsolutePath());
            } else {
                this.previousOpenDirChild = null;
            }
            // The task gets both this fragment and the activity.
            new ListFilesTask(this, getActivity()).execute(toOpen);
        } else {
            // Shows the home page and resets the title and address, leaving currentDir as it was.
            setHomeDirectory();
        }
    }

    /**
     * Handles files only: protected entries and directories return at once, since select lists
     * directories itself.
     */
    private void doFileAction(File file) {
        if (AppUtils.isProtected(file)) {
            return;
        }
        if (file.isDirectory()) return;
        // Picker mode returns the file to the caller; otherwise it opens in a viewer.
        if (isPicker) {
            pickFile(file);
        } else {
            openFile(file);
        }
    }

    private void pickFile(File file) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        mcontext.setResult(Activity.RESULT_OK, intent);
        finishFragment(false);
    }

    /**
     * Toggles the .nomedia marker in the current directory and rescans media.
     */
    private void setMediaExclusionForFolder() {
        if (excludeFromMedia) {
            // deleteQuietly ignores a missing file, so a state out of step with the disk does not
            // throw.
            FileUtils.deleteQuietly(new File(currentDir, ".nomedia"));
            excludeFromMedia = false;
        } else {
            try {
                // touch creates an empty .nomedia or updates an existing one's timestamp.
                FileUtils.touch(new File(currentDir, ".nomedia"));
                excludeFromMedia = true;
            } catch (Exception e) {
                // On failure the flag stays false, so it still matches the disk.
                Log.e(TAG, "Error occurred while creating .nomedia file", e);
            }
        }
        // The rescan runs first, then refresh re-lists the folder so the next MediaGroup reports
        // the new state.
        FileOperations.rescanMedia(mcontext);
        refresh();
    }

    private void openFile(File file) {
        if (AppUtils.isPicture(file)) {
            Intent intent = new Intent(mcontext, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
        } else {
            try {
                Intent i = new Intent();
                Uri path;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    path = Uri.fromFile(file);
                } else {
                    // From N on, the receiver can read the content URI only with this grant.
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".fileprovider" and must match a
                    // FileProvider declared in the manifest.
                    path = FileProvider.getUriForFile(mcontext, mcontext.getPackageName() + ".fileprovider", file);
                }

                // The extension is taken from the URI string, so it works for both file and
                // content URIs.
                String ext = MimeTypeMap.getFileExtensionFromUrl(path.toString());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                // APKs go to the installer; everything else uses ACTION_VIEW.
                if (mime != null && mime.contains("application/vnd.android.package-archive")) {
                    i.setAction(Intent.ACTION_INSTALL_PACKAGE);
                } else {
                    i.setAction(Intent.ACTION_VIEW);
                }

                // Videos first go to a fixed package's launch intent with the data attached. When
                // that package has no launch intent, the Intent copy constructor gets null and
                // throws, and the catch opens the chooser instead.
                if (AppUtils.isVideo(mcontext, file)) {
                    try {
                        Intent intent = new Intent(mcontext.getPackageManager().getLaunchIntentForPackage("com.computer.launcher.videoplayer")).setData(path);
                        mcontext.startActivity(intent);
                    } catch (Exception e) {
                        // Same chooser path as non-video files.
                        i.setDataAndType(path, (mime != null ? mime : "*/*"));
                        Intent chooser = Intent.createChooser(i, getString(R.string.open_using));
                        startActivity(chooser);
                    }
                } else {
                    i.setDataAndType(path, (mime != null ? mime : "*/*"));
                    Intent chooser = Intent.createChooser(i, getString(R.string.open_using));
                    startActivity(chooser);
                }

            } catch (Exception e) {
                // Reached for any failure, including no app able to handle the chooser's intent.
                Toast.makeText(mcontext, "Unable to open file", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only request code 11 is handled; a RESULT_OK result must carry the bookmark path extra,
     * which is then listed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            // result from bookmarks list
            if (resultCode == Activity.RESULT_OK) {
                // Uses the extra key exactly as written.
                String path = data.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
                listContents(new File(path));
            }
        }
    }

    /**
     * Builds a focusable 140dp-wide popup of folder actions anchored near the top right. Selection
     * rows are hidden on the home page, detected by the address text equal to the home string. The
     * select-all label shows the opposite of adapter.selectAll.
     */
    public void moreSettingPopup(final View anchorView) {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.more_popup, null, false);
        // Converts 140dp to pixels for this screen, e.g. 385 px at density 2.75.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(inflatedView, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        TextView tv_selectAll = inflatedView.findViewById(R.id.tv_select_all);

        // The address field doubles as the page marker, so any code that changes the home label
        // affects this test.
        if (folderpath != null && !folderpath.getText().toString().equals(getString(R.string.home))) {
            inflatedView.findViewById(R.id.rl_select_all).setVisibility(View.VISIBLE);
            inflatedView.findViewById(R.id.rl_file_operation).setVisibility(View.VISIBLE);
        } else {
            inflatedView.findViewById(R.id.rl_select_all).setVisibility(View.GONE);
            inflatedView.findViewById(R.id.rl_file_operation).setVisibility(View.GONE);
        }

        // Reads adapter state, so initFileListView must have run before the popup opens.
        if (adapter.selectAll) {
            tv_selectAll.setText(getString(R.string.unselect_all));
        } else {
            tv_selectAll.setText(getString(R.string.select_all));
        }

        // Each row gets a listener holding this fragment and the popup so it can dismiss the popup
        // after acting.
        inflatedView.findViewById(R.id.rl_file_operation).setOnClickListener(new FileOperationsClickListener(this, anchorView, popupWindow));
        inflatedView.findViewById(R.id.rl_new_folder).setOnClickListener(new ConfirmCreateFolderClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.share).setOnClickListener(new ShareFileClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.zip).setOnClickListener(new CompressClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.unzip).setOnClickListener(new UnzipClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_createShortcut).setOnClickListener(new ShortcutFolderClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_select_all).setOnClickListener(new SelectAllClickListener(this, tv_selectAll, popupWindow));

        // Shown 40dp below the top edge, on the right of the anchor's window.
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, (int) AppUtils.convertDpToPixel(40, getActivity()));
        popupWindow.setOnDismissListener(new MorePopupDismissListener(this));

    }

    /**
     * Same 140dp popup layout and placement as moreSettingPopup, with cut, copy, paste, delete,
     * rename and properties rows.
     */
    public void fileOperationsPopup(final View anchorView) {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.file_operation__popup, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(inflatedView,
                width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        inflatedView.findViewById(R.id.rl_cut).setOnClickListener(new CutClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_copy).setOnClickListener(new CopyClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_paste).setOnClickListener(new PasteItemClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_delete).setOnClickListener(new DeleteItemClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_rename).setOnClickListener(new RenameItemClickListener(this, popupWindow));
        inflatedView.findViewById(R.id.rl_properties).setOnClickListener(new PropertiesClickListener(this, popupWindow));

        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, (int) AppUtils.convertDpToPixel(40, getActivity()));
        popupWindow.setOnDismissListener(new DismissListener(this));
    }

    /**
     * Asks for a new folder name in a non-cancelable dialog.
     */
    @SuppressLint("RestrictedApi")
    final void confirmCreateFolder() {
        View dialogView = mcontext.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom));
        builder.setTitle(getString(R.string.create_folder));
        builder.setCancelable(false);
        final EditText fileEditText = dialogView.findViewById(R.id.et_userName);
        fileEditText.setHint("Enter folder name");
        builder.setView(dialogView);

        // The builder's OK listener does nothing; the real one is attached after show so the
        // dialog's own dismiss-on-click does not close it before the name is checked.
        builder.setPositiveButton(android.R.string.ok, new NoOpClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns null until show has run, which is why this comes after dialog.show().
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // CreateFolderClickListener gets the text field and the dialog, so it decides itself when
        // to dismiss.
        okButton.setOnClickListener(new CreateFolderClickListener(this, fileEditText, dialog));
        dialog.setOnDismissListener(new FlagsDismissListener(this));
    }

    /**
     * allFiles true asks about pasting the whole set; false names the single pending file and
     * needs one set in AppUtils, else a toast appears and no dialog opens.
     */
    @SuppressLint("RestrictedApi")
    final void confirmPaste(final Boolean allFiles) {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom));
        String message;

        // Boolean is unboxed here, so a null argument would throw.
        if (allFiles) {
            message = mcontext.getString(R.string.confirm_paste_all);
        } else {
            // Checked before building the message because the name below comes from that file.
            if (AppUtils.getFileToPaste() == null) {
                Toast.makeText(mcontext, "Please select a file/folder to paste", Toast.LENGTH_LONG).show();
                return;
            }
            message = mcontext.getString(R.string.confirm_paste_text, AppUtils.getFileToPaste().getName());
        }
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new PasteConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new SetFlagsOnDismissListener(this));
    }

    /**
     * Opens a clicked entry. The address field shows its path with the cursor at the end, and the
     * title changes only for directories. Protected entries get an access-denied dialog,
     * directories are listed, and files go to doFileAction.
     */
    void select(File file) {
        // Files keep the folder's title while their own path fills the address field.
        if (file.isDirectory())
            TitleBarName.setText(file.getName());
        folderpath.setText(file.getAbsolutePath());
        TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
        folderpath.setSelection(file.getAbsolutePath().length());
        // The protection check comes first, so protected directories are never listed from here.
        if (AppUtils.isProtected(file)) {
            new android.app.AlertDialog.Builder(mcontext).setTitle(getString(R.string.access_denied))
                    .setMessage(getString(R.string.cant_open_dir, file.getName())).show();
        } else if (file.isDirectory()) {
            listContents(file);
        } else {
            doFileAction(file);
        }
    }

    /**
     * Receives a finished listing. It sets currentDir and the .nomedia flag, then refills files in
     * place and notifies the adapter. gotoLocations[0] gets updated, and the selection moves to
     * the previous child or to the top.
     */
    public synchronized void setCurrentDirAndChilren(File directory, MediaGroup mediaGroup) {
        this.currentDir = directory;
        List<FileEntry> children = mediaGroup.getChildren();
        this.excludeFromMedia = mediaGroup.isExcludeFromMedia();

        TextView emptyView = view.findViewById(android.R.id.empty);
        if (emptyView != null) {
            emptyView.setText(R.string.empty_folder);
        }

        // The list is cleared and refilled in place because the adapter holds this same instance.
        files.clear();
        files.addAll(children);
        adapter.notifyDataSetChanged();

        // getString needs the fragment attached, so the label is left alone otherwise.
        if (AppUtils.isRoot(currentDir) && isAdded()) {
            gotoLocations[0] = getString(R.string.filesystem);
        } else if (isAdded()) {
            gotoLocations[0] = currentDir.getName();
        }
        // Runs only after going up with focusOnParent on; every other listing scrolls to the top.
        if (previousOpenDirChild != null && focusOnParent) {
            // The lookup builds a FileEntry from the path, so a match depends on FileEntry.equals;
            // at -1 the selection stays where it was.
            int index = files.indexOf(new FileEntry(previousOpenDirChild.getAbsolutePath()));
            if (index >= 0) {
                explorerListView.setSelection(index);
            }
        } else {
            // Top of the list for fresh navigation.
            explorerListView.setSelection(0);
        }
    }

    public File getCurrentDir() {
        return currentDir;
    }

    /**
     * Rounds dips times density to the nearest pixel: 10 dips at density 2.625 is 26.25 + 0.5 =
     * 26.75, truncated to 26.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Passes currentDir as previousDir so the parent listing can select the folder just left; at
     * root it does nothing.
     */
    public void gotoParent() {
        if (!AppUtils.isRoot(currentDir)) {
            listContents(currentDir.getParentFile(), currentDir);
        }
    }

    /**
     * Writable only when fully mounted.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Readable when mounted, including read-only.
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Leaves selection mode, then either shows the home page at root or lists the parent and
     * updates the labels.
     */
    public void goToPreviousDirectory() {
        // cutCopyFlag is cleared only when selection mode and select-all are both on.
        if (adapter.isSelectable && adapter.selectAll && cutCopyFlag) {
            cutCopyFlag = false;
        }
        adapter.isSelectable = false;
        adapter.selectAll = false;
        adapter.notifyDataSetChanged();

        // At root there is no parent to show, so going back returns to the home page.
        if (AppUtils.isRoot(currentDir)) {
            thisPcLayout.setVisibility(View.VISIBLE);
            listViewLinearLayout.setVisibility(View.GONE);
            setHomeNamePathImage();
        } else {
            // The labels below come from currentDir's parent, the directory gotoParent asked to
            // list.
            gotoParent();
            // The labels are updated only when that parent is an unprotected directory, the same
            // test listContents applies.
            if (currentDir != null && currentDir.getParentFile().isDirectory() && !AppUtils.isProtected(currentDir.getParentFile())) {
                folderpath.setText(currentDir.getParentFile().getAbsolutePath());
                TitleBarName.setText(currentDir.getParentFile().getName());
                // The bin icon is chosen by folder name, so any folder named "Recycle Bin" gets
                // it.
                if (currentDir.getParentFile().getName().equals("Recycle Bin"))
                    TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.recycle_bin));
                else
                    TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
            }
        }
    }

    /**
     * After any click, select-all is switched off, without notifying the adapter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing removes the fragment and may show an ad, because finishFragment gets true.
            case R.id.cross_btn:
                finishFragment(true);
                // The host's open-folder highlight is cleared only when AppUtils.getPkgName
                // returns null.
                if (AppUtils.getPkgName(mcontext) == null)
                    ((MainActivity) getActivity()).folder_opened.setBackgroundResource(0);
                break;
            // Minimising only hides the fragment so it can be shown again.
            case R.id.min_btn:
                finishFragment(false);
                if (AppUtils.getPkgName(mcontext) == null)
                    ((MainActivity) getActivity()).folder_opened.setBackgroundResource(0);
                break;
            case R.id.max_btn:
                ((MainActivity) mcontext).addMarginToFragmentLayout();
                ((MainActivity) mcontext).isMarginAdded = !((MainActivity) mcontext).isMarginAdded;
                if (((MainActivity) mcontext).isMarginAdded)
                    ((ImageButton) view.findViewById(R.id.max_btn)).setImageResource(R.drawable.restore_selector);
                else
                    ((ImageButton) view.findViewById(R.id.max_btn)).setImageResource(R.drawable.max_selector);
                break;
            // The labels change at once; the file grid fills when the listing finishes.
            case R.id.c_drive:
                listContents(getPreferenceHelper().getStartDir());
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listViewLinearLayout.setVisibility(View.VISIBLE);
                TitleBarName.setText("Internal Storage");
                folderpath.setText("Internal Storage");
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.internal_storage));
                break;
            // Shows the file grid even when sd_card_path is null; in that case no listing is
            // started.
            case R.id.d_drive:
                if (sd_card_path != null)
                    listContents(new File(sd_card_path));
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listViewLinearLayout.setVisibility(View.VISIBLE);
                TitleBarName.setText("SD Card");
                folderpath.setText("SD Card");
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.sd_card));
                break;
            case R.id.back_btn:
                // On the home page back does nothing.
                if (folderpath.getText().toString().equals(getString(R.string.home))) {
                    break;
                }
                // From the more-apps page back returns home instead of going to a parent.
                if (folderpath.getText().toString().equals(getString(R.string.more_apps))) {
                    setHomeDirectory();
                } else {
                    goToPreviousDirectory();
                }
                break;
            case R.id.iv_more:
                moreSettingPopup(v);
                break;
            // Hands currentDir's path to AppUtils.gotoPath, with a listener for the path the user
            // picks.
            case R.id.address:
                AppUtils.gotoPath(currentDir.getAbsolutePath(), this, new PathUpdateListener(this));
                break;
        }
        // Selection-all mode does not survive a title-bar action.
        if (adapter.selectAll) {
            adapter.selectAll = false;
        }
    }

    private AdapterView.OnItemLongClickListener getLongPressListener() {
        return new ItemLongClickListener(this);
    }

    /**
     * Creates files and the adapter over it, wires click and long-press listeners, and registers
     * the grid for a context menu.
     */
    public void initFileListView() {
        files = new ArrayList<>();

        explorerListView = view.findViewById(R.id.gv_files);
        adapter = new FileExplorerAdapter(mcontext, files);
        explorerListView.setAdapter(adapter);
        // Lets the grid filter its items by typed text.
        explorerListView.setTextFilterEnabled(true);
        explorerListView.setOnItemClickListener(new ExplorerItemClickListener(this));
        explorerListView.setOnItemLongClickListener(getLongPressListener());
        registerForContextMenu(explorerListView);

        // Restores the restore icon when the host already added a margin.
        if (((MainActivity) mcontext).isMarginAdded)
            ((ImageButton) view.findViewById(R.id.max_btn)).setImageResource(R.drawable.restore_selector);
    }

    /**
     * Shows the home page and hides the file grid and the more-apps grid.
     */
    public void setHomeDirectory() {
        gv_more_apps.setVisibility(View.GONE);
        thisPcLayout.setVisibility(View.VISIBLE);
        listViewLinearLayout.setVisibility(View.GONE);
        setHomeNamePathImage();
    }

    public void setHomeNamePathImage() {
        folderpath.setText(getString(R.string.home));
        TitleBarName.setText(getString(R.string.home));
        TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.home_black));
    }

    /**
     * Re-lists currentDir, so a folder that is gone or protected lands on the home page.
     */
    public void refresh() {
        listContents(currentDir);
    }

    /**
     * Synchronized like setCurrentDirAndChilren; it returns the helper made in onCreateView.
     */
    public synchronized PreferenceHelper getPreferenceHelper() {
        return prefs;
    }

    /**
     * Shows the host's grid and hides the fragment container; killApp also removes the fragment
     * and lets the host check whether to show an ad.
     */
    public void finishFragment(boolean killApp) {
        ((MainActivity) mcontext).grid_layout.setVisibility(View.VISIBLE);
        ((MainActivity) mcontext).fragment_layout.setVisibility(View.GONE);
        // Without killApp the fragment stays attached and can be shown again.
        if (killApp) {
            ((MainActivity) mcontext).removeFragment();
            ((MainActivity) mcontext).checkAndShowAd();
        }
    }

    /**
     * Handles only the first queued entry per call; the rest stay in selectedFileEnteries.
     */
    public void moveToBin() {
        // A fixed path is used for the bin here, not AppUtils.getRecyceBin.
        RecycleBin = new File("/sdcard/Recycle Bin");
        // getSelectedFiles must have run first, because a null queue would throw here.
        if (selectedFileEnteries.size() == 0) {
            return;
        }
        // Removing before the move starts means the entry leaves the queue even if the move fails.
        File file = selectedFileEnteries.get(0).getPath();
        selectedFileEnteries.remove(0);
        // The bin folder itself is never moved into itself; it skips straight to the callback.
        if (!file.getName().equals("Recycle Bin")) {
            AppUtils.setPasteSrcFile(file, 1);
            new MoveToBinTask(this, AppUtils.getPasteMode(), callbackMove).execute(RecycleBin);
        } else {
            // Moves on as if the move had succeeded, so a later call can continue with the next
            // entry.
            callbackMove.onSuccess();
        }
    }

    /**
     * Rebuilds the selection from the adapter; with nothing selected it just leaves selection
     * mode, otherwise it starts deleting.
     */
    public void permanentlyDeleteItems() {
        // Replaces selectedFileEnteries with a fresh list.
        getSelectedFiles();
        if (selectedFileEnteries == null || selectedFileEnteries.isEmpty()) {
            adapter.isSelectable = false;
            adapter.notifyDataSetChanged();
        } else {
            deleteTask();
        }
    }

    /**
     * Copies the first queued entry and leaves selection mode. moreFiles tells FileOperations
     * whether entries remain: with three selected, the first call copies one with moreFiles true
     * and leaves two.
     */
    public void copyTask() {
        if (selectedFileEnteries.size() == 0) {
            return;
        }
        // isCut records that the pending operation is a copy.
        isCut = false;
        File file = selectedFileEnteries.get(0).getPath();
        selectedFileEnteries.remove(0);
        // Boxed Boolean, unboxed when passed to copyFile.
        Boolean moreFiles = false;
        if (selectedFileEnteries.size() > 0 && selectedFileEnteries != null) {
            moreFiles = true;
        }
        FileOperations.copyFile(moreFiles, file, mcontext);
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Same flow as copyTask, but it sets isCut and calls FileOperations.cutFile.
     */
    public void cutTask() {
        if (selectedFileEnteries.size() == 0) {
            return;
        }
        isCut = true;
        File file = selectedFileEnteries.get(0).getPath();
        selectedFileEnteries.remove(0);
        Boolean moreFiles = false;
        if (selectedFileEnteries.size() > 0 && selectedFileEnteries != null) {
            moreFiles = true;
        }
        FileOperations.cutFile(moreFiles, file, mcontext);
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the first queued entry through FileOperations with callback. Unlike copy and cut, it
     * leaves selection mode on.
     */
    public void deleteTask() {

        if (selectedFileEnteries.size() == 0) {
            return;
        }

        File file = selectedFileEnteries.get(0).getPath();
        selectedFileEnteries.remove(0);
        Boolean moreFiles = false;
        if (selectedFileEnteries.size() > 0 && selectedFileEnteries != null) {
            moreFiles = true;
        }
        FileOperations.deleteFile(moreFiles, file, this, callback);
    }

    /**
     * Collects the selected adapter items in display order into a new list, so any earlier queue
     * is discarded.
     */
    public void getSelectedFiles() {
        selectedFileEnteries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((FileEntry) adapter.getItem(i)).isSelected()) {
                FileEntry entry = (FileEntry) adapter.getItem(i);
                selectedFileEnteries.add(entry);
            }
        }
    }

    /**
     * Resumes an action deferred while SD card access was being granted; pendingTask is cleared
     * only when the action actually ran.
     */
    public void completeSDCardsTask() {
        // A null or empty name means nothing is pending.
        if (pendingTask != null && !pendingTask.isEmpty()) {
            switch (pendingTask) {
                case "delete":
                    // With an empty queue, "delete" stays pending for a later call.
                    if (selectedFileEnteries != null && !selectedFileEnteries.isEmpty()) {
                        moveToBin();
                        pendingTask = "";
                    }
                    break;

                case "paste":
                    if (selectedFileEnteries != null) {
                        // Asks about all files when entries remain, otherwise about the single
                        // file set in AppUtils.
                        confirmPaste(selectedFileEnteries.size() > 0);
                        pendingTask = "";
                    }
                    break;
            }
        }
    }

    /**
     * Asks the user to pick the root of driveName in a dialog that cannot be canceled; the OK
     * handler starts the permission flow.
     */
    @SuppressLint("RestrictedApi")
    final void grantSDCARDPermissionDialog(final String driveName) {
        View dialogView = mcontext.getLayoutInflater().inflate(R.layout.custom_info_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom));
        ImageView userNameInfo = dialogView.findViewById(R.id.iv_usernameInfo);
        // Not cancelable, so only OK closes it, and the dismiss listener then resets the file
        // flags.
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.setTitle("Permission Required");
        builder.setMessage("Please choose the root directory of " + driveName + " to grant Computer launcher permission to complete this action");
        userNameInfo.setImageResource(R.drawable.sd_card_image);
        // The handler gets only this fragment, so driveName appears in the message and nowhere
        // else.
        builder.setPositiveButton("ok", new SdCardPermissionClickListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new FileFlagsDismissListener(this));
    }

    /**
     * Opens a home tile. Folder tiles switch to the file grid, list their folder and show its
     * path. Desktop hides the explorer, More Apps fetches app lists, and Home returns to the
     * tiles. Every case, including unknown ones, ends by setting the title to the section name.
     */
    public void quickAccessClickListener(String section) {
        switch (section) {
            // Desktop hides the explorer and clears the host's open-folder highlight.
            case "Desktop":
                finishFragment(false);
                ((MainActivity) getActivity()).folder_opened.setBackgroundResource(0);
                break;

            case "Documents":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getDocumentsFolder());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                folderpath.setText(AppUtils.getDocumentsFolder().getAbsolutePath());
                break;

            case "Downloads":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getDownloadsFolder());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                folderpath.setText(AppUtils.getDownloadsFolder().getAbsolutePath());
                break;

            case "Images":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getPicturesFolder());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                folderpath.setText(AppUtils.getPicturesFolder().getAbsolutePath());
                break;

            case "Audio":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getMusicFolder());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                folderpath.setText(AppUtils.getMusicFolder().getAbsolutePath());
                break;

            case "Videos":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getVideosFolder());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                folderpath.setText(AppUtils.getVideosFolder().getAbsolutePath());
                break;
            // Needs a connection; offline, only a toast appears and the title below still changes.
            case "More Apps":
                if (!AppUtils.isOnline(mcontext, false)) {
                    Toast.makeText(mcontext, "Internet is unavailable", Toast.LENGTH_LONG).show();
                } else {
                    // The list is cleared so the two responses rebuild it from nothing.
                    list.clear();
                    fetchResponse("AppNewGames");
                    // The games fetch starts now and NewAppsFetcher runs 500 ms later on the UI
                    // thread, so two fetches are in flight together.
                    thisPcLayout.postDelayed(new NewAppsFetcher(this), 500);
                    thisPcLayout.setVisibility(View.GONE);
                    TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.file_explorer_small));
                    folderpath.setText(getString(R.string.more_apps));
                }
                break;

            case "Trash":
                listViewLinearLayout.setVisibility(View.VISIBLE);
                thisPcLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                listContents(AppUtils.getRecyceBin());
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.recycle_bin));
                folderpath.setText(AppUtils.getRecyceBin().getAbsolutePath());
                break;

            case "Home":
                thisPcLayout.setVisibility(View.VISIBLE);
                listViewLinearLayout.setVisibility(View.GONE);
                gv_more_apps.setVisibility(View.GONE);
                TitleBarImage.setImageDrawable(getResources().getDrawable(R.drawable.home_black));
                folderpath.setText(section);
                break;
        }

        // Even Desktop, which hides the explorer, gets its title set here.
        TitleBarName.setText(section);
    }

    /**
     * Turns a URI into a file path without fragment state. Content URIs are looked up through the
     * "_data" column, file URIs return their path, and any other scheme or failure returns null.
     */
    public static String getPath(final Context context, final Uri uri) {

        // The scheme test ignores case, so "CONTENT" also matches.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                // The query may return null; the next line then throws, and the swallowed
                // exception leads to null.
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // Any exception, including a missing column, is swallowed and the method falls
                // through to null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception ignored) {
            } finally {
                // The cursor is closed on every path, including the early return.
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // Returns the URI's decoded path part.
            return uri.getPath();
        }

        // Reached for other schemes, empty cursors and failed queries.
        return null;
    }

}
