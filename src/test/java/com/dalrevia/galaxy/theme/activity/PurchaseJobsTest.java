/*
 * Robolectric tests of the launcher's paid ad removal, driven through the real MainActivity that
 * Launch.desktop builds. Each test waits for the billing answer, then uses the settings menu, the
 * folder-icon picker, the interstitial's close listener or the rating dialog. It checks the static
 * MainActivity.isAdRemoved flag, view visibility and the stored ads rows. A purchase is simulated
 * by recording it in StoreBilling and broadcasting the purchases-updated action. Dialogs are read
 * back as the latest AlertDialog Robolectric saw, so every check depends on the order in which the
 * activity opens them.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.android.vending.billing.StoreBilling;
import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.google.android.gms.ads.AdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    private MainActivity main;

    /**
     * The app's default preferences; tests preset adCount and isRated here before the desktop is
     * built, so the activity reads them at start.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The desktop once the billing setup, started on its own thread, has had the store's answer. */
    private MainActivity desktop() throws InterruptedException {
        main = Launch.desktop().get();
        // Polls at most 200 rounds of 10 ms plus one looper step, stopping once an interstitial
        // exists or the remove-ads row is hidden; if neither happens it returns after about two
        // seconds anyway.
        for (int i = 0; i < 200 && main.mInterstitialAd == null && main.findViewById(R.id.ll_remove_ads).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            Launch.idle(1);
        }
        return main;
    }

    /** The ad flag is static and outlives the test: clear the purchase and let the app reload its state. */
    @After
    public void noPurchase() {
        StoreBilling.clearPurchases();
        if (main != null) {
            // Mode 0 is MODE_PRIVATE, the activity's own preferences; clearing them and calling
            // loadData makes the activity rebuild its state without the purchase.
            main.getPreferences(0).edit().clear().commit();
            main.loadData();
        }
    }

    /**
     * The latest dialog created anywhere in the test, not only a visible one; null when none was
     * made.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        // String.valueOf turns a missing title into the text "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    private static void closeSettings(MainActivity main) {
        main.showLauncherSettingsMenu();
        main.findViewById(R.id.cross_btn).performClick();
        // Two looper steps let the work posted on close run; closing is what advances adCount and
        // may open the rating prompt or reset the count.
        Launch.idle(2);
    }

    private static Object listener(Object owner, String field) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Adds a folder and picks the third icon for it, as the folder menu's "Change icon" does; its icon index after. */
    private static int pickFolderIcon(MainActivity main) {
        ArrayList<DesktopItem> folder = new ArrayList<>();
        folder.add(new DesktopItem("Work", "AppFolderIcon", "dir_icon", "Work"));
        AppDatabase.addItems(folder, "Desktop");
        main.changeFolderIconDialog(folder.get(0));
        ((GridView) shadowOf(dialog()).getView()).performItemClick(null, 2, 2);
        return AdDbItem.getFolderByLabel("Work", "AppFolderIcon").get(0).folderIconIndex;
    }

    @Test
    public void removeAdsEndsUnpaidAndKeepsTheUnlocksLocked() throws Exception {
        MainActivity main = desktop();
        main.showLauncherSettingsMenu();
        // With no purchase recorded, the billing flow ends unpaid: the flag stays false and the
        // progress dialog is the latest dialog but already dismissed.
        main.findViewById(R.id.ll_remove_ads).performClick();
        Launch.idle(1);
        assertFalse(MainActivity.isAdRemoved);
        assertSame(main.pd_progressDialog, dialog());
        assertFalse(main.pd_progressDialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_remove_ads).getVisibility());

        // Without the purchase the pick is refused and the "Unlock Feature" dialog opens instead;
        // confirming it still leaves the flag false.
        assertNotEquals(2, pickFolderIcon(main));
        assertEquals("Unlock Feature", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        assertFalse(MainActivity.isAdRemoved);
    }

    @Test
    public void aRecordedPurchaseRemovesTheAdsAndUnlocks() throws Exception {
        MainActivity main = desktop();
        // Ads rows exist before the purchase, so their absence later is caused by it.
        assertFalse(AdDbItem.getAdsItem("Desktop").isEmpty());
        StoreBilling.recordPurchase("no_ads");
        main.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        Launch.idle(1);
        assertTrue(MainActivity.isAdRemoved);
        assertEquals(View.GONE, main.findViewById(R.id.ll_remove_ads).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
        assertTrue(AdDbItem.getAdsItem("Desktop").isEmpty());

        // Once the flag is set the same pick stores index 2.
        assertEquals(2, pickFolderIcon(main));

        // A second desktop() builds a new activity; the purchase still recorded in StoreBilling
        // hides the row and no interstitial is created.
        MainActivity restarted = desktop();
        assertEquals(View.GONE, restarted.findViewById(R.id.ll_remove_ads).getVisibility());
        assertNull(restarted.mInterstitialAd);
    }

    @Test
    public void theInterstitialLoadsAndItsCloseOffersRemovingAdsOnce() throws Exception {
        // adCount 6 with isRated set skips the rating prompt; the next settings close resets the
        // count to 0.
        prefs().edit().putInt("adCount", 6).putBoolean("isRated", true).commit();
        MainActivity main = desktop();
        assertTrue(listener(listener(main, "mAdView"), "listener") instanceof AdContainerAdListener);
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.adContainer)).getChildCount());
        // Taken straight from the interstitial so the test can fire onAdClosed without a real ad.
        AdListener closed = (AdListener) listener(main.mInterstitialAd, "listener");
        assertTrue(closed instanceof AdCloseListener);
        closeSettings(main);
        assertEquals(0, prefs().getInt("adCount", -1));

        // The first close offers "Remove Ads"; declining it leads to "Remove Ads Info", and a
        // second close opens nothing new, so the info dialog stays latest.
        closed.onAdClosed();
        assertEquals("Remove Ads", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(1);
        assertEquals("Remove Ads Info", title(dialog()));
        AlertDialog info = dialog();
        closed.onAdClosed();
        assertSame(info, dialog());
    }

    @Test
    public void theRatingPromptOpensTheStoreForFiveStars() throws Exception {
        // adCount 4 with isRated unset makes closing settings open the rating dialog and store
        // isRated at once.
        prefs().edit().putInt("adCount", 4).commit();
        MainActivity main = desktop();
        closeSettings(main);
        AlertDialog rating = dialog();
        assertTrue(prefs().getBoolean("isRated", false));
        ((RatingBar) rating.findViewById(R.id.dialog_rating_rating_bar)).setRating(5);
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void aRatingBelowFiveClosesWithoutTheStoreAndNoneKeepsItOpen() throws Exception {
        MainActivity main = desktop();
        main.findViewById(R.id.iv_rate_us).performClick();
        AlertDialog rating = dialog();
        // Confirming with no stars keeps the dialog open; three stars closes it without starting
        // the store.
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.dialog_rating_rating_bar)).setRating(3);
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
