/*
 * Adapts a NoHttp string response to typed data. onSucceed parses the body with fastjson into the
 * Type given at construction and passes the result to handleResponse together with the response's
 * from-cache flag. Parse errors and failed requests are both reduced to a message for onError,
 * which does nothing unless a subclass overrides it.
 */
package com.zentadex.kujiang.network;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

/**
 * Json回调: 解析后的对象和是否来自缓存交给handleResponse, 请求失败或解析失败交给onError
 */
public abstract class JsonFragmentCallback<T> implements ResponseCallback<String> {
    private Type type;

    public JsonFragmentCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        T data;
        try {
            data = JSON.parseObject(response.get(), type);
        } catch (Exception e) {
            // An exception's message can be null, so onError may receive null here and on the
            // failure path.
            onError(e.getMessage());
            return;
        }
        handleResponse(data, response.isFromCache());
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(response.getException().getMessage());
    }

    public abstract void handleResponse(T data, boolean fromCache);

    public void onError(String error) {
    }
}
