/*
 * Static entry points that hand game requests to the Android activity. Every method except the
 * native updateIAP posts a Runnable through AppActivity.me.runOnUiThread, because view changes and
 * activity launches belong on the UI thread, so AppActivity.me must be set before any call.
 * Purchases, restores, interstitials and the end dialog are passed straight to activity methods.
 * Sharing reads a screenshot from the engine's writable path, copies it as a PNG to a shared
 * folder and sends it with the level text through a chooser.
 */
package cmb.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.game.free.FruitBlastMania.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Bridge {


    public static String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static String CHARTBOOST_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";

    public static String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final String[] IAP_KEY = {
            "fruitblastmania.coins.10",
            "fruitblastmania.coins.53",
            "fruitblastmania.coins.110",
            "fruitblastmania.coins.345",
            "fruitblastmania.coins.600",
            "fruitblastmania.coins.1250",
    };

    public static final int RC_REQUEST = 10001;

    public static void shareGame(int level) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // decodeFile returns null when the screenshot is missing or unreadable; later
                // steps check for that instead of stopping here.
                Bitmap icon = BitmapFactory.decodeFile(
                        Cocos2dxHelper.getCocos2dxWritablePath() + "/" +
                                "screenshot.png");

                File filepathData = new File(AppActivity.me.getString(R.string._sdcard_) + "Fruit Blast Mania");
                try {
                    // Only on the first share, the folder is created and a text file holding 0 is
                    // written inside it; any IOException is swallowed and sharing carries on.
                    if (!filepathData.exists()) {
                        filepathData.mkdirs();
                        filepathData.createNewFile();
                        int initScore = 0;
                        FileWriter fw = new FileWriter(filepathData + "/" + "Fruit Blast Mania");
                        BufferedWriter out = new BufferedWriter(fw);
                        out.write(String.valueOf(initScore));
                        out.close();
                    }
                } catch (IOException e) {
                }

                // The PNG is rewritten on each share, replacing the previous image at the same
                // path.
                File file = new File(AppActivity.me.getString(R.string._sdcard_) + "Fruit Blast Mania" + "/" + "Fruit Blast Mania" + ".png");
                try {
                    file.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(file);
                    try {
                        // With a null icon this call throws, the finally still closes the stream,
                        // and the outer catch hides the error.
                        icon.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    } finally {
                        ostream.close();
                    }

                } catch (Exception e) {
                }
                Uri photoUri = Uri.fromFile(file);
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Fruit Blast Mania");

                shareIntent.putExtra(Intent.EXTRA_TEXT, "I passed " + level + " levels in Fruit Blast Mania game. https://play.google.com/store/apps/details?id=com.game.free.FruitBlastMania");
                // The image is attached only when a screenshot was decoded, so a failed decode
                // still shares the subject and text alone.
                if (icon != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                }
                AppActivity.me.startActivity(Intent.createChooser(shareIntent, "Share image and level using"));
            }
        });
    }

    /**
     * index is read inside the Runnable, so it must stay effectively final; its meaning is left to
     * pleasePurchase.
     */
    public static void buyCoins(int index) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.pleasePurchase(index);
            }
        });
    }

    public static void restore() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.restoreAds();
            }
        });
    }

    public static void showInterstitialAds() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.showInterstitial();
            }
        });
    }

    public static void showMoreGame() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showRateUs() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One intent is reused: if the store-app URI has no handler, startActivity throws,
                // the data is swapped for the web page and a second failure is ignored.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    rateIntent.setData(Uri.parse("market://details?id=" + AppActivity.me.getPackageName()));
                    AppActivity.me.startActivity(rateIntent);
                } catch (Exception e) {
                    try {
                        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppActivity.me.getPackageName()));
                        AppActivity.me.startActivity(rateIntent);
                    } catch (Exception ee) {
                    }
                }
            }
        });
    }

    public static void showAdmobBanner() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.adView.setVisibility(View.VISIBLE);
            }
        });
    }


    public static void hideAdmobBanner() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE hides the banner but keeps its layout space, so the surrounding views
                // do not shift when it is shown again.
                AppActivity.me.adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void endMeDialog() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.endMeDialog();
            }
        });
    }

    /**
     * Declared native, so its body lives in the loaded native library; calling it before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    public static native void updateIAP(int purchase);

}
