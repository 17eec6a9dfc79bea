/*
 * Adapts NoHttp's OnResponseListener to the app's ResponseCallback: success and failure are passed
 * on with the same what, and failures are logged first. onStart and onFinish do nothing, and the
 * listener never retries or changes a response.
 */
package com.zentadex.kujiang.network;

import android.content.Context;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;

/** 回调监听，统一处理回调以及未处理回调内容 */
public class HttpListener<T> implements OnResponseListener<T> {
    private ResponseCallback<T> callback;
    private Context context;
    private Request<?> request;

    public HttpListener(Context context, Request<?> request, ResponseCallback<T> callback, boolean needCache, boolean canCancel) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (response.getHeaders().getResponseCode() > 400 && context != null) {
        }
        // With a null callback the response is dropped.
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // Holds the error NoHttp recorded for this failed request.
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {
        } else if (exception instanceof TimeoutError) {
        } else if (exception instanceof UnKnownHostError) {
        } else if (exception instanceof URLError) {
        } else if (exception instanceof NotFoundCacheError) {
        } else if (exception instanceof ProtocolException) {
        } else if (exception instanceof ParseError){

        }else{
        }
        // Whatever the exception type, the only handling is this log line before the callback
        // runs.
        Logger.e("错误：" + exception.getMessage());
        if (callback != null) {
            callback.onFailed(what, response);
        }
    }
}
