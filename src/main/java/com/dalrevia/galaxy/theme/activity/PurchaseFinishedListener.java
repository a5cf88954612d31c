/*
 * Handles the end of an in-app purchase flow for the main activity; a verified "no_ads" purchase
 * turns ads off and saves that state.
 */
package com.dalrevia.galaxy.theme.activity;

import android.util.Log;

import com.dalrevia.galaxy.theme.util.billing.IabHelper;
import com.dalrevia.galaxy.theme.util.billing.IabResult;
import com.dalrevia.galaxy.theme.util.billing.Purchase;

class PurchaseFinishedListener implements IabHelper.OnPurchaseFinishedListener {
    final MainActivity mainActivity;

    PurchaseFinishedListener( MainActivity mainActivity ) {
        super();
        this.mainActivity = mainActivity;
    }


    @Override
    public void onIabPurchaseFinished( IabResult result, Purchase purchase ) {
        Log.d( "InAppPurchase", "Purchase finished: " + result + ", purchase: " + purchase );


        // Without a billing helper the callback ends here and does not touch the wait screen.
        if( this.mainActivity.mHelper == null ) return;


        // A failed purchase and a failed payload check both clear the wait screen; only the failed
        // check also calls complain.
        if( result.isFailure() ) {
            this.mainActivity.setWaitScreen( false );
        } else if( !this.mainActivity.verifyDeveloperPayload( purchase ) ) {
            this.mainActivity.complain( "Error purchasing. Authenticity verification failed." );
            this.mainActivity.setWaitScreen( false );
        } else {

            Log.d( "InAppPurchase", "Purchase successful." );

            // A successful purchase with any other SKU changes no state here.
            if( purchase.getSku().equals( "no_ads" )) {

                MainActivity.isAdRemoved = true;
                this.mainActivity.saveData();
                this.mainActivity.loadData();
             }
        }
    }
}
