/*
 * Profile and settings page that shows login state, a title rank derived from a stored star count,
 * a message-push switch kept in preferences, and links opened through ARouter. onViewCreated binds
 * the views, sets isViewCreated, wires the click handlers, draws the title and restores the
 * switch. onResume and each visible hint refresh the login views; a visible hint also rereads the
 * star count, updates the title and shows the congratulation dialog, at most once per fragment
 * instance. onDestroy clears the view flag and unregisters from EventBus.
 */
package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.drawable.ImageLoadHelper;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.utils.PreferenceUtil;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.base.network.NetParams;

import org.greenrobot.eventbus.EventBus;

import account.AccountNetModel;
import account.UserSession;
import config.WebUrlConstants;
import mvp.BasePresenter;
import sporttitle.CongratulationDialogHelper;
import sporttitle.TitleCheckHelper;

public class CountStepMoreMineFragment extends BaseSimpleFragment {

    TextView mTvTitle;

    TextView tvNickName;

    ImageView ivAvatar;

    TextView loginBtnTv;

    TextView tvLogout;

    TextView mTvSignOut;

    View mDivideLine2;

    TextView mTvMessagePush;

    /**
     * Guards setUserVisibleHint, because a hint can come before onViewCreated while the view
     * fields are still null; it is set once views are bound and cleared in onDestroy.
     */
    boolean isViewCreated = false;

    /**
     * In-memory copy of the "key_review_page_message_push_btn_status" preference, flipped on each
     * tap and written back.
     */
    private boolean mIsMessagePushOn;

    private AccountNetModel mAccountNetModel;

    /**
     * 当前达成的评级
     */
    private int currentStar = 0;

    /**
     * 是否已经展示了庆祝弹窗
     */
    private boolean hasShowCongratulationDialog = false;

    /**
     * 检测是否弹出庆祝弹窗
     */
    private void checkShowCongratulationDialog() {
        // The flag is never reset in this class, so the dialog shows at most once per instance,
        // even if currentStar changes later.
        if (hasShowCongratulationDialog) {
            return;
        }
        CongratulationDialogHelper.show(getContext(), currentStar);
        hasShowCongratulationDialog = true;
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_countstepmore_mine;
    }

    @Override
    public void firstInit() {
    }

    @Override
    public void onDestroy() {
        // Cleared first so that any later visibility hint skips the view work.
        isViewCreated = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNickName = view.findViewById(R.id.tv_nickname);
        mTvTitle = view.findViewById(R.id.tv_title);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvLogout = view.findViewById(R.id.tv_logout);
        loginBtnTv = view.findViewById(R.id.tv_login_btn);
        mTvSignOut = view.findViewById(R.id.tv_sign_out);
        mDivideLine2 = view.findViewById(R.id.view_sign_out_divide_line);
        mTvMessagePush = view.findViewById(R.id.tv_message_push);
        // Set before the listeners and title update run, so a hint that arrives after this point
        // can safely touch the views.
        isViewCreated = true;
        initListener(view);
        // On a fresh instance currentStar is still 0 here, because the hint only reads preferences
        // once isViewCreated is true, so the title starts in the lowest bucket.
        updateTitleView();
        initMessagePushBtn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the token again on each resume updates the views after coming back from the
        // login route or any other page.
        refreshLoginStatus();
    }

    private void initListener(View view) {
        //消息推送开关
        mTvMessagePush.setOnClickListener(view1 -> {
            // Flips the state, redraws the icon, and saves it under the key that
            // initMessagePushBtn reads.
            mIsMessagePushOn = !mIsMessagePushOn;
            setMessagePushBtnStatus();
            PreferenceUtil.putBoolean("key_review_page_message_push_btn_status", mIsMessagePushOn);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        tvLogout.setOnClickListener(v -> {
            SceneAdSdk.openLogoutPage(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvSignOut.setOnClickListener(view1 -> {
            // Refreshes right away because no resume follows a sign-out on the same page.
            UserSession.signOut();
            refreshLoginStatus();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        loginBtnTv.setOnClickListener(view1 -> {
            // Only navigates when there is no token; when logged in, refreshLoginStatus hides this
            // button anyway.
            if (TextUtils.isEmpty(UserSession.getLoginToken())) {
                ARouter.getInstance().build("/account/login").navigation();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        findViewById(R.id.tv_about_us).setOnClickListener(view1 -> {
            ARouter.getInstance().build("/main/AboutusPage").navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        view.findViewById(R.id.tv_policy_privacy).setOnClickListener(view1 -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                    .withString("html", WebUrlConstants.PRIVACY_URL).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(view1 -> {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                    .withString("html", WebUrlConstants.AGREEMENT_URL).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        view.findViewById(R.id.tv_feedback).setOnClickListener(view1 -> {
            // NetParams.getWebUrl turns the relative path into the full URL that is passed to the
            // web page.
            String url = NetParams.getWebUrl("huyi_frontend_service/common?funid=11&appid=1");

            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("html", url).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        view.findViewById(R.id.tv_check_title).setOnClickListener(view1 -> {
            // Uses currentStar as last read by a visible hint, which is 0 if none has happened
            // yet.
            TitleCheckHelper.show(getContext(), currentStar);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * 初始化消息推送开关按钮
     */
    private void initMessagePushBtn() {
        // Defaults to off when nothing has been stored yet.
        mIsMessagePushOn = PreferenceUtil.getBoolean("key_review_page_message_push_btn_status", false);
        setMessagePushBtnStatus();
    }

    /**
     * 刷新登陆状态
     */
    private void refreshLoginStatus() {
        String token = UserSession.getLoginToken();
        // Logged in means UserSession.getLoginToken() returns a non-empty token. The two branches
        // toggle the same five views in opposite ways.
        if (!TextUtils.isEmpty(token)) {
            tvNickName.setText(UserSession.getNickname());
            tvNickName.setVisibility(View.VISIBLE);
            loginBtnTv.setVisibility(View.GONE);
            ImageLoadHelper.loadImage(getContext(), ivAvatar, UserSession.getAvatarUrl());
            mTvSignOut.setVisibility(View.VISIBLE);
            mDivideLine2.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setText("立即登录");
            tvNickName.setVisibility(View.GONE);
            loginBtnTv.setVisibility(View.VISIBLE);
            // Replaces any avatar loaded earlier, so no stale image is left after a sign-out.
            ivAvatar.setImageResource(R.drawable.drop_avatar);
            mTvSignOut.setVisibility(View.GONE);
            mDivideLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置消息推送开关按钮状态
     */
    private void setMessagePushBtnStatus() {
        // In the relative variant the third argument is the end drawable, so the switch icon sits
        // after the text.
        int on = mIsMessagePushOn ? R.mipmap.icon_switch_btn_on : R.mipmap.icon_switch_btn_off;
        mTvMessagePush.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, on, 0);
    }

    private void updateTitleView() {
        String title = "";
        // Buckets: below 21 falls to the else branch, 21 to 89 is the first branch, 90 and up the
        // second; for example 20 gives 运动萌星, 21 gives 运动达人 and 90 gives 运动之星.
        if (currentStar >= 21 && currentStar < 90) {
            title = "运动达人";
        } else if (currentStar >= 90) {
            title = "运动之星";
        } else {
            title = "运动萌星";
        }
        // Null when this runs before onViewCreated has bound the views.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the views exist is dropped and not replayed later; onResume
        // only refreshes the login views.
        if (isVisibleToUser && isViewCreated) {
            // 获取当前达成的评级
            currentStar = PreferenceUtil.getInt("key_pocket_step_title_star_count", 0);
            refreshLoginStatus();
            updateTitleView();
            // Runs after the title update, using the star count just read.
            checkShowCongratulationDialog();

        }
    }
}
