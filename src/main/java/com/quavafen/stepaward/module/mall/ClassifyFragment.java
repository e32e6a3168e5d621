/*
 * A placeholder mall page: one centered line of text built in code, with no layout, data or state.
 * StepAwardApplication registers it with ARouter, and the tests find it hosted by the first tab
 * under the tag "classifyFragment".
 */
package com.quavafen.stepaward.module.mall;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The fake mall's page, at the "/fake_mall/ClassifyFragment" route.
 */
public class ClassifyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("商城（假页面）");
        return view;
    }
}
