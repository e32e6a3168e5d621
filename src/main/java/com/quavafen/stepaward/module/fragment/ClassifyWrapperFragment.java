/*
 * Hosts a fragment fetched through ARouter at "/fake_mall/ClassifyFragment" and logs a page_view
 * event each time this wrapper resumes. onCreateView inflates the layout that holds
 * R.id.fl_fragment and then calls tryInit, and firstInit adds the routed fragment into that
 * container as a child. Visibility hints are passed on to the child whenever one was found, and
 * onBackPressed returns false.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.SensorsAnalyticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyWrapperFragment extends BaseFragment {

    /**
     * Stays null when the route lookup returns nothing, so each use checks for null first.
     */
    private Fragment mClassifyFragment;

    @Override
    public void firstInit() {
        // navigation() returns a plain Object, or null when the route yields no instance, so the
        // cast only runs after the null check.
        Object o = ARouter.getInstance().build("/fake_mall/ClassifyFragment").navigation();
        if (o != null) {
            mClassifyFragment = (Fragment) o;
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved, but the add may then be missing when that saved state is restored.
            getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mClassifyFragment, "classifyFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        // tryInit runs only after inflation, so the fl_fragment container already exists when it
        // runs.
        tryInit();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("商城假页面");
    }
    private void sensorsAnalyticsPageView(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            // A null name is stored as an empty string, so the key is always present; a
            // JSONException from put is swallowed and the event is still sent.
            properties.put("page_name", pageName == null ? "" : pageName);
        } catch (JSONException ignored) {
        }
        SensorsAnalyticsUtil.track("page_view", properties);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (mClassifyFragment != null) {
            // The child gets the same hint as this wrapper; if the hint comes before firstInit has
            // found a child, it is applied only here.
            mClassifyFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
