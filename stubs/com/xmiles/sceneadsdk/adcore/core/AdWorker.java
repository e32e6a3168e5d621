// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which is not to be had here: the ad worker. There is
// no ad network, so a load fails, unless a test has given it content.
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

public class AdWorker {

    /**
     * What a load delivers; null (no ad network) makes it fail. Only a test sets it.
     */
    public static Object content;

    private final SceneAdRequest mRequest;
    private final AdListener mListener;

    public AdWorker(Activity activity, SceneAdRequest request, Object params, AdListener listener) {
        mRequest = request;
        mListener = listener;
    }

    /**
     * Loads: the listener hears later, on the main thread, as from a network load.
     */
    public void load() {
        Object data = content;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) {
                mListener.onContentLoaded(data);
            } else {
                mListener.onAdFailed("no ad network for position " + mRequest.getAdPosition());
            }
        });
    }
}
