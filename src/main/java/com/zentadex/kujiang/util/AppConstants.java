/*
 * Groups shared string, size and numeric constants as static finals. Nothing here computes or
 * changes, so every value is fixed when the class loads and is read directly by name.
 */
package com.zentadex.kujiang.util;

/**
 * Constant values for app
 *
 */
public class AppConstants {

    /**
     * These are type tags compared as plain strings. TYPE_REPLY, TYPE_REVIEW, TYPE_REWARD and
     * TYPE_SYSTEM further down belong to the same set of tags.
     */
    public static final String TYPE_LETTER = "letter";
    public static final String TYPE_COMMUNITY = "community";
    public static final String TYPE_GUILD_REPLY = "guild_reply";

    /**
     * api interface
     */
    public static final String API_SECRET = "YOUR_API_SECRET";

    // root
    public static final String ROOT_DIR = "/kujiang/";
    /**
     * Each directory name ends with a slash and has no leading slash, so appending one to ROOT_DIR
     * gives a path such as "/kujiang/cache/".
     */
    public static final String CACHE_DIR = "cache/";
    public static final String BOOK_DIR = "book/";
    public static final String TEMP_DIR = "temp/";

    public static final float DEFAULT_SIZE_SMALL = 30f;

    public static final float DEFAULT_SIZE_LARGE = 40f;

    // share
    public static final String SHARE_PACKAGE = "com.umeng.share";

    /**
     * The STATE and LEVEL values are consecutive integers starting at 1, with no zero value
     * defined.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";

    public static final String TYPE_REPLY = "reply";
    public static final String TYPE_REVIEW = "review";
    public static final String TYPE_REWARD = "reward";
    public static final String TYPE_SYSTEM = "sys";
}
