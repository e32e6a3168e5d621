// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which is not to be had here: an ad worker's listener.
package com.xmiles.sceneadsdk.adcore.ad.listener;

public class AdListener {

    public void onAdFailed(String message) {
    }

    public void onContentLoaded(Object data) {
    }
}
