/*
 * Base for the app's pages: tryInit runs firstInit at most once per instance however often it is
 * called, and onBackPressed defaults to leaving the back key to the host.
 */
package com.quavafen.stepaward.business.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    private boolean mInitDone;

    /**
     * Runs once per instance, from the first tryInit.
     */
    public abstract void firstInit();

    protected void tryInit() {
        if (!mInitDone) {
            mInitDone = true;
            firstInit();
        }
    }

    /**
     * @return true when the page has handled the back key itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
