/*
 * Tests the two mine tabs, positions 3 and 4, through the launched activity. They cover the
 * signed-in and signed-out views read from UserSession, the push switch saved in preferences, the
 * links that start the about, web and login pages, and the sport title derived from a stored star
 * count, which may raise one dialog. Each test writes preferences before open(), which launches a
 * fresh activity, swipes to the tab and answers its view, so the page reads that state during its
 * init.
 */
package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavafen.stepaward.AppTestCase;
import com.quavafen.stepaward.MainActivity;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.PreferenceUtil;
import com.quavafen.stepaward.module.about.AboutusActivity;
import com.quavafen.stepaward.module.web.CommonWebViewActivity;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import account.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest extends AppTestCase {

    /**
     * Pager positions of CountStepMoreMineFragment and MoreStepMineFragment in MainActivity's page
     * array.
     */
    private static final int COUNT_STEP = 3;
    private static final int MORE_STEP = 4;
    /**
     * A file URI of a drawable in the source tree, so ImageLoadHelper loads the avatar from disk
     * without a network. The path is relative, so the tests must run with the module root as
     * working directory.
     */
    private static final String AVATAR = new File("src/main/res/drawable/morestep_avatar.png").toURI().toString();

    /**
     * Kept from the last open() so a test can swipe away and back.
     */
    private MainActivity activity;

    private View open(int position) {
        activity = launch();
        show(activity, position);
        return page(activity, position).getView();
    }

    /**
     * commit writes synchronously, so the session is in place before a test opens a page.
     */
    private static void signIn() {
        PreferenceUtil.get().edit().putString(UserSession.KEY_LOGIN_TOKEN, "token")
                .putString(UserSession.KEY_NICKNAME, "小明").putString(UserSession.KEY_AVATAR_URL, AVATAR).commit();
    }

    /** Clicks the view and answers the activity that the click started, or null. */
    private static Intent click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so null means no activity was
        // started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static int imageResource(Drawable drawable) {
        // The resource id the drawable was made from, compared against R ids to tell which
        // placeholder is shown.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String latestDialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void assertWebPage(Intent intent, String title, String url) {
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("html"));
    }

    /**
     * Each link is clicked in turn, and its started intent is read and removed before the next.
     * The feedback link's URL carries funid 11 and appid 1. The logout link starts no page; it is
     * checked only by exactly one log line under SceneAdSdk.TAG.
     */
    private static void assertLinksOpenTheirPages(View root, int about, int privacy, int agreement, int feedback, int logout) {
        assertEquals(AboutusActivity.class.getName(), click(root, about).getComponent().getClassName());
        assertWebPage(click(root, privacy), "《计步有奖隐私政策》", "http://localhost:8080/policy/privacy.html");
        assertWebPage(click(root, agreement), "《计步有奖用户协议》", "http://localhost:8080/policy/agreement.html");
        assertWebPage(click(root, feedback), "意见反馈", "http://localhost:8080/huyi_frontend_service/common?funid=11&appid=1");
        click(root, logout);
        assertEquals(1, ShadowLog.getLogsForTag(SceneAdSdk.TAG).size());
    }

    private static void assertLoginPage(Intent intent) {
        // Compared by class name; the "/account/login" route resolves to this class.
        assertEquals("account.login.WxLoginActivity", intent.getComponent().getClassName());
    }

    private static void awaitAvatar(ImageView avatar) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 s, idling each time so the posted
        // setImageBitmap can run; setImageBitmap leaves a BitmapDrawable in the view.
        for (int i = 0; i < 100 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void countStepLoggedOutOffersLogin() {
        View root = open(COUNT_STEP);
        // Signed out: the login button is shown, and the nickname, sign-out entry and its divider
        // are hidden, with drop_avatar as the avatar.
        assertEquals(View.VISIBLE, visibility(root, R.id.tv_login_btn));
        assertEquals(View.GONE, visibility(root, R.id.tv_nickname));
        assertEquals(View.GONE, visibility(root, R.id.tv_sign_out));
        assertEquals(View.GONE, visibility(root, R.id.view_sign_out_divide_line));
        assertEquals(R.drawable.drop_avatar, imageResource(((ImageView) root.findViewById(R.id.iv_avatar)).getDrawable()));
        assertLoginPage(click(root, R.id.tv_login_btn));
    }

    @Test
    public void countStepLoggedInShowsTheUserAndSignsOut() throws InterruptedException {
        // Stored before open(), so the page reads the session during its init.
        signIn();
        View root = open(COUNT_STEP);
        assertEquals("小明", text(root, R.id.tv_nickname));
        assertEquals(View.GONE, visibility(root, R.id.tv_login_btn));
        assertEquals(View.VISIBLE, visibility(root, R.id.view_sign_out_divide_line));
        awaitAvatar(root.findViewById(R.id.iv_avatar));
        // performClick runs the listener even on the hidden button; null shows the listener starts
        // nothing while signed in.
        assertNull(click(root, R.id.tv_login_btn));

        // Sign-out clears the stored session and switches the page to its signed-out look without
        // reopening it.
        click(root, R.id.tv_sign_out);
        assertEquals("", UserSession.getLoginToken());
        assertEquals(View.VISIBLE, visibility(root, R.id.tv_login_btn));
        assertEquals(View.GONE, visibility(root, R.id.tv_sign_out));
    }

    @Test
    public void countStepPushSwitchFlipsRedrawsAndIsSaved() {
        View root = open(COUNT_STEP);
        TextView push = root.findViewById(R.id.tv_message_push);
        // The switch state is the end compound drawable, at index 2 of the relative drawables; it
        // defaults to off.
        assertEquals(R.mipmap.icon_switch_btn_off, imageResource(push.getCompoundDrawablesRelative()[2]));
        click(root, R.id.tv_message_push);
        assertEquals(R.mipmap.icon_switch_btn_on, imageResource(push.getCompoundDrawablesRelative()[2]));
        // One click turns the switch on and stores true under this key.
        assertTrue(PreferenceUtil.getBoolean("key_review_page_message_push_btn_status", false));

        // A fresh activity, so the on state here can only come from the stored preference.
        push = open(COUNT_STEP).findViewById(R.id.tv_message_push);
        assertEquals(R.mipmap.icon_switch_btn_on, imageResource(push.getCompoundDrawablesRelative()[2]));
    }

    @Test
    public void countStepLinksOpenTheirPages() {
        View root = open(COUNT_STEP);
        assertLinksOpenTheirPages(root, R.id.tv_about_us, R.id.tv_policy_privacy, R.id.tv_user_protocol,
                R.id.tv_feedback, R.id.tv_logout);
        click(root, R.id.tv_check_title);
        // The count-step title dialog shows the rules table, which includes the 21-to-89 line.
        assertTrue(latestDialogMessage().contains("运动达人：21至89颗星"));
    }

    @Test
    public void countStepTitleFollowsTheStarsAndCongratulatesOnce() {
        // Boundary counts: 20 is the top of the first title, 21 and 89 the ends of the second, and
        // 90 the start of the third.
        int[] stars = {20, 21, 89, 90};
        String[] titles = {"运动萌星", "运动达人", "运动达人", "运动之星"};
        View root = open(COUNT_STEP);
        // Exactly one dialog is up right after opening, with the count still unset.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        for (int i = 0; i < stars.length; i++) {
            PreferenceUtil.get().edit().putInt("key_pocket_step_title_star_count", stars[i]).commit();
            // Leaving and coming back makes the page read the stored count again.
            show(activity, 0);
            show(activity, COUNT_STEP);
            assertEquals(titles[i], text(root, R.id.tv_title));
        }
        // Still one dialog after four visits, so no new one appeared for any count, 90 included.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(root, R.id.tv_check_title);
        // The count-taking dialog uses the last stored count, here 90.
        assertTrue(latestDialogMessage().endsWith("当前星星：90"));
    }

    @Test
    public void moreStepLoggedOutOffersLoginAndRefusesSignOut() {
        View root = open(MORE_STEP);
        // Signed out, the nickname line shows the prompt to tap the avatar, and the sign-out entry
        // is hidden.
        assertEquals("点击头像登录", text(root, R.id.tv_mine_nikename));
        assertEquals(View.GONE, visibility(root, R.id.tv_mine_signout));
        assertEquals(R.drawable.morestep_avatar, imageResource(((ImageView) root.findViewById(R.id.iv_avatar)).getDrawable()));
        // The avatar is the login entry of this tab.
        assertLoginPage(click(root, R.id.iv_avatar));
        // The listener still runs on the hidden entry and, while signed out, only asks the user to
        // sign in first by toast.
        click(root, R.id.tv_mine_signout);
        assertEquals("请先登录帐号再操作", latestToast());
    }

    @Test
    public void moreStepLoggedInShowsTheUserAndSignsOut() throws InterruptedException {
        signIn();
        View root = open(MORE_STEP);
        assertEquals("小明", text(root, R.id.tv_mine_nikename));
        awaitAvatar(root.findViewById(R.id.iv_avatar));
        // Signed in, an avatar click starts nothing.
        assertNull(click(root, R.id.iv_avatar));

        click(root, R.id.tv_mine_signout);
        // Sign-out confirms by toast, clears the token and puts back the signed-out look.
        assertEquals("注销账号成功", latestToast());
        assertEquals("", UserSession.getLoginToken());
        assertEquals(View.GONE, visibility(root, R.id.tv_mine_signout));
        assertEquals("点击头像登录", text(root, R.id.tv_mine_nikename));
    }

    @Test
    public void moreStepLinksOpenTheirPages() {
        View root = open(MORE_STEP);
        assertLinksOpenTheirPages(root, R.id.tv_mine_aboutus, R.id.tv_mine_privacy, R.id.tv_mine_agreement,
                R.id.tv_mine_feedback, R.id.tv_mine_logout);
        click(root, R.id.tv_check_title);
        // This tab's title dialog also shows the whole table, including the 90-and-over line.
        assertTrue(latestDialogMessage().contains("运动之星：90颗星及以上"));
    }

    @Test
    public void moreStepTitleFollowsTheStarsAndCongratulatesOnce() {
        // Stored before open(), so 90 stars already hold when the page first shows.
        PreferenceUtil.get().edit().putInt("key_more_step_title_star_count", 90).commit();
        View root = open(MORE_STEP);
        assertEquals("运动之星", text(root, R.id.tv_sport_title));
        // Opening with 90 stars shows a dialog naming the count.
        assertTrue(latestDialogMessage().contains("90"));
        show(activity, 0);
        // Lowered while the tab is away, so coming back must reread it.
        PreferenceUtil.get().edit().putInt("key_more_step_title_star_count", 21).commit();
        show(activity, MORE_STEP);
        assertEquals("运动达人", text(root, R.id.tv_sport_title));
        // Dropping to 21 changes the title but raises no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
