/*
 * Shows content loaded through the ad SDK's AdWorker in fragment_ks_video, with a progress bar
 * while it loads and a fail view that offers a retry. onCreateView looks up both views and then
 * calls tryInit, and firstInit wires the retry handler and starts the first load. Each loadVideo
 * call builds a new AdWorker for request "795" and calls load; the listener hides the progress bar
 * on success or failure, and on failure it also shows the fail view. Resuming logs a page_view
 * event.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.view.LoadFailView;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class KsVideoFragment extends BaseFragment {

    /**
     * Both views are assigned in onCreateView before tryInit, and firstInit and the listener
     * callbacks use them without null checks, so that order must hold.
     */
    private LoadFailView loadFailView;
    private ProgressBar progressBar2;

    @Override
    public void firstInit() {
        // Retry: starts a fresh load, shows the progress bar again, then hides the fail view.
        loadFailView.setOnRefreshListener(() -> {
            loadVideo();
            progressBar2.setVisibility(View.VISIBLE);
            loadFailView.hide();
        });
        loadVideo();
    }

    /**
     * Replaced on each loadVideo call, so only the most recent worker is referenced.
     */
    private AdWorker mAdWorker;
    private void loadVideo() {
        // A retry builds a fresh worker and listener instead of reusing the one that failed.
        mAdWorker = new AdWorker(getActivity(), new SceneAdRequest("795"), null, new AdListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                progressBar2.setVisibility(View.GONE);
                // The bar stays hidden and the fail view stays visible until the retry handler
                // reverses both.
                loadFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onContentLoaded(Object data) {
                // Success only hides the bar; the fail view is left as it is, since the retry path
                // has already hidden it.
                progressBar2.setVisibility(View.GONE);
            }
        });
        // The request only starts here, and its outcome arrives through the listener above.
        mAdWorker.load();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are found before tryInit so anything it triggers can use them.
        View rootView = inflater.inflate(R.layout.fragment_ks_video, container, false);
        loadFailView = rootView.findViewById(R.id.loadFailView);
        progressBar2 = rootView.findViewById(R.id.progressBar2);
        tryInit();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("快手视频");
    }
    private void sensorsAnalyticsPageView(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            // A null name is stored as an empty string, and a JSONException is ignored, so the
            // event is still sent.
            properties.put("page_name", pageName == null ? "" : pageName);
        } catch (JSONException ignored) {
        }
        SensorsAnalyticsUtil.track("page_view", properties);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
