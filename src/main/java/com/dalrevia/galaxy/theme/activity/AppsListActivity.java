/*
 * Lists the device's launcher apps, sorted, leaving out apps already stored in a named folder when
 * one is given. Typing a label prefix narrows the list. onCreate reads the intent extras, then
 * loadApps fills apps, and loadListView puts a sorted copy into applications and sets up the
 * search box. addClickListener attaches the OK, cancel and row listeners last, because it uses the
 * list that loadListView looks up. Filtering always starts again from the full apps list, so
 * clearing the search brings every app back.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.adapter.SelectableAppsAdapter;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppsListActivity extends Activity {

    SelectableAppsAdapter adapter;
    /**
     * apps holds every loaded app and filtering never changes it. applications backs the adapter
     * and is refilled in place, so the adapter keeps the same list instance.
     */
    ArrayList<AppItem> apps;
    ArrayList<AppItem> applications = new ArrayList();
    String folderName;
    private ListView list;
    boolean isAddApps;
    int position;
    boolean isTaskBar;
    String section, name;

    private void addClickListener() {
        findViewById(R.id.tv_ok).setOnClickListener(new AppsSelectDoneListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new AppsCloseListener(this));
        list.setOnItemClickListener(new AppItemClickListener(this));
    }

    /**
     * Filters by label prefix, ignoring case. Empty Text keeps every app.
     */
    final void getFilteredList(String text) {
        // A label is kept when its lower-cased form starts with the lower-cased text; for example
        // "ca" keeps "Camera" but not "Maps".
        ArrayList matches = new ArrayList();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).label.toLowerCase().startsWith(text.toLowerCase()))
                matches.add(apps.get(i));
        }
        // This local apps shadows the field, so only the adapter's list is replaced and the full
        // list stays intact.
        ArrayList apps = AppUtils.sortAppsAlphabetically(matches, true);
        applications.clear();
        applications.addAll(apps);
        adapter.notifyDataSetChanged();
    }

    private void loadApps() {
        try {
            ArrayList<DesktopItem> folderItems = new ArrayList();
            if (folderName != null)
                folderItems = AppDatabase.getData(folderName, "ASC");
            PackageManager manager = getPackageManager();
            // Clearing the existing list on a repeated call stops apps from being added twice.
            if (apps != null)
                apps.clear();
            else
                apps = new ArrayList();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Matches activities with the MAIN action and LAUNCHER category; a package with
            // several such activities yields one entry for each.
            List availableActivities = manager.queryIntentActivities(intent, 0);
            ResolveInfo info;
            for (Iterator<ResolveInfo> iterator = availableActivities.iterator(); iterator.hasNext(); ) {
                info = iterator.next();
                AppItem app = new AppItem();
                app.label = info.loadLabel(manager).toString();
                app.pkg = info.activityInfo.packageName;
                app.info = info.activityInfo;
                // Inside a folder, skip apps that the folder already holds
                if (folderName != null) {
                    boolean contains = false;
                    // Packages are compared, so one folder item excludes every launcher activity
                    // of that package.
                    for (int h = 0; h < folderItems.size(); h++) {
                        if (folderItems.get(h).pkg.equals(app.pkg)) {
                            contains = true;
                        }
                    }
                    if (!contains)
                        apps.add(app);
                } else
                    apps.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadListView() {
        EditText searchBar = (EditText) findViewById(R.id.et_search);
        searchBar.addTextChangedListener(new AppSearchTextWatcher(this));
        list = (ListView) findViewById(R.id.apps_list);
        ArrayList<AppItem> sortedApps = AppUtils.sortAppsAlphabetically(apps, false);
        applications.clear();
        applications.addAll(sortedApps);
        // Only in add mode are the OK/cancel buttons made visible and the adapter built with true
        // as its third argument.
        if (isAddApps) {
            findViewById(R.id.buttons_layout).setVisibility(View.VISIBLE);
            adapter = new SelectableAppsAdapter(this, applications, true);
        } else
            adapter = new SelectableAppsAdapter(this, applications, false);
        list.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_activity);
        name = getIntent().getStringExtra("name");
        section = getIntent().getStringExtra("section");
        // If the extras are absent, isTaskBar defaults to true, position to -1, isAddApps to
        // false, and the string extras are null.
        isTaskBar = getIntent().getBooleanExtra("isTaskBar", true);
        position = getIntent().getIntExtra("position", -1);
        isAddApps = getIntent().getBooleanExtra("isAddApps", false);
        folderName = getIntent().getStringExtra("folderName");
        loadApps();
        loadListView();
        addClickListener();
    }

    @Override
    protected void onDestroy() {
        adapter.shutdown();
        super.onDestroy();
    }
}
