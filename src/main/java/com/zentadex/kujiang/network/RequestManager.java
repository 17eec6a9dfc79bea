/*
 * Holds one shared set of NoHttp queues for the app: getInstance lazily creates the single
 * RequestManager, and getDownloadQueue lazily creates a download queue built with 2. Each request
 * is wrapped in an HttpListener that passes results on to the caller's ResponseCallback.
 */
package com.zentadex.kujiang.network;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * Http请求管理类
 */
public class RequestManager {
    private RequestQueue requestQueue;
    private RequestQueue slowRequestQueue;
    private static RequestManager instance;
    private static DownloadQueue downloadQueue;

    private RequestManager() {
        requestQueue = NoHttp.newRequestQueue();
        // The second queue is built with 30 instead of the default; requestWithTimeout is its only
        // user.
        slowRequestQueue = NoHttp.newRequestQueue(30);
    }

    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public static DownloadQueue getDownloadQueue(){
        if (downloadQueue == null){
            downloadQueue = NoHttp.newDownloadQueue(2);
        }
        return downloadQueue;
    }

    public <T> void request(Context context, int what, Request<T> request, ResponseCallback<T> callback, boolean needCache, boolean canCancel) {
        requestQueue.add(what, request, new HttpListener<T>(context, request, callback, needCache, canCancel));
    }

    public <T> void requestWithTimeout(Context context, int what, Request<T> request, ResponseCallback<T> callback, boolean needCache, boolean canCancel) {
        slowRequestQueue.add(what, request, new HttpListener<T>(context, request, callback, needCache, canCancel));
    }

    /**
     * cancel, cancelAll and stop act only on requestQueue, so requests sent through
     * requestWithTimeout are not affected.
     */
    public void cancel(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void stop() {
        requestQueue.stop();
    }
}
