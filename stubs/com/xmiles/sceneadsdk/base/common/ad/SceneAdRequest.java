// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which is not to be had here: an ad request.
package com.xmiles.sceneadsdk.base.common.ad;

public class SceneAdRequest {

    private final String mAdPosition;

    public SceneAdRequest(String adPosition) {
        mAdPosition = adPosition;
    }

    public String getAdPosition() {
        return mAdPosition;
    }
}
