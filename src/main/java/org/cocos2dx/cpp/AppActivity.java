/*
 * Hosts the game in a cocos2d-x activity and links it to ads and in-app billing. On creation it
 * stores itself in the static me, adds a 50 dp banner at the bottom, starts Chartboost and builds
 * the billing helper with Bridge's key. Purchases and restores both end in updateIAP, which passes
 * an index into Bridge.IAP_KEY to Bridge.updateIAP on the GL thread.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.vending.billing.IabHelper;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

import cmb.bridge.Bridge;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Static handle to the most recently created activity; it stays null until onCreate runs.
     */
    public static AppActivity me;
    public AdView adView;
    /**
     * Read when pleasePurchase or restoreAds is called, so those calls use whatever helper the
     * field holds at that moment.
     */
    public IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        adView = new AdView(this);
        // The height is 50 dp in pixels, truncated by the cast: a density of 2.0 gives 100 px, and
        // 0.75 gives 37.5, stored as 37.
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        Chartboost.startWithAppId(this, Bridge.CHARTBOOST_APP_ID, Bridge.CHARTBOOST_APP_SIG);
        mHelper = new IabHelper(this, Bridge.PUBLIC_KEY);
    }

    private void updateIAP(final int index) {
        // Hands the native update to the GL thread instead of running it on the billing callback's
        // thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Bridge.updateIAP(index);
            }
        });
    }

    public void pleasePurchase(final int index) {
        // index picks the SKU here and is passed on unchanged to updateIAP, so it must be a valid
        // index into IAP_KEY or the array access throws.
        mHelper.launchPurchaseFlow(this, Bridge.IAP_KEY[index], Bridge.RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(boolean paid) {
                // An unpaid purchase sends nothing to the native side.
                if (paid) {
                    updateIAP(index);
                }
            }
        });
    }

    public void restoreAds() {
        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(List<String> ownedSkus) {
                for (String sku : ownedSkus) {
                    // Maps an owned SKU back to its position in IAP_KEY, keeping the order of
                    // ownedSkus. An unlisted SKU gives -1 and is skipped, so an owned list of
                    // IAP_KEY[5] and "other" calls only updateIAP(5).
                    int index = Arrays.asList(Bridge.IAP_KEY).indexOf(sku);
                    if (index >= 0) {
                        updateIAP(index);
                    }
                }
            }
        });
    }

    public void showInterstitial() {
        Chartboost.showInterstitial("Default");
    }

    public void endMeDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Exit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes ends the activity; No has a null listener and just closes the
                        // dialog.
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
