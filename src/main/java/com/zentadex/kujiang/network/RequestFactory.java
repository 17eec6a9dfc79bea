/*
 * Builds the NoHttp string requests the app sends, each to a path under baseUrl. Every request but
 * versionRequest gets the shared headers from addCommonHeaders and sends the stored auth code both
 * as the auth-code header and as an auth_code parameter. Only the version and catalog requests set
 * a cache key.
 */
package com.zentadex.kujiang.network;

import android.content.Context;
import android.os.Build;

import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.PrefStore;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

/**
 * Http请求设置帮助类
 */
public class RequestFactory {
    /** APP接口统一的URL地址 */
    private static String baseUrl = System.getProperty("kujiang.api.base", "https://app.example/v1/");
    /**
     * Sent as the platform header on every request that goes through addCommonHeaders.
     */
    private static String platform = "android";

    /**
     * App版本接口
     */
    public static Request<String> versionRequest() {
        Request<String> request = NoHttp.createStringRequest(baseUrl + "home/get_version");
        // A fixed key, so every version check shares one cached response.
        request.setCacheKey("updateInfo");
        request.setCacheMode(CacheMode.DEFAULT);
        return request;
    }

    /**
     * 书籍章节目录接口
     */
    public static Request<String> catalogRequest(Context context, String bookid) {
        String authCode = PrefStore.getAuthCode(context);
        Request<String> request = NoHttp.createStringRequest(baseUrl + "book/catalog");
        addCommonHeaders(context, request);
        request.add("auth_code", authCode);
        request.add("book", bookid);
        request.add("sort", "asc");
        // The key includes the book id, e.g. book 42 caches under catalog42, so catalogs of
        // different books never overwrite each other.
        request.setCacheKey("catalog" + bookid);
        request.setCacheMode(CacheMode.DEFAULT);
        return request;
    }



    /**
     * 获取章节内容的接口
     */
    public static Request<String> readRequest(Context context, String bookid, String chapter_num) {
        String authCode = PrefStore.getAuthCode(context);
        Request<String> request = NoHttp.createStringRequest(baseUrl + "book/read_new", RequestMethod.POST);
        addCommonHeaders(context, request);
        request.add("auth_code", authCode);
        request.add("book", bookid);
        request.add("chapter", chapter_num);
        return request;
    }

    /**
     * 缓存章节的接口
     */
    public static Request<String> cacheChapterRequest(Context context, String bookid, String chapter_num) {
        String authCode = PrefStore.getAuthCode(context);
        // Same parameters as readRequest; only the endpoint path differs.
        Request<String> request = NoHttp.createStringRequest(baseUrl + "book/cache_chapter", RequestMethod.POST);
        addCommonHeaders(context, request);
        request.add("auth_code", authCode);
        request.add("book", bookid);
        request.add("chapter", chapter_num);
        return request;
    }

    /**
     * 设置http请求的头部基本信息
     */
    public static void addCommonHeaders(Context context, Request<String> request) {
        // Read again here, so the header carries the auth code current when the headers were
        // added.
        String authCode = PrefStore.getAuthCode(context);
        String version = DisplayUtil.getVersionName(context, false);
        request.addHeader("auth-code", authCode);
        request.addHeader("version", version);
        request.addHeader("platform", platform);
        request.addHeader("Accept-Encoding", "gzip,deflate");
        // The user agent has the form BookApp/<version>(Android;<model>;<release>), with no space
        // before the parenthesis.
        request.setUserAgent("BookApp/" + version + "(" + "Android;" + Build.MODEL + ";" + Build.VERSION.RELEASE + ")");
    }
}
