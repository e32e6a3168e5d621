/*
 * Subclasses name a layout and a presenter; onCreateView inflates the layout, binds the
 * ButterKnife fields, then runs the one-time init, so firstInit can already use the bound views.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mvp.BasePresenter;

/**
 * Inflates getContentViewId() and binds it with ButterKnife.
 */
public abstract class BaseSimpleFragment extends BaseFragment {

    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getContentViewId();

    protected abstract BasePresenter getPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // When the view is created again, the fields are rebound but firstInit does not run a
        // second time.
        tryInit();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; mRootView keeps the old view.
        mUnbinder.unbind();
    }

    /**
     * Searches this fragment's root view; before onCreateView mRootView is null and the call
     * throws.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
