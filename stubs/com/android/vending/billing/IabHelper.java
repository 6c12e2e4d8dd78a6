// Stand-in for the in-app billing helper: no store; a purchase answers unpaid, no item is owned.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import java.util.Collections;
import java.util.List;

public class IabHelper {
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean paid);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(List<String> ownedSkus);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // Reports unpaid at once, whereas the real helper first opens the store's purchase screen.
        listener.onIabPurchaseFinished(false);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(Collections.emptyList());
    }
}
