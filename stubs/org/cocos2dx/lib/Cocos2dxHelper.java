// Stand-in for the cocos2d-x engine's helper: only the writable path, the activity's files dir.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static String writablePath;

    public static void init(Activity activity) {
        writablePath = activity.getFilesDir().getAbsolutePath();
    }

    public static String getCocos2dxWritablePath() {
        return writablePath;
    }
}
