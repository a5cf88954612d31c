/*
 * Fragment showing a three-column grid of theme or app entries loaded from Firebase Remote Config.
 * onCreateView reads "url" and "isThemeActivity" from its arguments and wires the RecyclerView to
 * a ThemeAdapter that shares the appThems list. It then sets the Remote Config defaults and, when
 * online, starts a fetch. The fetch's ThemeFetchCompleteListener later calls
 * parseAppThemesResponse, which refills that same list in place and notifies the adapter. A
 * progress dialog is configured here and dismissed in onPause if it is showing.
 */
package com.dalrevia.galaxy.theme.remoteconfig;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.support.v7.view.ContextThemeWrapper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.ItemSpaceDecoration;
import com.dalrevia.galaxy.theme.adapter.ThemeAdapter;
import com.dalrevia.galaxy.theme.model.ThemeAppsContainer;
import com.dalrevia.galaxy.theme.model.ThemeApp;
import com.dalrevia.galaxy.theme.model.AppsCSContainer;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

public class ThemeListFragment extends Fragment {

    RecyclerView recyclerView;
    private ThemeAdapter adapter;
    /**
     * The adapter holds this exact list object, so entries are changed in place; assigning a new
     * list would stop the grid from updating.
     */
    private ArrayList<ThemeApp> appThems = new ArrayList<>();
    private ProgressDialog pd_progressDialog;
    /**
     * Package-private so ThemeFetchCompleteListener can activate and read the fetched values.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    public ThemeListFragment() {
    }

    /**
     * url is used as the Remote Config key name; the listener maps it to the parameter to read.
     */
    private void fetchResponse(String url, final boolean isThemeActivity) {
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(getActivity(), new ThemeFetchCompleteListener(this,url,isThemeActivity));
    }

    /**
     * In theme mode, a JSON payload with 5 themes gives 6 grid items, with the "Default" entry
     * first. Other modes list only the parsed apps.
     */
    final void parseAppThemesResponse(String response, boolean isThemeActivity) {
        Gson gson = new Gson();

        try {
            // Clearing first stops repeated fetches from piling up duplicate entries.
            appThems.clear();
            if (isThemeActivity) {
                ThemeAppsContainer appThemesContainer = gson.fromJson(response, ThemeAppsContainer.class);
                appThems.add(new ThemeApp("Default"));
                appThems.addAll(appThemesContainer.appThems);
            } else {
                AppsCSContainer appsCSContainer = gson.fromJson(response, AppsCSContainer.class);
                appThems.addAll(appsCSContainer.AppsCSApps);
            }
        } catch (Exception e) {
            // A null response makes fromJson return null, so the field access throws and lands
            // here. The list is then left empty, or holds only "Default" in theme mode.
            e.printStackTrace();
        }
        // Called even after a parse failure, so the grid always reflects the cleared or refilled
        // list.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup contaier, Bundle savedInstance) {
        View view = inflator.inflate(R.layout.theme_fragment_layout, contaier, false);
        // The wrapper applies the AlertDialogCustom style to the dialog.
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");
        // Without arguments, url stays null and the fragment runs in app mode.
        boolean isThemeActivity = false;
        String url = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            isThemeActivity = bundle.getBoolean("isThemeActivity");
        }
        recyclerView =  view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemSpaceDecoration(getActivity(), R.dimen.medium_margin));
        // The grid has 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter's third argument is 20 in theme mode and 24 in app mode.
        if (isThemeActivity) {
            adapter = new ThemeAdapter(getActivity(), appThems, 20);
        } else {
            adapter = new ThemeAdapter(getActivity(), appThems, 24);
        }
        recyclerView.setAdapter(adapter);


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before any fetch, so keys missing from the server fall back to the
        // bundled XML values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // When offline, only a toast is shown and no retry follows, so the grid stays empty until
        // the fragment's view is created again.
        if (AppUtils.isOnline(getActivity(), false)) {
            fetchResponse(url, isThemeActivity);
        } else {
            Toast.makeText(getActivity(), "Internet is unavailable", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a showing dialog from outliving the paused screen.
        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
            pd_progressDialog.dismiss();
        }
    }
}
