/*
 * Reads the signed-in user's token, nickname and avatar URL from the app preferences under three
 * fixed keys. Each getter answers an empty string for an absent key, so callers treat empty as
 * signed out.
 */
package account;

import com.quavafen.stepaward.business.utils.PreferenceUtil;

/**
 * The signed-in user, as stored in the app's SharedPreferences.
 */
public class UserSession {

    public static final String KEY_LOGIN_TOKEN = "key_login_token";
    public static final String KEY_NICKNAME = "key_nickname";
    public static final String KEY_AVATAR_URL = "key_avatar_url";

    public static String getLoginToken() {
        return PreferenceUtil.get().getString(KEY_LOGIN_TOKEN, "");
    }

    public static String getNickname() {
        return PreferenceUtil.get().getString(KEY_NICKNAME, "");
    }

    public static String getAvatarUrl() {
        return PreferenceUtil.get().getString(KEY_AVATAR_URL, "");
    }

    /**
     * One edit removes all three keys; apply updates memory at once, so the getters answer empty
     * right after.
     */
    public static void signOut() {
        PreferenceUtil.get().edit().remove(KEY_LOGIN_TOKEN).remove(KEY_NICKNAME).remove(KEY_AVATAR_URL).apply();
    }
}
