// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which is not to be had here: its logout page.
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.util.Log;

public class SceneAdSdk {

    public static final String TAG = "SceneAdSdk";

    public static void openLogoutPage(Activity activity) {
        Log.i(TAG, "openLogoutPage: the SDK's logout page was asked for");
    }
}
