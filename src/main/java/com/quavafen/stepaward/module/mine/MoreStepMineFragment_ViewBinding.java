/*
 * Connects MoreStepMineFragment to its inflated layout. The constructor looks up each view by id
 * and fills the four view fields the fragment reads. It also attaches click listeners to eight
 * views, and all of them forward to the fragment's single onViewClicked handler. Each clickable
 * view is kept in its own field so unbind can later detach its listener. unbind reverses this work
 * by clearing the fragment's view fields and the listeners, and it may succeed only once per
 * binding.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class MoreStepMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MoreStepMineFragment target;

    private View avatarClickView;
    private View signOutView;
    private View feedbackView;
    private View agreementView;
    private View privacyView;
    private View aboutUsView;
    private View logoutView;
    private View checkTitleView;

    @UiThread
    public MoreStepMineFragment_ViewBinding(MoreStepMineFragment target, View source) {
        this.target = target;

        // A required lookup fails at once with the quoted description if the id is missing or the
        // view has the wrong type, instead of leaving a null field.
        target.mTvSportTitle = Utils.findRequiredViewAsType(source, R.id.tv_sport_title, "field 'mTvSportTitle'", TextView.class);
        View view;
        // The avatar is both a field and a click target, so one lookup serves both, and the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarClickView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not, for
        // example, open the login page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        // The nickname is display-only, so it gets no listener and no stored click view.
        target.mTvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nikename, "field 'mTvMineNickname'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_mine_signout, "field 'mTvMineSignout' and method 'onViewClicked'");
        target.mTvMineSignout = Utils.castView(view, R.id.tv_mine_signout, "field 'mTvMineSignout'", TextView.class);
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // From here on the menu rows are click targets only; the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.tv_mine_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_agreement, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_privacy, "method 'onViewClicked'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_aboutus, "method 'onViewClicked'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mine_logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // This row is bound last, but order does not matter because onViewClicked routes each
        // click by view id.
        view = Utils.findRequiredView(source, R.id.tv_check_title, "method 'onViewClicked'");
        checkTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreStepMineFragment target = this.target;

        // A second call fails fast instead of calling setOnClickListener on views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the fragment holds no views of the destroyed layout, and
        // updateTitleView's null check skips the title update.
        target.mTvSportTitle = null;
        target.mIvAvatar = null;
        target.mTvMineNickname = null;
        target.mTvMineSignout = null;

        // Detaching each listener drops its reference to the fragment, so these views no longer
        // call back into it.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        checkTitleView.setOnClickListener(null);
        checkTitleView = null;

    }
}
