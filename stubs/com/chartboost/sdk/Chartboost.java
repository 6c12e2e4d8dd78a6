// Stand-in for the Chartboost SDK: no ad service; an interstitial is a plain full-screen placeholder.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class Chartboost {
    private static Activity activity;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
    }

    public static void showInterstitial(String location) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.rgb(230, 120, 30)));
        dialog.show();
    }
}
