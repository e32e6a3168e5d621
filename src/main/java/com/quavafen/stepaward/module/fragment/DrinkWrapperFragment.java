/*
 * Embeds a newly built DrinkFragment as a child in R.id.fl_fragment and logs a page_view event on
 * each resume. onCreateView inflates the container layout and calls tryInit, and firstInit creates
 * the child and adds it under the tag "drinkFragment". Visibility hints are forwarded to the child
 * once it exists, and onBackPressed returns false.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.SensorsAnalyticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DrinkWrapperFragment extends BaseFragment {

    /**
     * Null until firstInit runs, so a visibility hint that arrives earlier is not forwarded.
     */
    private DrinkFragment drinkFragment;

    @Override
    public void firstInit() {
        drinkFragment = new DrinkFragment();
        // The tag identifies the child within this fragment's child manager, and
        // commitAllowingStateLoss lets the add proceed even after state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, drinkFragment, "drinkFragment").commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("原生喝水");
    }

    private void sensorsAnalyticsPageView(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            // A null name becomes an empty string, and a failing put is ignored, so the event is
            // always tracked.
            properties.put("page_name", pageName == null ? "" : pageName);
        } catch (JSONException ignored) {
        }
        SensorsAnalyticsUtil.track("page_view", properties);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (drinkFragment != null) {
            drinkFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
