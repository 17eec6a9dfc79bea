/*
 * Static getters and setters over several private SharedPreferences files: "app_user" for account
 * and session values, "recent_read", "recommend", "ranking", "classify", "buttonread" and "search"
 * for cached strings, "read_option" for reader display settings, and "user_setting" for app-wide
 * settings. Every call looks its file up by name, and every setter writes with commit, which
 * writes to disk before returning; its boolean result is ignored. A getter and its setter agree
 * only through the repeated file name and key literals, so changing a literal on one side makes
 * the pair miss each other. Getters fall back to a per-key default when nothing was stored.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no state; the Context is used only to reach getSharedPreferences, and the same file name
 * gives the same stored data from any Context of the app.
 */
public class PrefStore {

    /**
     * Stores auth_code in app_user; getAuthCode returns an empty string until this is called, so
     * an empty result means either never stored or stored as empty.
     */
    public static void setAuthCode(Context context, String authCode) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("auth_code", authCode).commit();
    }

    public static String getAuthCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("auth_code", "");
    }
    /**
     * The stored key is setAlias; isAliasEnabled reads false until this has been called with true.
     */
    public static void setAliasEnabled(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setAlias", enabled).commit();
    }
    public static boolean isAliasEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getBoolean("setAlias", false);
    }
    /**
     * receiveJ is the only app_user flag that reads true when unset, so on a fresh install
     * isReceiveJ returns true until it is explicitly turned off.
     */
    public static void setReceiveJ(Context context, boolean receive) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putBoolean("receiveJ", receive).commit();
    }
    public static boolean isReceiveJ(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getBoolean("receiveJ", true);
    }

    /**
     * last_tui is written with putLong and read with getLong, defaulting to 0; the key has to stay
     * a long, since reading a stored long through a different typed getter throws
     * ClassCastException.
     */
    public static void setLastTui(Context context, long lastTui) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putLong("last_tui", lastTui).commit();
    }
    public static long getLastTui(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getLong("last_tui", 0);
    }

    /**
     * user_info is kept as one string exactly as given; nothing here parses or checks it, and
     * getUserInfo returns empty when unset.
     */
    public static void setUserInfo(Context context, String userInfo) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("user_info", userInfo).commit();
    }
    public static String getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getString("user_info", "");
    }
    /**
     * user_post_info is a separate key from user_info, so writing one never changes the other;
     * both default to empty.
     */
    public static void setUserPostInfo(Context context, String userPostInfo) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("user_post_info", userPostInfo).commit();
    }
    public static String getUserPostInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getString("user_post_info", "");
    }

    /**
     * is_get reads false until set, so a never-written flag and an explicit false look the same to
     * isGet.
     */
    public static void setIsGet(Context context, boolean isGet) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putBoolean("is_get", isGet).commit();
    }
    public static boolean isGet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);

        return sp.getBoolean("is_get", false);
    }

    /**
     * user_id is kept as a String, so the id comes back exactly as the caller formatted it, or
     * empty when unset.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("user_id", userId).commit();
    }
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("user_id", "");
    }

    /**
     * is_author reads false when unset, so isAuthor is true only after setAuthor(context, true).
     */
    public static void setAuthor(Context context, boolean isAuthor) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putBoolean("is_author", isAuthor).commit();
    }
    public static boolean isAuthor(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getBoolean("is_author", false);
    }

    /**
     * rc_token, friends and guild below follow the same shape: strings in app_user, each under its
     * own key, with an empty default.
     */
    public static void setRcToken(Context context, String rcToken) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("rc_token", rcToken).commit();
    }
    public static String getRcToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("rc_token", "");
    }

    public static void setFriends(Context context, String friends) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("friends", friends).commit();
    }
    public static String getFriends(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("friends", "");
    }

    public static void setGuild(Context context, String guild) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("guild", guild).commit();
    }
    public static String getGuild(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("guild", "");
    }

    /**
     * continue_num is an int defaulting to 0 and continue_date a string defaulting to empty; each
     * setter commits on its own, so a read between the two calls can see one updated without the
     * other.
     */
    public static void setContinueNum(Context context, int continueNum) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putInt("continue_num", continueNum).commit();
    }
    public static int getContinueNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getInt("continue_num", 0);
    }

    public static void setContinueDate(Context context, String continueDate) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        sp.edit().putString("continue_date", continueDate).commit();
    }
    public static String getContinueDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_user", Context.MODE_PRIVATE);
        return sp.getString("continue_date", "");
    }

    /**
     * recentC lives in its own recent_read file rather than in app_user, so code that clears
     * app_user alone leaves it in place.
     */
    public static void setRecentC(Context context, String recentC) {
        SharedPreferences sp = context.getSharedPreferences("recent_read", Context.MODE_PRIVATE);
        sp.edit().putString("recentC", recentC).commit();
    }
    public static String getRecentC(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recent_read", Context.MODE_PRIVATE);
        return sp.getString("recentC", "");
    }

    /**
     * editor_recommend shares the recommend file with renqi, follow, shequ, hot, newdevil, tags,
     * tv, banner and pt_work; all are strings that read empty when unset.
     */
    public static void setEditorRecommend(Context context, String editorRecommend) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("editor_recommend", editorRecommend).commit();
    }
    public static String getEditorRecommend(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("editor_recommend", "");
    }

    /**
     * search_word is a single string in the search file, so each call replaces the whole previous
     * value rather than adding to it.
     */
    public static void setSearchWord(Context context, String searchWord) {
        SharedPreferences sp = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        sp.edit().putString("search_word", searchWord).commit();
    }

    public static String getSearchWord(Context context) {
        SharedPreferences sp = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        return sp.getString("search_word", "");
    }

    /**
     * Stored under renqi in recommend; reads empty when unset.
     */
    public static void setRenqi(Context context, String renqi) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("renqi", renqi).commit();
    }
    public static String getRenqi(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("renqi", "");
    }

    public static void setFollow(Context context, String follow) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("follow", follow).commit();
    }
    public static String getFollow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("follow", "");
    }

    public static void setShequ(Context context, String shequ) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("shequ", shequ).commit();
    }
    public static String getShequ(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("shequ", "");
    }

    public static void setHot(Context context, String hot) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("hot", hot).commit();
    }
    public static String getHot(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("hot", "");
    }

    /**
     * The key is written in lower case as newdevil, matching the getter below.
     */
    public static void setNewdevil(Context context, String newdevil) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("newdevil", newdevil).commit();
    }
    public static String getNewdevil(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("newdevil", "");
    }

    public static void setTags(Context context, String tags) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("tags", tags).commit();
    }
    public static String getTags(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("tags", "");
    }

    public static void setTv(Context context, String tv) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("tv", tv).commit();
    }
    public static String getTv(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("tv", "");
    }

    /**
     * banner is one string; any structure inside it is up to the caller, and it reads empty when
     * unset.
     */
    public static void setBanner(Context context, String banner) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("banner", banner).commit();
    }
    public static String getBanner(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("banner", "");
    }

    /**
     * The key is pt_work with an underscore, while the method name is written PtWork; both the
     * setter and getter use pt_work.
     */
    public static void setPtWork(Context context, String ptWork) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        sp.edit().putString("pt_work", ptWork).commit();
    }
    public static String getPtWork(Context context) {
        SharedPreferences sp = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        return sp.getString("pt_work", "");
    }

    /**
     * wawa and dashang are the two keys kept in the ranking file, both strings with an empty
     * default.
     */
    public static void setWawa(Context context, String wawa) {
        SharedPreferences sp = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        sp.edit().putString("wawa", wawa).commit();
    }
    public static String getWawa(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return sp.getString("wawa", "");
    }

    public static void setDashang(Context context, String dashang) {
        SharedPreferences sp = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        sp.edit().putString("dashang", dashang).commit();
    }
    public static String getDashang(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return sp.getString("dashang", "");
    }

    /**
     * Both the file and the key are named classify; reads empty when unset.
     */
    public static void setClassify(Context context, String classify) {
        SharedPreferences sp = context.getSharedPreferences("classify", Context.MODE_PRIVATE);
        sp.edit().putString("classify", classify).commit();
    }
    public static String getClassify(Context context) {
        SharedPreferences sp = context.getSharedPreferences("classify", Context.MODE_PRIVATE);
        return sp.getString("classify", "");
    }

    /**
     * button_read and button_menu share the buttonread file, both strings with an empty default.
     */
    public static void setButtonRead(Context context, String buttonRead) {
        SharedPreferences sp = context.getSharedPreferences("buttonread", Context.MODE_PRIVATE);
        sp.edit().putString("button_read", buttonRead).commit();
    }
    public static String getButtonRead(Context context) {
        SharedPreferences sp = context.getSharedPreferences("buttonread", Context.MODE_PRIVATE);
        return sp.getString("button_read", "");
    }

    public static void setButtonMenu(Context context, String buttonMenu) {
        SharedPreferences sp = context.getSharedPreferences("buttonread", Context.MODE_PRIVATE);
        sp.edit().putString("button_menu", buttonMenu).commit();
    }
    public static String getButtonMenu(Context context) {
        SharedPreferences sp = context.getSharedPreferences("buttonread", Context.MODE_PRIVATE);
        return sp.getString("button_menu", "");
    }

    /**
     * read_option file: font_size is an int that reads 18 when nothing has been stored.
     */
    public static void setFontSize(Context context, int size) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putInt("font_size", size).commit();
    }
    public static int getFontSize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);

        return sp.getInt("font_size", 18);
    }
    /**
     * flip_model is an int that reads 0 when unset.
     */
    public static void setFlipModel(Context context, int model) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putInt("flip_model", model).commit();
    }
    public static int getFlipModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);

        return sp.getInt("flip_model", 0);
    }
    /**
     * bright is stored as a string rather than a number and reads empty when unset, so a caller
     * that wants a number has to handle the empty case before parsing.
     */
    public static void setBright(Context context, String bright) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putString("bright", bright).commit();
    }
    public static String getBright(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        return sp.getString("bright", "");
    }

    /**
     * Stored under bg_color_new, not under the parameter's name; getBgColor reads 1 when unset.
     */
    public static void setBgColor(Context context, int bg_color) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putInt("bg_color_new", bg_color).commit();
    }
    public static int getBgColor(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);

        return sp.getInt("bg_color_new", 1);
    }
    /**
     * read_model is an int that reads 1 when unset.
     */
    public static void setReadModel(Context context, int readModel) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putInt("read_model", readModel).commit();
    }
    public static int getReadModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);

        return sp.getInt("read_model", 1);
    }
    /**
     * danmu_on reads false when unset, so isDanmuOn is true only after an explicit
     * setDanmuOn(context, true).
     */
    public static void setDanmuOn(Context context, boolean danmuOn) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        sp.edit().putBoolean("danmu_on", danmuOn).commit();
    }
    public static boolean isDanmuOn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("read_option", Context.MODE_PRIVATE);
        return sp.getBoolean("danmu_on", false);
    }


    /**
     * user_setting file: audio is an int that reads 1 when unset.
     */
    public static void setAudio(Context context, int audio) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putInt("audio", audio).commit();
    }
    public static int getAudio(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);

        return sp.getInt("audio", 1);
    }

    public static void setSubsite(Context context, String subsite) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("subsite", subsite).commit();
    }
    /**
     * Returns "m" when unset, one of only two non-empty string defaults in this class, the other
     * being header.
     */
    public static String getSubsite(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("subsite", "m");
    }

    /**
     * version, update_info, config and theme are plain strings in user_setting with empty
     * defaults.
     */
    public static void setVersion(Context context, String version) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("version", version).commit();
    }
    public static String getVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("version", "");
    }

    public static void setUpdateInfo(Context context, String updateInfo) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("update_info", updateInfo).commit();
    }
    public static String getUpdateInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("update_info", "");
    }

    public static void setConfig(Context context, String config) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("config", config).commit();
    }
    public static String getConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("config", "");
    }

    public static void setTheme(Context context, String theme) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("theme", theme).commit();
    }
    public static String getTheme(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("theme", "");
    }
    /**
     * keyturn, writerwarn and profilewarn all read true when unset, so each starts on until
     * switched off.
     */
    public static void setKeyturn(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putBoolean("keyturn", isOn).commit();
    }
    public static boolean isKeyturn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getBoolean("keyturn", true);
    }
    public static void setWriterWarn(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putBoolean("writerwarn", isOn).commit();
    }
    public static boolean isWriterWarn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getBoolean("writerwarn", true);
    }
    public static void setProfileWarn(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putBoolean("profilewarn", isOn).commit();
    }
    public static boolean isProfileWarn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getBoolean("profilewarn", true);
    }
    /**
     * Stores the domain parameter under the key header in user_setting.
     */
    public static void setHeader(Context context, String domain) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        sp.edit().putString("header", domain).commit();
    }
    /**
     * When nothing was stored, returns the built-in default address, which ends with a slash.
     */
    public static String getHeader(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        return sp.getString("header", "https://app.novelapp.example/v1/");
    }
}
