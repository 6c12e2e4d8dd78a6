/*
 * Runs AppActivity under Robolectric with Bridge.updateIAP shadowed so it records indices instead
 * of calling native code. Each test calls a static Bridge entry point and checks the Android
 * result: a started intent, a shown dialog, the banner's visibility or the recorded indices. The
 * activity is built when the test instance is created, so AppActivity.me already points to it
 * before any Bridge call.
 */
package cmb.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;
import com.android.vending.billing.IabHelper;
import java.io.*;
import java.util.*;
import org.cocos2dx.cpp.AppActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeTest.ShadowBridge.class)
public class BridgeTest {
    @Implements(Bridge.class)
    public static class ShadowBridge {
        /**
         * Static because the shadowed method is static; the billing test reads it directly.
         */
        static List<Integer> updates = new ArrayList<>();

        @Implementation
        protected static void updateIAP(int purchase) {
            updates.add(purchase);
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created and resumed
     * activity.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void shareCopiesScreenshotAndOpensChooser() throws Exception {
        File copy = new File("/sdcard/Fruit Blast Mania/Fruit Blast Mania.png");
        // Deleting the copy first means the final length check can only pass if this test wrote
        // the file.
        copy.delete();
        // Even with no screenshot in place, a chooser is still started.
        Bridge.shareGame(7);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // Writes a 4×4 PNG into the files dir, which the Cocos2dxHelper stub reports as the
        // writable path.
        OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "screenshot.png"));
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bridge.shareGame(7);
        // The chooser wraps the share intent in EXTRA_INTENT, so the text is read from that inner
        // intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I passed 7 levels"));
        assertTrue(copy.length() > 0);
    }

    @Test
    public void billingHandsPaidAndOwnedItemsToNativeSide() {
        Bridge.buyCoins(2);
        Bridge.restore();
        // With the stub helper, a purchase reports unpaid and no item is owned, so nothing reaches
        // updateIAP.
        assertTrue(ShadowBridge.updates.isEmpty());

        // The overrides answer at once, so the assertions below can run right after the calls.
        activity.mHelper = new IabHelper(activity, Bridge.PUBLIC_KEY) {
            @Override
            public void launchPurchaseFlow(Activity a, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
                assertEquals(Bridge.IAP_KEY[2], sku);
                assertEquals(Bridge.RC_REQUEST, requestCode);
                listener.onIabPurchaseFinished(true);
            }

            @Override
            public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
                // "other" is not in IAP_KEY and must be skipped, so the restore records 5 and then
                // 0, in list order, after the 2 from the purchase.
                listener.onQueryInventoryFinished(Arrays.asList(Bridge.IAP_KEY[5], "other", Bridge.IAP_KEY[0]));
            }
        };
        Bridge.buyCoins(2);
        Bridge.restore();
        assertEquals(Arrays.asList(2, 5, 0), ShadowBridge.updates);
    }

    @Test
    public void interstitialShows() {
        Bridge.showInterstitialAds();
        // The Chartboost stub shows a Dialog, so the latest dialog stands for the interstitial.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startPutsBannerAtBottomThatHidesAndShows() {
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
        Bridge.hideAdmobBanner();
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        Bridge.showAdmobBanner();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void rateUsOpensMarketPage() {
        Bridge.showRateUs();
        assertEquals("market://details?id=com.game.free.FruitBlastMania", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks a button on a new exit dialog, then idles the main looper so the posted dismiss and
     * finish take effect before the caller checks.
     */
    private AlertDialog clickExitDialog(int button) {
        Bridge.endMeDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exitDialogNoClosesYesFinishes() {
        // No is tested first, since a finishing activity cannot be brought back for the Yes case.
        assertFalse(clickExitDialog(AlertDialog.BUTTON_NEGATIVE).isShowing() || activity.isFinishing());
        clickExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
