/*
 * Keeps the token, the last index, the avatar choice and the nickname in one private
 * SharedPreferences file, behind a single shared instance. The index is stored as Gson JSON and
 * the others as plain values. The Android id and the language are read from the system on each
 * call and are not stored.
 */
package com.eltelio.favorite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.eltelio.favorite.R;
import com.eltelio.favorite.bean.Index;

import java.util.Locale;

/**
 * Process-wide access to the app's stored settings. init must run before any other call.
 */
public class AppPreferences {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_INDEX = "index";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NICKNAME = "nickname";

    private SharedPreferences preferences;
    private Context context;

    /**
     * The holder class, and with it the instance, is only initialised on the first getInstance
     * call.
     */
    private static class AppPreferencesHolder {
        private static final AppPreferences instance = new AppPreferences();
    }

    public static AppPreferences getInstance() {
        return AppPreferencesHolder.instance;
    }

    private AppPreferences() {
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // Kept for getAndroidId; every other call goes through the stored SharedPreferences.
        this.context = context;
    }

    public String getToken() {
        // An empty string, not null, means no token has been stored.
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getToken already sees the new token.
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Null until an index has been stored.
     */
    public Index getIndex() {
        return new Gson().fromJson(preferences.getString(KEY_INDEX, null), Index.class);
    }

    public void setIndex(Index index) {
        // Gson writes null as the text null, which getIndex reads back as null, so storing null in
        // effect clears the index.
        preferences.edit().putString(KEY_INDEX, new Gson().toJson(index)).apply();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLanguage() {
        // Taken from the default locale each time, for example en.
        return Locale.getDefault().getLanguage();
    }

    /**
     * An index into Defaults.AVATAR_RES, 0 until one is stored.
     */
    public int getAvatar() {
        return preferences.getInt(KEY_AVATAR, 0);
    }

    public void setAvatar(int avatar) {
        preferences.edit().putInt(KEY_AVATAR, avatar).apply();
    }

    public String getNickname(Context context) {
        // The default text comes from the context passed here, so a stored empty string is
        // returned as it is, not replaced by the default.
        return preferences.getString(KEY_NICKNAME, context.getString(R.string.default_nickname));
    }

    public void setNickname(String nickname) {
        preferences.edit().putString(KEY_NICKNAME, nickname).apply();
    }
}
