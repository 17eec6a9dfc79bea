// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp, not served): entry point of the
// request queues, which do the HTTP work through HttpURLConnection.
package com.yolanda.nohttp;

import android.app.Application;
import android.content.Context;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {
    private static Context context;

    public static void initialize(Application application) {
        context = application;
    }

    /** The application given to initialize, or null before it; its cache folder holds the response cache. */
    public static Context getContext() {
        return context;
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        // The pool size is ignored because this queue downloads nothing; in NoHttp it sets how
        // many downloads run at once.
        return new DownloadQueue();
    }

    public static Request<String> createStringRequest(String url) {
        return createStringRequest(url, RequestMethod.GET);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body, String charset) throws Exception {
                return new String(body, charset);
            }
        };
    }
}
