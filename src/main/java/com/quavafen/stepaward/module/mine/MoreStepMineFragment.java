/*
 * Shows the signed-in user's profile, a sport title worked out from a star count, and a menu of
 * account and information links. Each time the page becomes visible with its views ready, it reads
 * the star count from preferences and then refreshes the login area, the title text and a one-time
 * congratulation dialog, in that order. Login state depends only on whether the session token is
 * non-empty, and it is re-read on every resume so the header changes after a trip to the login
 * page. All menu clicks go through one handler that routes by view id.
 */
package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.base.network.NetParams;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.drawable.ImageLoadHelper;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.utils.PreferenceUtil;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;

import account.UserSession;

import config.WebUrlConstants;

import mvp.BasePresenter;

import sporttitle.CongratulationDialogHelper;
import sporttitle.TitleCheckHelper;

public class MoreStepMineFragment extends BaseSimpleFragment {
    @BindView(R.id.tv_sport_title)
    TextView mTvSportTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_mine_nikename)
    TextView mTvMineNickname;
    @BindView(R.id.tv_mine_signout)
    TextView mTvMineSignout;

    /**
     * Set once views exist. It guards setUserVisibleHint, which can arrive before the layout is
     * inflated, so the bound views are never touched while they are still null.
     */
    boolean isViewCreated = false;

    /**
     * 当前累计获得的星星数量
     */
    private int currentStar = 0;

    /**
     * 恭喜升级弹窗是否已展示过，每个页面实例只展示一次
     */
    private boolean hasShowCongratulationDialog = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_more_step_mine;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this page does its work directly in the fragment.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before the first title update. On a first creation currentStar is still
        // 0, so the lowest title shows until the page becomes visible.
        isViewCreated = true;
        updateTitleView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            // Re-read on every visible transition so stars earned elsewhere show up; it defaults
            // to 0 when the key was never written.
            currentStar = PreferenceUtil.getInt("key_more_step_title_star_count", 0);
            refreshLoginStatus();
            updateTitleView();
            // Runs after the title update so the dialog receives the star count just loaded.
            checkShowCongratulationDialog();
        }
    }

    /**
     * 检查是否展示恭喜升级弹窗
     */
    private void checkShowCongratulationDialog() {
        // This guard shows the dialog at most once per fragment instance, however often visibility
        // toggles; a new instance will show it again.
        if (hasShowCongratulationDialog) {
            return;
        }
        CongratulationDialogHelper.show(getContext(), currentStar);
        hasShowCongratulationDialog = true;
    }


    @Override
    public void firstInit() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches the return from the login page, which does not change the page's visibility
        // hint.
        refreshLoginStatus();
    }

    private void refreshLoginStatus() {
        if (isWxLogin()) {
            mTvMineNickname.setText(UserSession.getNickname());
            mTvMineSignout.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(getContext(), mIvAvatar, UserSession.getAvatarUrl());
        } else {
            mTvMineSignout.setVisibility(View.GONE);
            mTvMineNickname.setText("点击头像登录");
            mIvAvatar.setImageResource(R.drawable.morestep_avatar);
        }

    }

    private boolean isWxLogin() {
        // Any non-empty token counts as logged in; both null and "" count as logged out.
        return !TextUtils.isEmpty(UserSession.getLoginToken());
    }


    public void updateTitleView() {
        // Bands: below 21 keeps this default, 21 to 89 gives "运动达人", and 90 or more gives "运动之星".
        // For example, 45 stars shows "运动达人" and 90 shows "运动之星".
        String title = "运动萌星";
        if (currentStar >= 21 && currentStar < 90) {
            title = "运动达人";
        } else if (currentStar >= 90) {
            title = "运动之星";
        }
        // The null check lets this run before the views are bound or after they have been cleared.
        if (mTvSportTitle != null) {
            mTvSportTitle.setText(title);
        }

    }

    @OnClick({R.id.iv_avatar, R.id.tv_check_title, R.id.tv_mine_signout, R.id.tv_mine_feedback, R.id.tv_mine_agreement, R.id.tv_mine_privacy, R.id.tv_mine_aboutus, R.id.tv_mine_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The avatar opens login only when logged out; when logged in the tap does
                // nothing.
                if (!isWxLogin()) {
                    ARouter.getInstance().build("/account/login").navigation();
                }
                break;
            case R.id.tv_check_title:
                TitleCheckHelper.show(getContext());
                break;
            case R.id.tv_mine_signout:
                if (isWxLogin()) {
                    UserSession.signOut();
                    // Refreshing right after sign-out switches the header to the guest avatar and
                    // prompt without waiting for a resume.
                    refreshLoginStatus();
                    ToastUtils.showShort("注销账号成功");
                } else {
                    ToastUtils.showShort("请先登录帐号再操作");
                }

                break;
            case R.id.tv_mine_feedback:
                String url = NetParams.getWebUrl("huyi_frontend_service/common?funid=11&appid=1");
                ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", getString(R.string.setting_feedback)).withString("html", url).navigation();
                break;
            case R.id.tv_mine_agreement:
                // The title wraps the app name in book-title marks; an app name X gives "《X用户协议》".
                ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", String.format("《%s用户协议》", getString(R.string.app_name))).withString("html", WebUrlConstants.AGREEMENT_URL).navigation();
                break;
            case R.id.tv_mine_privacy:
                ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", String.format("《%s隐私政策》", getString(R.string.app_name))).withString("html", WebUrlConstants.PRIVACY_URL).navigation();
                break;
            case R.id.tv_mine_aboutus:
                ARouter.getInstance().build("/main/AboutusPage").navigation();
                break;
            case R.id.tv_mine_logout:
                // This entry is handled by SceneAdSdk's own page, which is given the host
                // activity.
                SceneAdSdk.openLogoutPage(getActivity());
                break;
            default:
                break;
        }
    }

}
