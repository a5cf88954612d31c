/*
 * Handles the result of the in-app purchase inventory query for the main activity. If the "no_ads"
 * purchase is owned and passes payload verification, ads are turned off and saved. After that,
 * saved data is loaded and the wait screen is removed.
 */
package com.dalrevia.galaxy.theme.activity;

import android.util.Log;

import com.dalrevia.galaxy.theme.util.billing.IabHelper;
import com.dalrevia.galaxy.theme.util.billing.IabResult;
import com.dalrevia.galaxy.theme.util.billing.Inventory;
import com.dalrevia.galaxy.theme.util.billing.Purchase;

class InventoryQueryListener implements IabHelper.OnInventoryListener {
    final MainActivity mainActivity;

    InventoryQueryListener( MainActivity mainActivity ) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onQueryInventoryFinished( IabResult result, Inventory inventory ) {
        Log.d( "InAppPurchase", "Query inventory finished." );


        // A null mHelper means there is no billing helper, so the callback does nothing and leaves
        // the wait screen as it is.
        if( this.mainActivity.mHelper == null ) return;


        // A failed query calls complain and returns before loadData and setWaitScreen(false).
        if( result.isFailure() ) {
            this.mainActivity.complain( "Failed to query inventory: " + result );
            return;
        }
        Log.d( "InAppPurchase", "Query inventory was successful." );


        Purchase premiumPurchase = inventory.getPurchase( "no_ads" );
        if( premiumPurchase != null && this.mainActivity.verifyDeveloperPayload( premiumPurchase ) ) {
            Log.d( "InAppPurchase", "We have gas. Consuming it." );
            // isAdRemoved is static, so the flag is shared across MainActivity instances; saveData
            // is called before loadData.
            MainActivity.isAdRemoved = true;
            this.mainActivity.saveData();
        }
        this.mainActivity.loadData();
        this.mainActivity.setWaitScreen(false);
        Log.d( "InAppPurchase", "Initial inventory query finished; enabling main UI." );
    }
}
